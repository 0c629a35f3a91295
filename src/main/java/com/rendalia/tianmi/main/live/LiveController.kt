/*
 * Keeps one process-wide record of the live room the user is in, and drives LiveActivity, the
 * streaming SDK, the server calls, chat rooms and heartbeat for that room. Every room change goes
 * through updateRoomInfo. It accepts only an update whose counter is newer than the last one,
 * publishes roomInfo and pkInfo, and reacts to status changes by ending the live or by starting or
 * stopping the PK opponent's stream and resizing the views. joinLive and anchorStartLive set up
 * the SDK room, the streams and the server enter call. apiEnterRoomSuccess then registers the
 * listeners and joins the chat rooms, and exitSDKAndUnRegisterOther undoes this when endLive runs.
 * LiveActivity must report its creation, configuration changes and destruction, because the
 * activity and binding references are held only between those calls.
 */
package com.rendalia.tianmi.main.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.bean.live.EnterRoomBean
import com.rendalia.tianmi.bean.live.LiveRoomDetailBean
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.bean.live.RoomStopBean
import com.rendalia.tianmi.bean.live.lifecycle.LiveMutableLiveData
import com.rendalia.tianmi.bean.live.pk.PKInfo
import com.rendalia.tianmi.databinding.ActivityLiveBinding
import com.rendalia.tianmi.main.live.module.controller.LiveControllerFragment
import com.rendalia.tianmi.main.live.module.liveend.LiveEndFragment
import com.rendalia.tianmi.main.live.module.pk.PKFragment
import com.rendalia.tianmi.main.live.module.startlive.StartLiveFragment
import com.rendalia.tianmi.main.live.widget.LiveStreamView
import com.rendalia.tianmi.main.personal.account.HeartbeatMode
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.OnlineHeartbeatHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.sdk.faceunity.LiveBeautyFaceDialog
import com.rendalia.tianmi.sdk.faceunity.process.VideoFilterByProcess2
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.jiandanlangman.requester.ErrorCode
import com.rendalia.tianmi.main.live.message.LiveKickMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LiveRoomCloseMessage
import com.rendalia.tianmi.main.live.message.PkAnswerMessage
import com.rendalia.tianmi.main.live.message.PkEndMessage
import com.rendalia.tianmi.main.live.message.PkStartMessage
import com.rendalia.tianmi.main.live.pk.PkController
import com.jiandanlangman.requester.Requester
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * As an object, its state outlives any LiveActivity, and only one room is tracked at a time.
 */
object LiveController {

    /**
     * endLive branches on this separately for the anchor and for a viewer, and any value not named
     * there falls into the else branch, so a new value must be checked against both when blocks.
     */
    enum class EndLiveType {

        /**
         * 主动退出直播
         */
        INITIATIVE,

        /**
         * 主播主动结束直播
         */
        ANCHOR_END_LIVE,

        /**
         * 使用户离开房间
         */
        KICK_OUT,

        /**
         * 禁播
         */
        FORCE_END_LIVE,

        /**
         * 调用进入房间api失败
         */
        API_ENTER_ROOM_FAILED,

        /**
         * 没有对应的权限
         */
        PERMISSION_DENIED
    }

    /**
     * Passed unchanged as the config argument of every SDK enterRoom call, for the anchor and for
     * viewers.
     */
    private const val LIVE_SDK_ENTER_ROOM_CONFIG = """{"streamSuffix":"live"}"""

    /**
     * Checked before going live and requested before the preview starts; if either is denied, the
     * live ends with PERMISSION_DENIED.
     */
    private val anchorStartLivePermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * Set in joinLive just before LiveActivity is started and cleared when it is destroyed, so a
     * second joinLive while the screen is open switches rooms in place instead of opening another
     * activity.
     */
    private var liveActivityRunning = false

    /**
     * Holds the user's own mute choice so that returning to the foreground unmutes only if the
     * user had not muted; exitSDKAndUnRegisterOther resets it.
     */
    private var userSetMute = false

    /**
     * Non-null only after the server enter or create call succeeded; exit code reads it to decide
     * whether listeners and chat rooms must be released.
     */
    private var enterRoomData: EnterRoomBean.EnterRoomData? = null

    /**
     * Written only by the SDK face-detection callback below.
     */
    var faceCount = 0
        private set

