/*
 * Runs the one-to-one call screen and picks the fragment that drives it from the intent extras: a
 * receiver fragment for quick-match waiting or incoming invites, or a sender fragment for outgoing
 * invites and the fake-invite launch. The companion start functions check busy states,
 * permissions, foreground state and throttles before they build the intent. onCreate then finishes
 * a second copy or a fake invite stamped too long ago, before any UI is set up. After that the
 * screen follows T1v1Controller.t1v1Status and a local broadcast: it finishes or relaunches itself
 * when the call status becomes null, and it swaps in the live background 3 s after status 3.
 * release() runs once, from whichever of onPause-while-finishing, finish or onDestroy comes first.
 */
package com.rendalia.tianmi.main.t1v1

import com.rendalia.tianmi.basic.api.getApi2
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.ActivityT1v1Binding
import com.rendalia.tianmi.main.home.StreamPreviewActivity
import com.rendalia.tianmi.main.home.beautygirl.FirstTimeBeautyGirlActivity
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.quick.QuickChatDialogActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.settings.main.AntiHarassmentActivity
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.main.t1v1.utils.T1v1BeInvitedHelper
import com.rendalia.tianmi.main.t1v1.utils.T1v1FakeInviteHelper
import com.rendalia.tianmi.main.t1v1.utils.T1v1ReportUtil
import com.rendalia.tianmi.main.t1v1.utils.T1v1ThrottleClickUtil
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.tools.FixAndroidOOrientationUtil
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.giftbag.GiftController

class T1v1Activity : PureBaseActivity() {

    private val binding by lazy {
        ActivityT1v1Binding.inflate(layoutInflater)
    }

    private val replaceTypeViewModel: T1v1ReplaceTypeViewModel by viewModels()

    /**
     * What-code for the delayed background swap; notifyStatusChanged posts it 3000 ms after status
     * 3, and release removes it.
     */
    private val msgDelayBaseBgTask = 101
    private val handler by lazy {
        Handler(Looper.getMainLooper()) {
            // Drops any other queued copies of the same what, so a burst of posts swaps the
            // background only once.
            it.target.removeMessages(it.what)
            if (it.what == msgDelayBaseBgTask) {
                // The !! throws if the drawable cannot be loaded.
                window.setBackgroundDrawable(Util.getDrawable(R.mipmap.live_bg)!!)
            }
            // Returning true marks the message as handled by this callback.
            return@Handler true
        }
    }

    /**
     * Set by checkState when another T1v1Activity already existed; release then skips stopPreview,
     * so the preview the other instance uses keeps running.
     */
    private var duplicated = false //重复启动

    /**
     * Null until isReceiverMatching first emits; onBackPressed blocks only on true, so null lets
     * back through.
     */
    private var isSelfReceiverMatching: Boolean? = null
    /**
     * Previous status seen by notifyStatusChanged; it is assigned last there, so inside that
     * method it still holds the prior value.
     */
    private var status: T1v1StatusInfo? = null