    /**
     * Posted to the main looper because observeForever must be called on the main thread; neither
     * the observer nor the SDK handler is ever removed.
     */
    init {
        Handler(Looper.getMainLooper()).post {
            //监听app在前台/后台切换
            App.getInstance().appIsBackground.observeForever {
                if (LoginUtil.isLogin()) {
                    val roomInfo = this.roomInfo.value
                    // A null room also passes this check, because null != 0; only a room whose
                    // status is exactly 0 leaves the audio alone.
                    if (roomInfo?.status != 0) {
                        if (it) {
                            liveSDKManager.mute(true)
                        } else if (!userSetMute) {
                            liveSDKManager.mute(false)
                        }
                    }
                }
            }
            liveSDKManager.registerEventHandler(object : ILiveSDKManager.EventHandler {
                // Once the first frame of a stream renders, the matching cover fades out over 160
                // ms. The stream id decides between the main cover and the PK cover, and frames
                // from any other stream are ignored.
                override fun onPlayerRenderFirstVideoFrame(streamId: String) {
                    //渲染第一帧了就隐藏遮罩
                    activityLiveBinding?.let {
                        (when (streamId) {
                            roomInfo.value?.anchorInfo?.streamId -> it.mainCover
                            roomInfo.value?.pkUserInfo?.streamId -> it.PKCover
                            else -> null
                        })?.let { view ->
                            view.animate().cancel()
                            view.alpha = 1f
                            view.animate().alpha(0f).setInterpolator(AccelerateInterpolator()).setDuration(160).withEndAction {
                                view.visibility = View.GONE
                                // Alpha goes back to 1 after hiding, so the cover is opaque the
                                // next time it is made visible.
                                view.alpha = 1f
                            }.start()
                        }
                    }
                }

                override fun onFaceDetectionResult(count: Int) {
                    this@LiveController.faceCount = count
                }
            })
        }
    }

    private val liveSDKManager: ILiveSDKManager by lazy {
        ZegoLiveSDKManager.instance
    }

    /**
     * updateRoomInfo drops any update whose counter is not greater than this one. Every caller in
     * this object passes the current value plus one.
     */
    private var liveRoomInfoUpdateTime: Long = 0L

    private val roomInfoMutable = LiveMutableLiveData<LiveRoomInfo>()

    /**
     * Read-only view of roomInfoMutable; outside code cannot publish room changes except through
     * updateRoomInfo.
     */
    val roomInfo: LiveData<LiveRoomInfo> = roomInfoMutable

    /**
     * Set from roomInfo.pkInfo on every accepted update, including null when the room is cleared.
     */
    private val pkInfoMutable = LiveMutableLiveData<PKInfo?>()

    fun getPKInfo(): LiveData<PKInfo?> = pkInfoMutable

    /**
     * Held only between onLiveActivityCreated and onLiveActivityDestroyed. While it is null, the
     * ?. calls below skip all view work.
     */
    private var activityLiveBinding: ActivityLiveBinding? = null

    /**
     * True when the live ended and the end screen is shown instead of closing. It stops the
     * heartbeat handler from ending again and tells onLiveActivityDestroyed to clear the room;
     * joinLive and onLiveActivityDestroyed reset it.
     */
    private var liveEnd: Boolean = false

    private var liveActivity: LiveActivity? = null

    /**
     * Each listener is built once, so the same instance that was registered can later be
     * unregistered.
     */
    private val heartBeatResponseListener = heartBeatResponseHandler()
    private val liveMessageReceiver = liveMessageReceiver()

    /**
     * Screen rectangle spanning both PK stream views side by side, republished on every
     * configuration change.
     */
    private val pkStreamViewRect = LiveMutableLiveData<Rect>()

    fun getPKStreamViewRectOfScreen(): LiveMutableLiveData<Rect> = pkStreamViewRect

    /**
     * Computed in onConfigurationChanged and applied to the main stream view by
     * updateStreamViewStatus while a PK is on.
     */
    private var pkStreamViewWidth = 0
    private var pkStreamViewHeight = 0
    private var pkStreamViewMarginTop = 0

    fun switchCamera() {
        liveSDKManager.switchCamera()
    }

    fun switchVideoMirrorMode() {
        liveSDKManager.switchVideoMirrorMode()
    }

    fun setMute(isMute: Boolean) {
        // The choice is recorded before muting, so the background observer respects it when the
        // app returns to the foreground.
        userSetMute = isMute
        liveSDKManager.mute(isMute)
    }

    fun micOff(isCloseWheat: Boolean) {
        liveSDKManager.micOff(isCloseWheat)
    }