    companion object {
        //"启动模式"
        const val EXTRA_LAUNCH_TYPE = "launchType"
        /**
         * getLaunchType falls back to LAUNCH_TYPE_INVITE when this extra is absent.
         */
        const val LAUNCH_TYPE_QUICK_MATCH = 1
        const val LAUNCH_TYPE_INVITE = 2
        const val LAUNCH_TYPE_BE_FAKE_INVITE = 3

        //"启动模式"为邀请的时候的所需参数
        const val EXTRA_INVITE_UID = "userId"
        /**
         * 1 picks the sender fragment and 2 the receiver fragment; any other value, including the
         * -1 default, gives an empty PureBaseFragment.
         */
        const val EXTRA_INVITE_SELF_SENDER = "selfSender"
        const val EXTRA_INVITE_CALL_TYPE = "callType"

        //"启动模式"为假接听的时候的所需参数
        const val EXTRA_BE_FAKE_INVITE_ID = "fakeId"
        const val EXTRA_BE_FAKE_VIDEO_URL = "videoUrl"
        const val EXTRA_BE_FAKE_CALL_PRICE = "callPrice"
        /**
         * Millisecond stamp set at launch; checkStateAssertFakeTimestamp rejects the launch once
         * 10000 ms have passed.
         */
        const val EXTRA_BE_FAKE_INVITE_TIMESTAMP = "fakeTimestamp"

        //"启动模式"为被邀请的时候所需参数
        const val EXTRA_SHOW_MODE = "showMode"

        /**
         * A null context returns before any check. Non-female users (gender other than 2) make
         * require throw IllegalArgumentException, and a user with videoHarassStatus 1 is sent to
         * the anti-harassment settings instead.
         */
        fun startForWaitingQuickMatch(context: Context?, closeWindowMode: Boolean = true) {
            if (context == null) {
                return
            }
            require(Util.isMainThread())
            require(Util.self().gender == 2) {
                "unsupported"
            }
            if (Util.self().videoHarassStatus == 1) {
                Util.showToast("您已关闭视频邀请，无法使用速配功能")
                AntiHarassmentActivity.start(context)
                return
            }
            LogRecordUtil.record("appLog1v1", "1v1 UI 开始速配 用户性别 ${Util.self().gender}")
            T1v1Util.stackKeepTop()
            // With the default true, window mode is switched off; notifyStatusChanged reads this
            // flag to decide whether a null status finishes the screen or relaunches it.
            if (closeWindowMode) {
                T1v1QuickMatchController.updateQuickMatchWindowMode(false)
            }
            val intent = Intent(context, T1v1Activity::class.java)
            // The application context is not an activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (context == Util.appContext) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(EXTRA_LAUNCH_TYPE, LAUNCH_TYPE_QUICK_MATCH)
            context.startActivity(intent)
        }

        /**
         * Guards run in order: main thread, null context, callType 1 or 2, then live, quick-match,
         * call and room busy states, then the throttle. Only when both RECORD_AUDIO and CAMERA are
         * granted is the server invite requested. The callback never runs on an early return or a
         * denied permission. When the invite does run, the callback gets every result code after 0
         * and 13009 are handled.
         */
        fun startToInvite(
            context: FragmentActivity?,
            memberId: Int,
            callType: Int,
            source: Int,
            fateInviteOrderId: Int = 0,
            hideCamera: Int = 0,
            callback: ((code: Int) -> Unit)? = {}
        ) {
            require(Util.isMainThread())
            LogRecordUtil.record(
                "appLog1v1",
                "1v1 UI 发起邀请 memberId $memberId callType $callType source $source fateInviteOrderId $fateInviteOrderId"
            )
            context ?: return
            if (callType != 2 && callType != 1) {
                return
            }
            if (LiveController.isBusy()) {
                Util.showToast(if (LiveController.isAnchor()) "直播中..." else "您正在观看直播...")
                return
            }
            if (T1v1QuickMatchController.isBusy()) {
                Util.showToast("您正在速配中....")
                return
            }
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在通话中...")
                return
            }
            if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return
            }
            if (T1v1ThrottleClickUtil.interceptThrottleFirst()) {
                return
            }
            PermissionUtil.requestPermissions(
                context.lifecycle,
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
                )
            ) { granted ->
                if (!granted) return@requestPermissions
                T1v1Controller.requestSenderInvite(getApi2(context), memberId, callType, source, null, fateInviteOrderId, hideCamera) {
                when (it) {
                    // Code 0 closes the gift dialog and finishes any existing call, first-time and
                    // quick-match screens before opening this screen as sender (selfSender 1).
                    0 -> {
                        GiftController.notifyCloseGiftDialog()
                        Activities.get().finish(FirstTimeBeautyGirlActivity::class.java)
                        Activities.get().finish(T1v1Activity::class.java)
                        Activities.get().finish(T1v1QuickMatchForBoyActivity::class.java)
                        val intent = Intent(context, T1v1Activity::class.java)
                        intent.putExtra(EXTRA_LAUNCH_TYPE, LAUNCH_TYPE_INVITE)
                        intent.putExtra(EXTRA_INVITE_UID, memberId)
                        intent.putExtra(EXTRA_INVITE_SELF_SENDER, 1)
                        intent.putExtra(EXTRA_INVITE_CALL_TYPE, callType)
                        context.startActivity(intent)
                    }

                    // Code 13009 opens T1v1FakeForBoyActivity instead of the call screen.
                    13009 -> {
                        T1v1FakeForBoyActivity.start(context, memberId, callType)
                    }
                }
                callback?.invoke(it)
                }
            }
        }

        /**
         * Builds the same sender intent as the success branch of startToInvite, but skips the busy
         * checks, permissions, throttle and server request, and leaves
         * T1v1QuickMatchForBoyActivity open.
         */
        fun startByConnectedInvite(
            context: FragmentActivity?,
            memberId: Int,
            callType: Int,
            source: Int
        ) {
            require(Util.isMainThread())
            LogRecordUtil.record(
                "appLog1v1",
                "1v1 UI 进入已链接的邀请 memberId $memberId callType $callType source $source"
            )
            context ?: return
            if (callType != 2 && callType != 1) {
                return
            }
            GiftController.notifyCloseGiftDialog()
            Activities.get().finish(FirstTimeBeautyGirlActivity::class.java)
            Activities.get().finish(T1v1Activity::class.java)
            val intent = Intent(context, T1v1Activity::class.java)
            intent.putExtra(EXTRA_LAUNCH_TYPE, LAUNCH_TYPE_INVITE)
            intent.putExtra(EXTRA_INVITE_UID, memberId)
            intent.putExtra(EXTRA_INVITE_SELF_SENDER, 1)
            intent.putExtra(EXTRA_INVITE_CALL_TYPE, callType)
            context.startActivity(intent)
        }

        /**
         * Unlike the sender paths, busy live streaming drops the invite without a toast. In the
         * background the invite becomes a notification, which checkState clears once the screen is
         * created.
         */
        fun startForBeInvited(context: Context?, source: Int, memberId: Int, callType: Int?) {
            require(Util.isMainThread())
            LogRecordUtil.record(
                "appLog1v1",
                "1v1 被邀请 [前台:${AppLifecycle.isForeground()}] memberId $memberId [纯净模式:${AppUpdateUtil.getAppPureMode()}] [直播:${LiveController.isBusy()}] [callType: $callType]"
            )
            context ?: return
            // A null callType, or any value other than 1 or 2, is ignored.
            if (callType == null || (callType != 2 && callType != 1)) {
                return
            }
            if (LiveController.isBusy()) {
                return
            }
            if (!AppLifecycle.isForeground()) {
                LogRecordUtil.record("appLog1v1", "1v1 被邀请 后台. 邀请信息收入通知栏")
                T1v1BeInvitedHelper.displayNotification(
                    source,
                    memberId,
                    callType,
                    LAUNCH_TYPE_INVITE
                )
                return
            }
            LogRecordUtil.record("appLog1v1", "1v1 被邀请 startActivity otherMemberId $memberId")
            GiftController.notifyCloseGiftDialog()
            Activities.get().finish(FirstTimeBeautyGirlActivity::class.java)
            val intent = Intent(context, T1v1Activity::class.java)
            if (context == Util.appContext) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // Source 8 sets show mode 1; with selfSender 2 that makes onCreate use a transparent
            // background instead of live_bg.
            intent.putExtra(
                EXTRA_SHOW_MODE,
                if (source == 8) 1 else 0
            )
            intent.putExtra(EXTRA_LAUNCH_TYPE, LAUNCH_TYPE_INVITE)
            intent.putExtra(EXTRA_INVITE_UID, memberId)
            // 2 marks this user as the invitee, so provideFragment picks the receiver fragment and
            // report() sends its report.
            intent.putExtra(EXTRA_INVITE_SELF_SENDER, 2)
            intent.putExtra(EXTRA_INVITE_CALL_TYPE, callType)
            context.startActivity(intent)
        }

        /**
         * All guards return silently: memberId must be positive and fakeId present. The launch is
         * also dropped if a T1v1Activity is already in the stack, a call is busy, the fake
         * throttle intercepts, the app is in the background or pure mode is on. Otherwise it opens
         * as sender with call type fixed at 2.
         */
        fun startForBeFakeInvitedVideo(
            context: Context?,
            memberId: Int?,
            fakeId: Int?,
            videoUrl: String?,
            callPrice: String?
        ) {
            require(Util.isMainThread())
            LogRecordUtil.record(
                "appLog1v1",
                "1v1 被假视频邀请 [前台:${AppLifecycle.isForeground()}] memberId $memberId fakeTimestamp ${System.currentTimeMillis()} fakeId $fakeId 纯净模式[${AppUpdateUtil.getAppPureMode()}]"
            )
            context ?: return
            if (memberId == null || memberId <= 0) return
            fakeId ?: return
            if (LiveController.isBusy()) {
                return
            }
            if (Activities.get().contains(T1v1Activity::class.java)) {
                return
            }
            if (T1v1Controller.isBusy()) {
                return
            }
            if (T1v1FakeInviteHelper.interceptFakeThrottleFirst()) {
                return
            }
            if (!AppLifecycle.isForeground()) {
                return
            }
            if (AppUpdateUtil.getAppPureMode()) {
                return
            }
            Activities.get().finish(FirstTimeBeautyGirlActivity::class.java)
            val intent = Intent(context, T1v1Activity::class.java)
            if (context == Util.appContext) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(EXTRA_LAUNCH_TYPE, LAUNCH_TYPE_BE_FAKE_INVITE)
            intent.putExtra(EXTRA_INVITE_UID, memberId)
            intent.putExtra(EXTRA_INVITE_SELF_SENDER, 1)
            intent.putExtra(EXTRA_INVITE_CALL_TYPE, 2)
            // Stamped at launch so onCreate can reject an intent delivered too late.
            intent.putExtra(EXTRA_BE_FAKE_INVITE_TIMESTAMP, System.currentTimeMillis())
            intent.putExtra(EXTRA_BE_FAKE_INVITE_ID, fakeId)
            // Optional extras are only put when non-null, so the matching getters return null
            // otherwise.
            videoUrl?.let {
                intent.putExtra(EXTRA_BE_FAKE_VIDEO_URL, it)
            }
            callPrice?.let {
                intent.putExtra(EXTRA_BE_FAKE_CALL_PRICE, it)
            }
            context.startActivity(intent)
        }

        /**
         * Non-fake launches always pass. A fake launch passes only within 10 s; for example,
         * stamped at 1_000_000 and checked at 1_009_999 gives 9_999 < 10000 and passes, while
         * 1_010_000 fails. A missing stamp reads as 0, so the elapsed time is huge and the launch
         * is rejected.
         */
        private fun checkStateAssertFakeTimestamp(activity: T1v1Activity): Boolean {
            if (activity.getLaunchType() != LAUNCH_TYPE_BE_FAKE_INVITE) return true
            return (System.currentTimeMillis() - activity.getFakeInviteTimestamp()) < 10000
        }
    }

    /**
     * These getters read the activity's current intent; once onNewIntent calls setIntent, they
     * return the new extras.
     */
    private fun getLaunchType(): Int {
        return intent.getIntExtra(EXTRA_LAUNCH_TYPE, LAUNCH_TYPE_INVITE)
    }

    private fun getShowMode(): Int {
        return intent.getIntExtra(EXTRA_SHOW_MODE, 0)
    }

    private fun getInviteUid(): Int {
        return intent.getIntExtra(EXTRA_INVITE_UID, -1)
    }

    private fun getInviteSelfSender(): Int {
        return intent.getIntExtra(EXTRA_INVITE_SELF_SENDER, -1)
    }

    private fun getInviteCallType(): Int {
        return intent.getIntExtra(EXTRA_INVITE_CALL_TYPE, 2)
    }

    private fun getFakeInviteTimestamp(): Long {
        return intent.getLongExtra(EXTRA_BE_FAKE_INVITE_TIMESTAMP, 0)
    }

    private fun getFakeInviteId(): Int {
        return intent.getIntExtra(EXTRA_BE_FAKE_INVITE_ID, -1)
    }

    private fun getFakeInviteVideoUrl(): String? {
        return intent.getStringExtra(EXTRA_BE_FAKE_VIDEO_URL)
    }

    private fun getFakeInviteCallPrice(): String? {
        return intent.getStringExtra(EXTRA_BE_FAKE_CALL_PRICE)
    }

    /**
     * The window is made transparent with no dim before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        FixAndroidOOrientationUtil.invoke(this)
        window.setDimAmount(0f)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)

        // Captured before super.onCreate; checkState treats true as a second copy and finishes
        // this one.
        val launched = Activities.get().contains(T1v1Activity::class.java)
        super.onCreate(savedInstanceState)
        LogRecordUtil.record("appLog1v1", "1v1 界面拉起 onCreate")
        // On rejection, returns before the content view, the receiver registration and the
        // observers are set up.
        if (!checkState(launched)) {
            return
        }
        LogRecordUtil.record("appLog1v1", "1v1 界面拉起 onCreate 设置界面UI setContentView")

        // Both window flags are cleared again in release.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //防止截屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        setContentView(binding.root)
        // Lets this screen react to a status-to-null broadcast through the receiver below, in
        // addition to the LiveData observer.
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(
            receiver,
            IntentFilter("com.rendalia.tianmi.action1v1StatusToNull"),
        )

        //普通展示模式或自己发起时显示背景
        val drawable = if (getShowMode() == 0 || getInviteSelfSender() == 1) {
            Util.getDrawable(R.mipmap.live_bg)!!
        } else {
            ColorDrawable(Color.TRANSPARENT)
        }
        // Uses live_bg for normal show mode or when this user is the sender; only a received
        // invite with show mode 1 stays transparent.
        window.setBackgroundDrawable(drawable)
        // commitAllowingStateLoss does not throw if the state has already been saved.
        supportFragmentManager.beginTransaction().replace(R.id.frame, provideFragment())
            .commitAllowingStateLoss()
        // Both observers are lifecycle-bound to this activity.
        T1v1QuickMatchController.isReceiverMatching.observe(this) {
            isSelfReceiverMatching = it
        }
        T1v1Controller.t1v1Status.observe(this) {
            notifyStatusChanged(it)
        }
        report()
    }

    /**
     * Quick match builds a receiver fragment without a uid and again requires a female user.
     * Invite and fake launches choose by selfSender. Any other launch type throws
     * IllegalArgumentException.
     */
    private fun provideFragment(): Fragment {
        if (getLaunchType() == LAUNCH_TYPE_QUICK_MATCH) {
            //不应该出现的boy
            require(Util.self().gender == 2) {
                "unsupported"
            }
            return T1v1ReceiverFragment.newInstance(getLaunchType(), getShowMode())
        } else if (getLaunchType() == LAUNCH_TYPE_INVITE || getLaunchType() == LAUNCH_TYPE_BE_FAKE_INVITE) {
            return when (getInviteSelfSender()) {
                1 -> { //自己发
                    T1v1SenderFragment.newInstance(
                        getLaunchType(),
                        getInviteUid(),
                        getInviteCallType(),
                        getFakeInviteId(),
                        getFakeInviteVideoUrl(),
                        getFakeInviteCallPrice(),
                    )
                }

                2 -> { //被邀请
                    T1v1ReceiverFragment.newInstance(
                        getLaunchType(),
                        getShowMode(),
                        getInviteUid(),
                        getInviteCallType()
                    )
                }

                else -> {
                    // Fallback when selfSender is neither 1 nor 2, for example the -1 default.
                    PureBaseFragment()
                }
            }
        } else {
            throw IllegalArgumentException("unsupported")
        }
    }

    /**
     * Routes the status-to-null broadcast into notifyStatusChanged(null).
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.rendalia.tianmi.action1v1StatusToNull") {
                LogRecordUtil.record(
                    "appLog1v1",
                    "1v1 界面 当前不在栈顶 收到了断开消息"
                )
                notifyStatusChanged(null)
            }
        }
    }

    /**
     * 通话状态为空时按启动模式结束或重新拉起页面
     * 状态为3时延时替换背景 速配模式下提示速配成功
     */
    private fun notifyStatusChanged(data: T1v1StatusInfo?) {
        // A null status (or a null callStatus) is handled by launch type.
        if (data?.callStatus == null) {
            when (getLaunchType()) {
                LAUNCH_TYPE_QUICK_MATCH -> {
                    val quickMatchWindowMode = T1v1QuickMatchController.isQuickMatchWindowMode()
                    val receiverMatching = T1v1QuickMatchController.isReceiverMatching.value == true
                    LogRecordUtil.record("appLog1v1", "1v1 界面 当前模式 速配模式 [小窗模式:${quickMatchWindowMode}][队列中:${receiverMatching}]")
                    // In window mode a null status closes the screen. Otherwise, if the user is
                    // still queued as receiver, the screen is relaunched for waiting. If neither
                    // holds, it stays open.
                    if (quickMatchWindowMode) {
                        finish()
                    } else if (receiverMatching) {
                        //如果化了 那就相当于 这个activity在后台的时候 收到了断开消息
                        //这个时候 如果有机会 走到这个流程 那就重新拉起这个页面
                        startForWaitingQuickMatch(this)
                    }
                }

                LAUNCH_TYPE_INVITE -> {
                    LogRecordUtil.record("appLog1v1", "1v1 界面 当前模式 普通邀请[${getLaunchType()}] finish by null status")
                    finish()
                }

                LAUNCH_TYPE_BE_FAKE_INVITE -> {
                    LogRecordUtil.record(
                        "appLog1v1",
                        "1v1 界面 当前模式 假视频 finish [${status?.callStatus != null}]"
                    )
                    // Finishes only if the previous status had a callStatus, so a fake invite that
                    // never reached any call state is not closed by a null.
                    if (status?.callStatus != null) {
                        finish()
                    }
                }
            }
        }

        if (data?.callStatus == 3) {
            // Removing the pending message first means each status-3 update restarts the 3000 ms
            // delay.
            handler.removeMessages(msgDelayBaseBgTask)
            handler.sendEmptyMessageDelayed(msgDelayBaseBgTask, 3000)
            if (getLaunchType() == LAUNCH_TYPE_QUICK_MATCH) {
                SoundPoolUtil.play(SoundPoolUtil.SoundName.DO_DA)
                Util.showToast("速配成功")
            }
        }

        // Saved after handling, so the checks above compare against the previous value.
        status = data
    }

    override fun onBackPressed() {
        LogRecordUtil.record(
            "appLog1v1",
            "1v1 界面 按返回键 [启动形式:${getLaunchType()}] [通话状态:${status?.callStatus}] [作为接收者速配中:${isSelfReceiverMatching}] [性别:${Util.self().gender}]"
        )
        // Every launch type except quick match swallows the back key entirely.
        if (getLaunchType() != LAUNCH_TYPE_QUICK_MATCH) {
            return
        }
        if (isSelfReceiverMatching == true) { //作为接听者正在速配 禁用返回键
            return
        }
        //速配成功通话中那么也不让返回
        if (status?.callStatus != 1 &&
            status?.callStatus != 2 &&
            status?.callStatus != 3
        ) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        LogRecordUtil.record("appLog1v1", "1v1 界面 onResume")
    }

    override fun onPause() {
        // Cleans up as soon as a finishing activity pauses, instead of waiting for onDestroy.
        if (isFinishing) {
            release()
        }
        super.onPause()
        LogRecordUtil.record("appLog1v1", "1v1 界面 onPause")
    }

    override fun finish() {
        // Runs before super.finish, so the window flags and receiver are cleared while the
        // activity is still being torn down.
        release()
        super.finish()
        LogRecordUtil.record("appLog1v1", "1v1 界面 finish")
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
        LogRecordUtil.record("appLog1v1", "1v1 界面 onDestroy")
    }

    /**
     * Guards release so it runs only once, whichever of onPause, finish or onDestroy calls it
     * first.
     */
    private var released = false
    private fun release() {
        if (released) {
            return
        }
        released = true
        LogRecordUtil.record("appLog1v1", "1v1 界面 停止预览 release")
        Activities.get().finish(InputActivity::class.java)
        Activities.get().finish(QuickChatDialogActivity::class.java)
        Activities.get().finish(T1v1FakeForBoyActivity::class.java)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //清除防止截屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // A duplicate instance must not stop the preview owned by the instance that stays.
        if (!duplicated) {
            T1v1Controller.liveSDKManager.stopPreview()
        }
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(receiver)
        handler.removeMessages(msgDelayBaseBgTask)
    }

    /**
     * Acts only when the previous status is not 2 or 3. The branch conditions read the old intent,
     * because setIntent runs only inside the chosen branch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogRecordUtil.record(
            "appLog1v1",
            "1v1 界面 onNewIntent [启动形式:${getLaunchType()}] [通话状态:${status?.callStatus}] [性别:${Util.self().gender}] "
        )
        if (status?.callStatus != 3 &&
            status?.callStatus != 2) {
            // Case: female user in quick match with status 1 gets a new launch; the new extras are
            // handed to the view model, with -1 defaults and null if the intent is null.
            if (
                getLaunchType() == LAUNCH_TYPE_QUICK_MATCH &&
                Util.self().gender == 2 &&
                status?.callStatus == 1) {
                setIntent(intent)
                LogRecordUtil.record("appLog1v1", "1v1 界面 onNewIntent 变化 女用户速配时被邀请")
                replaceTypeViewModel.process(
                    intent?.getIntExtra(EXTRA_LAUNCH_TYPE, LAUNCH_TYPE_INVITE),
                    intent?.getIntExtra(EXTRA_INVITE_UID, -1),
                    intent?.getIntExtra(EXTRA_INVITE_SELF_SENDER, -1),
                    intent?.getIntExtra(EXTRA_INVITE_CALL_TYPE, -1))
            } else if (
                getLaunchType() == LAUNCH_TYPE_QUICK_MATCH &&
                Util.self().gender == 2 &&
                status?.callStatus == null) {
                setIntent(intent)
                LogRecordUtil.record("appLog1v1", "1v1 界面 onNewIntent 变化 通话结束恢复坐等")
                replaceTypeViewModel.process(
                    intent?.getIntExtra(EXTRA_LAUNCH_TYPE, LAUNCH_TYPE_QUICK_MATCH),
                    null,
                    null,
                    null
                )
            } else if (getLaunchType() == LAUNCH_TYPE_BE_FAKE_INVITE) {
                setIntent(intent)
                LogRecordUtil.record("appLog1v1", "1v1 界面 onNewIntent 变化 真邀请替换掉假邀请")
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frame, provideFragment())
                    .commitAllowingStateLoss()
            }
            // Re-evaluated from the current intent, which is the new one only if a branch above
            // called setIntent.
            val drawable = if (getShowMode() == 0 || getInviteSelfSender() == 1) {
                Util.getDrawable(R.mipmap.live_bg)!!
            } else {
                ColorDrawable(Color.TRANSPARENT)
            }
            window.setBackgroundDrawable(drawable)
        }
    }

    private fun report() {
        // Reports only invites this user received (selfSender 2).
        if (getLaunchType() == LAUNCH_TYPE_INVITE && getInviteSelfSender() == 2) {
            T1v1ReportUtil.reportBeInvitedOpenWindowed(getInviteUid()) //上报
        }
    }

    /**
     * The notification is cleared and the three listed activities are finished even when this
     * instance is about to finish as a duplicate.
     */
    private fun checkState(launched: Boolean): Boolean {
        T1v1BeInvitedHelper.clearT1v1Notification() //清除通知栏通知
        Activities.get().finish(StreamPreviewActivity::class.java)
        Activities.get().finish(QuickRechargeActivity::class.java)
        Activities.get().finish(QuickChatDialogActivity::class.java)
        if (launched) {
            LogRecordUtil.record("appLog1v1", "1v1 界面拉起 to finish duplicated")
            duplicated = true
            // finish also runs release here; duplicated is set first so that stopPreview is
            // skipped.
            finish()
            return false
        }
        if (!checkStateAssertFakeTimestamp(this)) {
            LogRecordUtil.record("appLog1v1", "1v1 界面拉起 to finish ban fake timestamp to old")
            finish()
            return false
        }
        return true
    }
}