    /**
     * Refuses with a toast while a quick match, a call or another room is in progress. For the
     * user's own id, it joins using the locally built room info without asking the server.
     */
    fun joinLive(activity: Activity, anchorId: Int) {
        if (T1v1QuickMatchController.isBusy()) {
            Util.showToast("您正在速配中....")
        } else if (T1v1Controller.isBusy()) {
            Util.showToast("您正在通话中...")
        } else if (TpCenter.isBusy()) {
            Util.showToast("您正在房间内...")
        } else if (anchorId == Util.self().id) {
            joinLive(activity, LiveRoomInfo.getMyLiveRoomInfo())
        } else {
            // The loading dialog appears only if the request takes longer than 400 ms. Dismissing
            // it cancels the request by tag, and the response removes the pending show, so a fast
            // reply never flashes the dialog.
            val waitDialog = LoadingDialog.Builder(activity)
                .setCancelable(true)
                .create()
            waitDialog.setOnDismissListener {
                Requester.cancelAll("requestRoomInfo")
            }
            val runnable = Runnable { waitDialog.show() }
            activity.window.decorView.postDelayed(runnable, 400)
            Requester.post("room/detail", "requestRoomInfo")
                .addParam("anchorId", anchorId)
                .start(LiveRoomDetailBean::class.java) {
                    activity.window.decorView.removeCallbacks(runnable)
                    waitDialog.dismiss()
                    // On any error, the dialog is dismissed and nothing else happens.
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        joinLive(activity, it.parsedData.data!!)
                    }
                }
        }
    }

    /**
     * Order matters. stopPlayingAllStream reads roomInfo, so this must run before any caller
     * clears the room. Listeners and chat rooms are released only if the server enter had
     * succeeded. The anchor stops publishing and the preview before the SDK room is left.
     */
    private fun exitSDKAndUnRegisterOther() {
        OnlineHeartbeatHelper.unRegisterHeartBeatResponseListener(heartBeatResponseListener)
        OnlineHeartbeatHelper.updateHeartbeatMode(HeartbeatMode.Normal)
        if (isApiEnterRoomSuccess()) {
            IMMessageHelper.unRegisterLiveMessageReceiver(liveMessageReceiver)
            enterRoomData?.let {
                RongIMManager2.exitChatRoom(it.chatRoomNo)
                it.chatRoomList.forEach { chatRoomNo ->
                    RongIMManager2.exitChatRoom(chatRoomNo)
                }
            }
            enterRoomData = null
        }
        if (isAnchor()) {
            liveSDKManager.stopPublishStream()
            liveSDKManager.stopPreview()
        }
        stopPlayingAllStream()
        liveSDKManager.exitRoom()
        userSetMute = false
    }

    fun endLive(type: EndLiveType) {
        // Pending requests tagged with this object are cancelled first, so a late create, enter or
        // detail response cannot act on a live that is ending.
        Requester.cancelAll(this)
        if (isAnchor()) {
            when (type) {
                // The anchor's own stop waits for the server. Teardown happens only after
                // room/stop succeeds; on failure the anchor stays live.
                EndLiveType.INITIATIVE -> Requester.post("room/stop", this).start(RoomStopBean::class.java) {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        exitSDKAndUnRegisterOther()
                        liveEnd = true
                        // The room is kept with status 0 so the end screen can show it. Because
                        // liveEnd is already true, onLiveActivityDestroyed will clear the room
                        // later.
                        updateRoomInfo(LiveRoomInfo.Builder(roomInfo.value).setStatus(0).build(), liveRoomInfoUpdateTime + 1)
                        liveActivity?.let { activity ->
                            val bundle = Bundle()
                            // The stop response data goes to LiveEndFragment under the key "data".
                            bundle.putSerializable("data", it.parsedData.data)
                            activity.addFragment(LiveEndFragment::class.java, bundle)
                            activity.removeFragment(LiveControllerFragment::class.java)
                        }
                    }
                }
                // Before going live (status 0), a denied permission changes nothing here. Once
                // live, it ends the live as ANCHOR_END_LIVE, which reaches the else branch below.
                EndLiveType.PERMISSION_DENIED -> if (roomInfo.value?.status != 0) {
                    endLive(EndLiveType.ANCHOR_END_LIVE)
                }
                else -> {
                    exitSDKAndUnRegisterOther()
                    updateRoomInfo(null, liveRoomInfoUpdateTime + 1)
                    liveActivity?.removeFragment(LiveControllerFragment::class.java)
                    liveActivity?.supportFinishAfterTransition()
                }
            }
        } else {
            // A viewer always tears down first. The room info is still set at this point, so the
            // exit call below can read its roomId.
            exitSDKAndUnRegisterOther()
            when (type) {
                // Leaving voluntarily or failing to enter: tell the server, forget the room and
                // close the screen.
                EndLiveType.INITIATIVE, EndLiveType.KICK_OUT, EndLiveType.API_ENTER_ROOM_FAILED -> {
                    roomInfo.value?.let {
                        // Fire-and-forget; the response is not checked.
                        Requester.post("room/exit", this).addParam("roomNo", it.roomId).start()
                    }
                    updateRoomInfo(null, liveRoomInfoUpdateTime + 1)
                    liveActivity?.removeFragment(LiveControllerFragment::class.java)
                    liveActivity?.supportFinishAfterTransition()
                }
                else -> {
                    // The other types (anchor ended, forced end, permission) keep the room info
                    // and show the end screen instead of closing.
                    liveEnd = true
                    liveActivity?.addFragment(LiveEndFragment::class.java)
                    liveActivity?.removeFragment(LiveControllerFragment::class.java)
                }
            }
        }
    }

    /**
     * The block needs room info and does nothing without it. After room/create succeeds, it enters
     * the SDK room as host, publishes the anchor's stream, marks the room status 1, and then runs
     * the same success path as a viewer's enter.
     */
    fun anchorStartLive() {
        val block = {
            roomInfo.value?.let {
                Requester.post("room/create", this).start(EnterRoomBean::class.java) { response ->
                    if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                        liveSDKManager.enterRoom(it.roomId, true, LIVE_SDK_ENTER_ROOM_CONFIG)
                        liveSDKManager.startPublishStream(
                            it.anchorInfo.streamId,
                            false,
                            true,
                            null
                        )
                        // The room is rebuilt from the latest roomInfo.value, not from the
                        // captured one.
                        updateRoomInfo(LiveRoomInfo.Builder(roomInfo.value).setStatus(1).build(), liveRoomInfoUpdateTime + 1)
                        apiEnterRoomSuccess(response.parsedData.data!!)
                    }
                }
            }
        }
        // With both permissions granted, it starts at once; otherwise the request is tied to the
        // activity's lifecycle.
        if (PermissionUtil.hasPermissions(*anchorStartLivePermissions)) {
            block.invoke()
        } else {
            PermissionUtil.requestPermissions(
                (liveActivity as? AppCompatActivity)?.lifecycle,
                *anchorStartLivePermissions
            ) {
                anchorStartLiveResultHandler(block).invoke(it)
            }
        }
    }

    /**
     * With no room, the screen closes at once. The layout is computed before any stream is played,
     * so the views have their PK sizes when status is 2.
     */
    internal fun onLiveActivityCreated(
        activity: LiveActivity,
        binding: ActivityLiveBinding
    ) {
        if (roomInfo.value == null) {
            activity.supportFinishAfterTransition()
            return
        }
        liveActivity = activity
        activityLiveBinding = binding
        onConfigurationChanged(activity.resources.configuration)
        roomInfo.value?.let {
            when (it.status) {
                // Status 0: an anchor who has not ended yet gets a preview and the start screen; a
                // viewer gets the end screen; an anchor with liveEnd set gets no fragment.
                0 -> if (isAnchor() && !liveEnd) {
                    anchorStartPreview()
                    activity.addFragment(StartLiveFragment::class.java)
                } else if (!isAnchor()) {
                    activity.addFragment(LiveEndFragment::class.java)
                }
                // Statuses 1 and 2 are live. The anchor previews their own camera, and a viewer
                // plays the anchor's stream. Status 2 adds the PK opponent's stream.
                1, 2 -> {
                    if (isAnchor()) {
                        anchorStartPreview()
                    } else {
                        playingStream(
                            it.roomId,
                            it.anchorInfo.streamId,
                            activityLiveBinding?.mainStream,
                            it.anchorInfo.cover,
                            activityLiveBinding?.mainCover
                        )
                    }
                    if (it.status == 2) {
                        it.pkUserInfo?.let { pkUser ->
                            playingStream(
                                pkUser.roomId,
                                pkUser.streamId,
                                activityLiveBinding?.PKStream,
                                pkUser.cover,
                                activityLiveBinding?.PKCover
                            )
                        }
                    }
                    // The controller fragment is added here only if the server enter already
                    // finished; otherwise apiEnterRoomSuccess adds it when the enter succeeds.
                    if (isApiEnterRoomSuccess()) {
                        activity.addFragment(
                            LiveControllerFragment::class.java,
                            Bundle().also { bundle ->
                                bundle.putSerializable(
                                    "remindContent",
                                    enterRoomData!!.remindContent
                                )
                            })
                    }

                }
            }
        }
    }

    /**
     * Example: for a width of 1081 px and a screen height plus status bar of 2000 px, each PK view
     * is 1081/2 = 540 px wide and 2000/640*283 = 884.375, truncated to 884, px tall. The rect is
     * then 1080 px wide, starting at the status bar height plus 78 dp.
     */
    internal fun onConfigurationChanged(newConfig: Configuration) {
        val screenHeight = Util.dpToPx(newConfig.screenHeightDp) + ViewUtil.statusBarHeight
        pkStreamViewWidth = Util.dpToPx(newConfig.screenWidthDp) / 2
        pkStreamViewHeight = ((screenHeight / (640f)) * (283f)).toInt()
        pkStreamViewMarginTop = ViewUtil.statusBarHeight + Util.dpToPx(78)
        pkStreamViewRect.value = Rect(0, pkStreamViewMarginTop, pkStreamViewWidth * 2, pkStreamViewMarginTop + pkStreamViewHeight)
        activityLiveBinding?.PKStream?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.width = pkStreamViewWidth
            lp.height = pkStreamViewHeight
            it.layoutParams = lp
        }
        // The main stream view's size depends on the current status, so it is reapplied with the
        // new sizes.
        updateStreamViewStatus()
    }

    /**
     * Status 2 shows the PK fragment and shrinks the main stream to the PK cell size below the top
     * margin. Any other status removes the fragment and returns the main stream to full screen
     * with no margin. Nothing happens without room info.
     */
    private fun updateStreamViewStatus() {
        roomInfo.value?.let {
            if (it.status == 2) {
                liveActivity?.addFragment(PKFragment::class.java)
                activityLiveBinding?.mainStream?.let { sv ->
                    val lp = sv.layoutParams as ConstraintLayout.LayoutParams
                    lp.width = pkStreamViewWidth
                    lp.height = pkStreamViewHeight
                    lp.topMargin = pkStreamViewMarginTop
                    sv.layoutParams = lp
                }
            } else {
                liveActivity?.removeFragment(PKFragment::class.java)
                activityLiveBinding?.mainStream?.let { sv ->
                    val lp = sv.layoutParams as ConstraintLayout.LayoutParams
                    lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    lp.topMargin = 0
                    sv.layoutParams = lp
                }
            }
        }
    }

    /**
     * View and activity references are dropped first, so callbacks that arrive later skip view
     * work.
     */
    internal fun onLiveActivityDestroyed() {
        liveActivityRunning = false
        liveActivity = null
        activityLiveBinding = null
        roomInfo.value?.let {
            // Only a room that never went live, or has ended (status 0 or liveEnd), is cleared
            // when the screen closes; a live room stays in place so the activity can be reopened.
            // The preview is stopped here only if endLive had not already done it.
            if (it.status == 0 || liveEnd) {
                if (!liveEnd) {
                    liveSDKManager.stopPreview()
                }
                updateRoomInfo(null, liveRoomInfoUpdateTime + 1)
                liveEnd = false
            }
        }
    }

    /**
     * Stale updates are dropped. Both LiveData values are published before any check, so observers
     * see even an update that triggers no reaction here. Reactions use == against the previous
     * value, so LiveRoomInfo's own equality decides what counts as a change.
     */
    internal fun updateRoomInfo(roomInfo: LiveRoomInfo?, updateTime: Long) {
        if (updateTime <= liveRoomInfoUpdateTime) {
            return
        }
        liveRoomInfoUpdateTime = updateTime
        val previousInfo = this.roomInfo.value
        this.roomInfoMutable.value = roomInfo
        this.pkInfoMutable.value = roomInfo?.pkInfo
        if (roomInfo == null) {
            //观众退出房间时回调为null  主播关播后回调数据为null
            return
        }
        if (roomInfo == previousInfo) {
            return
        }
        // A viewer seeing status 0 ends the live. Teardown reads the newly published info, because
        // it is already set at this point.
        if (roomInfo.status == 0 && !isAnchor()) {
            endLive(EndLiveType.ANCHOR_END_LIVE)
        } else {
            when {
                // manageStatus 1 is handled as being kicked out and 2 as a forced end, whatever
                // the status is.
                roomInfo.manageStatus == 1 -> {
                    endLive(EndLiveType.KICK_OUT)
                    Util.showToast(R.string.kick_out_hint)
                }
                roomInfo.manageStatus == 2 -> {
                    endLive(EndLiveType.FORCE_END_LIVE)
                }
                // Streams and layout are touched only for the first info of a room or when its
                // status changes; other field changes pass through silently.
                previousInfo == null || roomInfo.status != previousInfo.status -> {
                    if (roomInfo.status == 2) {
                        //关闭之前PK主播的流
                        if (previousInfo?.pkUserInfo?.id != roomInfo.pkUserInfo?.id && previousInfo != null && previousInfo.pkUserInfo != null && previousInfo.pkUserInfo.id != roomInfo.anchorInfo.id) {
                            stopPlayingStream(previousInfo.pkUserInfo.roomId, previousInfo.pkUserInfo.streamId)
                        }
                        roomInfo.pkUserInfo?.let {
                            playingStream(
                                it.roomId,
                                it.streamId,
                                activityLiveBinding?.PKStream,
                                it.cover,
                                activityLiveBinding?.PKCover
                            )
                        }
                    } else {
                        // When PK ends, the opponent's stream is stopped unless that user is this
                        // room's anchor.
                        previousInfo?.pkUserInfo?.let {
                            if (it.id != roomInfo.anchorInfo.id) {
                                stopPlayingStream(it.roomId, it.streamId)
                            }
                        }
                    }
                    updateStreamViewStatus()
                }
            }
        }
    }

    /**
     * Always goes through requestPermissions. A grant starts the camera preview into the main
     * stream view, and a denial ends the live as PERMISSION_DENIED.
     */
    internal fun anchorStartPreview() {
        PermissionUtil.requestPermissions(
            (liveActivity as? AppCompatActivity)?.lifecycle,
            *anchorStartLivePermissions
        ) {
            anchorStartPreviewCallback().invoke(it)
        }
    }

    fun isAnchor(): Boolean {
        roomInfo.value?.let {
            // False whenever there is no room, so after the room is cleared every check treats the
            // user as a viewer.
            if (it.anchorInfo?.id == Util.self().id) {
                return true
            }
        }
        return false
    }

    fun isBusy(): Boolean {
        // True even while only the end screen is showing, because the room info is kept until the
        // activity is destroyed.
        return roomInfo.value != null
    }

    private fun isApiEnterRoomSuccess() = enterRoomData != null

    /**
     * Clears the old image and loads the blurred cover, skipping Glide when the view's activity is
     * already destroyed. It shows the cover fully opaque until the first-frame handler fades it.
     * The SDK stream is started only when a cover view is given.
     */
    private fun playingStream(
        roomId: String,
        streamId: String,
        streamView: LiveStreamView?,
        cover: String?,
        coverView: ImageView?
    ) {
        coverView?.let {
            it.setImageBitmap(null)
            val isActivityDestroyed = ViewUtil.getActivity(it)?.isDestroyed
            if (isActivityDestroyed != true) {
                Glide.with(it).load(cover).apply(
                    RequestOptions.bitmapTransform(
                        BlurTransformation(24, 8)
                    )
                ).into(it)
            }
            it.animate().cancel()
            it.alpha = 1f
            it.visibility = View.VISIBLE
            liveSDKManager.startPlayingStream(roomId, streamId, streamView, !isAnchor(), null)
        }
    }

    private fun stopPlayingStream(roomId: String, streamId: String) {
        liveSDKManager.stopPlayingStream(roomId, streamId)

    }

    /**
     * Works from the current room info: the main stream, any PK stream and every entry in
     * streamList. With no room, nothing is stopped.
     */
    private fun stopPlayingAllStream() {
        roomInfo.value?.let {
            stopPlayingStream(it.roomId, it.anchorInfo.streamId)
            it.pkUserInfo?.let { pkUser ->
                stopPlayingStream(pkUser.roomId, pkUser.streamId)
            }
            it.streamList?.forEach { info ->
                stopPlayingStream(info.roomId, info.streamId)
            }
        }
    }

    /**
     * count is the number of retries left. Example: joinLive passes 5, so up to 6 requests are
     * made, 400 ms apart. CUSTOM_ERROR ends the live at once. A result for a room that is no
     * longer current is ignored.
     */
    internal fun apiEnterRoom(roomId: String, count: Int) {
        Requester.post("room/enter", this)
            .addParam("roomNo", roomId)
            .start(EnterRoomBean::class.java) {
                when (it.requestErrorCode) {
                    ErrorCode.NO_ERROR -> if (roomId == this.roomInfo.value?.roomId) {
                        apiEnterRoomSuccess(it.parsedData.data!!)
                    }
                    ErrorCode.CUSTOM_ERROR -> endLive(EndLiveType.API_ENTER_ROOM_FAILED)
                    else -> if (count > 0 && roomId == this.roomInfo.value?.roomId) {
                        // retry after a short delay while still in the same room
                        activityLiveBinding?.root?.postDelayed(
                            {
                                if (roomId == this.roomInfo.value?.roomId) {
                                    apiEnterRoom(roomId, count - 1)
                                }
                            },
                            400
                        )
                    } else {
                        endLive(EndLiveType.API_ENTER_ROOM_FAILED)
                    }
                }
            }
    }

    /**
     * Records the enter data and switches the heartbeat to the anchor or viewer mode. It listens
     * for the six room message types handled by liveMessageReceiver and joins the main chat room
     * plus every extra one. If the screen is open, it shows the controller and, for the anchor,
     * removes the start screen.
     */
    internal fun apiEnterRoomSuccess(data: EnterRoomBean.EnterRoomData) {
        enterRoomData = data
        OnlineHeartbeatHelper.registerHeartBeatResponseListener(heartBeatResponseListener)
        OnlineHeartbeatHelper.updateHeartbeatMode(if (isAnchor()) HeartbeatMode.LivingAnchor else HeartbeatMode.LivingUser)
        IMMessageHelper.registerLiveMessageReceiver(
            liveMessageReceiver,
            "liveRoom:refusePkInvited",
            "liveRoom:pkStart",
            "liveRoom:pkClose",
            "liveRoom:beInvited",
            "liveRoom:kickMember",
            "liveRoom:close"
        )
        RongIMManager2.joinChatRoom(data.chatRoomNo)
        data.chatRoomList.forEach {
            RongIMManager2.joinChatRoom(it)
        }
        liveActivity?.run {
            addFragment(LiveControllerFragment::class.java, Bundle().also {
                it.putString(
                    "remindContent",
                    data.remindContent
                )
            })
            if (isAnchor()) {
                removeFragment(StartLiveFragment::class.java)
            }
        }
    }

    /**
     * The callback gets null at once, then, only on success and while the activity is still alive,
     * the neighbour room's data.
     */
    fun requestNextRoomInfo(activity: LiveActivity, callback: (result: LiveRoomInfo?) -> Unit) {
        callback(null)
        Requester.post("room/neighbor", activity)
            .addParam("roomNo", roomInfo.value?.roomId)
            .start(LiveRoomDetailBean::class.java, nextRoomInfoResponseHandler(activity, callback))
    }

    fun showBeautySettingDialog() {
        // Without a bound activity, nothing happens. The dialog needs the renderer, which stays
        // null until it is ready; until then only a toast is shown.
        liveActivity?.let {
            val renderer = VideoFilterByProcess2.getInstance().renderer
            if (renderer != null) {
                LiveBeautyFaceDialog.Builder(it).setRenderer(renderer).show()
            } else {
                Util.showToast(R.string.face_unity_downloading)
            }
        }
    }

    internal fun joinLive(activity: Activity, liveRoomInfo: LiveRoomInfo) {
        // Joining the current room again skips all setup and only makes sure the activity is
        // running.
        if (liveRoomInfo.roomId != roomInfo.value?.roomId) {
            // The old room is left on the server and its listeners, heartbeat mode, chat rooms and
            // fragments are released before the new one is set up.
            roomInfo.value?.let {
                Requester.post("room/exit", this).addParam("roomNo", it.roomId).start()
                IMMessageHelper.unRegisterLiveMessageReceiver(liveMessageReceiver)
                OnlineHeartbeatHelper.unRegisterHeartBeatResponseListener(heartBeatResponseListener)
                OnlineHeartbeatHelper.updateHeartbeatMode(HeartbeatMode.Normal)
                enterRoomData?.let { data ->
                    RongIMManager2.exitChatRoom(data.chatRoomNo)
                    data.chatRoomList.forEach { chatRoom ->
                        RongIMManager2.exitChatRoom(chatRoom)
                    }
                }
                liveActivity?.run {
                    removeFragment(LiveControllerFragment::class.java)
                    removeFragment(PKFragment::class.java)
                    removeFragment(LiveEndFragment::class.java)
                    removeFragment(StartLiveFragment::class.java)
                }
            }
            // A room with status 0 is only published, with no SDK room or streams.
            if (liveRoomInfo.status != 0) {
                if (isAnchor()) {
                    if (activityLiveBinding != null) {
                        anchorStartPreview()
                        anchorStartLive()
                    }
                } else {
                    liveSDKManager.enterRoom(
                        liveRoomInfo.roomId,
                        false,
                        LIVE_SDK_ENTER_ROOM_CONFIG
                    )
                    // If the activity is not open yet, the views are null and nothing plays;
                    // onLiveActivityCreated plays the streams once the views exist.
                    playingStream(
                        liveRoomInfo.roomId,
                        liveRoomInfo.anchorInfo.streamId,
                        activityLiveBinding?.mainStream,
                        liveRoomInfo.anchorInfo.cover,
                        activityLiveBinding?.mainCover
                    )
                    if (liveRoomInfo.status == 2) {
                        liveRoomInfo.pkUserInfo?.let {
                            playingStream(
                                it.roomId,
                                it.streamId,
                                activityLiveBinding?.PKStream,
                                it.cover,
                                activityLiveBinding?.PKCover
                            )
                        }
                    }
                    // The enter response arrives after updateRoomInfo below has published this
                    // room, so its roomId check matches.
                    apiEnterRoom(liveRoomInfo.roomId, 5)
                }
            }
            // Cleared before publishing, so an end screen left from the previous room does not
            // carry over.
            liveEnd = false
            updateRoomInfo(liveRoomInfo, liveRoomInfoUpdateTime + 1)
            updateStreamViewStatus()
        }
        // Only the first join starts the activity; later joins reuse the open screen.
        if (!liveActivityRunning) {
            liveActivityRunning = true
            activity.startActivity(Intent(activity, LiveActivity::class.java))
        }
    }



    // region handlers

    /**
     * The heartbeat tells a viewer when the anchor's room stopped (roomStatus 0), in case the
     * close message was missed.
     */
    private fun heartBeatResponseHandler(): (String) -> Unit = { json ->
        val status = try {
            // A missing data object, a missing roomStatus key or malformed JSON all give null,
            // which triggers nothing.
            org.json.JSONObject(json).optJSONObject("data")?.takeIf { it.has("roomStatus") }?.optInt("roomStatus")
        } catch (e: Exception) {
            null
        }
        if (status == 0 && !isAnchor() && !liveEnd && roomInfo.value?.status != 0) {
            // Only a viewer who has not already ended, in a room not already at status 0, is
            // ended. endLive sets LiveData values and touches views, so it runs on the UI thread.
            Util.runOnUIThread { endLive(EndLiveType.ANCHOR_END_LIVE) }
        }
    }

    /**
     * Room-wide events: kicked out, the room closed (by the anchor or banned), and the PK ones,
     * which reload the room so its streams and layout follow.
     */
    private fun liveMessageReceiver(): (LiveMessage) -> Unit = { message ->
        Util.runOnUIThread {
            when (message) {
                is LiveKickMessage -> if (message.isKickMe) {
                    Util.showToast("你已被移出直播间")
                    endLive(EndLiveType.KICK_OUT)
                }
                is LiveRoomCloseMessage -> if (isAnchor()) {
                    Util.showToast("直播已被关闭")
                    endLive(EndLiveType.FORCE_END_LIVE)
                } else {
                    endLive(EndLiveType.ANCHOR_END_LIVE)
                }
                is PkAnswerMessage -> {
                    // Any PK answer resets the PK dialog state, and a non-empty refusal reason is
                    // shown as a toast.
                    PkController.updatePkDialogBean(0, "")
                    message.refuseReason?.takeIf { it.isNotEmpty() }?.let { Util.showToast(it) }
                }
                is PkStartMessage, is PkEndMessage -> reloadRoomInfo()
                else -> Unit
            }
        }
    }

    /**
     * Fetches the current room again (room/detail) and applies it.
     */
    private fun reloadRoomInfo() {
        // Without a room, there is no anchor id and no request is made.
        val anchorId = roomInfo.value?.anchorInfo?.id ?: return
        Requester.post("room/detail", this)
            .addParam("anchorId", anchorId)
            .start(LiveRoomDetailBean::class.java) {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    it.parsedData.data?.let { info ->
                        if (info.roomId == roomInfo.value?.roomId) {
                            updateRoomInfo(info, liveRoomInfoUpdateTime + 1)
                        }
                    }
                }
            }
    }

    /**
     * Starting to go live needs the camera and microphone; without them the live ends.
     */
    private fun anchorStartLiveResultHandler(block: () -> Any?): (Boolean) -> Unit = { granted ->
        if (granted) {
            block.invoke()
        } else {
            Util.showToast("请开启摄像头和麦克风权限")
            // Before going live, this denial changes nothing else, because endLive ignores
            // PERMISSION_DENIED while the status is 0.
            endLive(EndLiveType.PERMISSION_DENIED)
        }
    }

    private fun anchorStartPreviewCallback(): (Boolean) -> Unit = { granted ->
        if (granted) {
            // The preview renders into the main stream view; with no activity bound, a null view
            // is passed.
            liveSDKManager.startPreview(activityLiveBinding?.mainStream)
        } else {
            Util.showToast("请开启摄像头和麦克风权限")
            endLive(EndLiveType.PERMISSION_DENIED)
        }
    }

    /**
     * The neighbour room, unless the user has left this screen meanwhile.
     */
    private fun nextRoomInfoResponseHandler(
        activity: LiveActivity,
        callback: (result: LiveRoomInfo?) -> Unit,
    ): (com.jiandanlangman.requester.Response<LiveRoomDetailBean>) -> Unit = {
        if (!activity.isFinishing && !activity.isDestroyed && it.requestErrorCode == ErrorCode.NO_ERROR) {
            callback(it.parsedData.data)
        }
    }

    // endregion
}
