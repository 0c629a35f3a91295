/*
 * Shows a live room anchor's avatar, head frame, nickname or live duration, follow and fans group
 * buttons, and charm level progress. It observes LiveController.roomInfo, and when the room
 * changes it clears the old extra info, redraws, and fetches RoomExtraInfo for the new room. Gift
 * messages from IM and local follow broadcasts then change the shared anchorExtraInfo and call
 * update(), which redraws everything from liveRoomAnchorInfo and anchorExtraInfo. Both receivers
 * are registered on attach and removed on detach, where pending timer ticks are also cancelled.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.live.LiveRoomUserInfo
import com.rendalia.tianmi.bean.live.RoomExtraInfo
import com.rendalia.tianmi.databinding.ViewArchorInfoBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.message.LiveGiftMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import kotlin.math.max

class AnchorInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout's views directly into this view, so binding.root is
     * this view.
     */
    val binding = ViewArchorInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Id of the room being shown: it filters gift messages and is passed to the user card and the
     * follow request, and only bindLiveData changes it.
     */
    var requestRoomId: String? = null

    var liveRoomAnchorInfo: LiveRoomUserInfo? = null
    var anchorExtraInfo: RoomExtraInfo? = null

    /**
     * Elapsed live time in seconds. While it is zero the timer has not been seeded, so later
     * update() calls don't restart the count.
     */
    private var livingTime = 0L
    /**
     * Message code for one timer tick, also used to cancel pending ticks.
     */
    private val msgLivingTimeTask = 298

    // Ticks once per second, showing the anchor's live duration in the nickname field
    private val viewHandler =
        Handler(Looper.getMainLooper()) {
            if (it.what == msgLivingTimeTask) {
                // Dropping queued ticks before rescheduling keeps at most one tick pending, so
                // extra sends can't make the clock run faster.
                it.target.removeMessages(msgLivingTimeTask)
                livingTime++
                binding.nickname.text = TimeDateUtil.connectingTime(livingTime, true)
                it.target.sendEmptyMessageDelayed(msgLivingTimeTask, 1000)
            }
            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            true
        }

    /**
     * Created on first registration, and the same instance is later unregistered in
     * onDetachedFromWindow.
     */
    private val resultReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.rendalia.tianmi.actionUserFollow") {
                    // A missing extra reads as 0, which matches only an anchor whose id is 0.
                    val memberId = intent.getIntExtra("memberId", 0)
                    liveRoomAnchorInfo?.let {
                        if (memberId == it.id) {
                            // Any action other than "followed", including a missing one, counts as
                            // unfollow and sets followMember to 0.
                            val followed = "followed" == intent.getStringExtra("action")
                            anchorExtraInfo?.followMember = if (followed) 1 else 0
                            update()
                        }
                    }
                }
            }
        }
    }

    // Applies the anchor level progress carried by gift messages, only when it moves forward
    private val receiver: (LiveMessage) -> Unit = {
        Util.runOnUIThread {
            // Runs on the UI thread, so these changes to anchorExtraInfo happen on the same thread
            // as update(). Messages for other rooms are ignored.
            if (it.roomId == requestRoomId) {
                if (it is LiveGiftMessage) {
                    if (
                        it.anchorExpPercent != null &&
                        it.anchorLevelUpExp != null &&
                        it.anchorLevel != null
                    ) {
                        // A higher level replaces all three values whatever the exp. For example,
                        // stored level 3 and message level 4 is accepted. If anchorExtraInfo is
                        // null, copy gives null and the view keeps its empty state.
                        if (it.anchorLevel!! > (anchorExtraInfo?.anchorLevel ?: 0)) {
                            anchorExtraInfo =
                                anchorExtraInfo?.copy(
                                    anchorLevelUpExp = it.anchorLevelUpExp,
                                    anchorExpPercent = it.anchorExpPercent,
                                    anchorLevel = it.anchorLevel
                                )
                            update()
                        } else if (
                            it.anchorLevel ==
                                (anchorExtraInfo?.anchorLevel ?: 0) &&
                                it.anchorLevelUpExp!! < (anchorExtraInfo?.anchorLevelUpExp ?: Int.MAX_VALUE)
                        ) {
                            // At the same level, a message is accepted only if its
                            // anchorLevelUpExp is below the stored one. With stored 500, 420 is
                            // taken and 600 is ignored. With no stored value, Int.MAX_VALUE lets
                            // any value pass.
                            anchorExtraInfo =
                                anchorExtraInfo?.copy(
                                    anchorLevelUpExp = it.anchorLevelUpExp,
                                    anchorExpPercent = it.anchorExpPercent,
                                    anchorLevel = it.anchorLevel
                                )
                            update()
                        }
                    }
                }
            }
        }
    }

    init {
        // Tapping anywhere opens the user card for the current anchor id and room. Either value
        // may be null.
        ViewUtil.setOnClickCallback(binding.root) {
            LiveRoomUserCardDialog(
                it.context!!,
                liveRoomAnchorInfo?.id,
                requestRoomId
            ).show()
        }
        ViewUtil.setOnClickCallback(binding.follow) {
            requestFollow()
        }
        ViewUtil.setOnClickCallback(binding.fansGroupButton) {
        }
        // Both fields are still null here, so this draws the empty state.
        update()
        // If no lifecycle owner is found, the view never observes room changes and stays empty
        // unless its fields are set from outside.
        bindLiveData(ViewUtil.getLifecycleOwner(this))
        // Turning off clipping lets children draw outside their own bounds and this view's.
        clipChildren = false
        clipToPadding = false
    }

    private fun bindLiveData(lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner == null) return
        LiveController.roomInfo.observe(lifecycleOwner) {
            // Only a change of room id resets state, so repeated emissions for the same room don't
            // refetch. A null value clears the room and anchor.
            if (requestRoomId != it?.roomId) {
                requestRoomId = it?.roomId
                liveRoomAnchorInfo = it?.anchorInfo
                // Clearing first keeps the previous room's follow state and level from showing
                // while the new request is pending.
                anchorExtraInfo = null
                update()
                requestAnchorInfo(it?.roomId)
            }
        }
    }

    /**
     * Redraws the whole view from the current fields. It can be called any number of times and is
     * also public.
     */
    fun update() {
        liveRoomAnchorInfo?.let {
            ViewUtil.loadThumbnails(
                binding.avatar.binding.headView,
                it.cover,
                Util.dpToPx(35),
                transform = ViewUtil.transformCropCircle
            )
        } ?: let {
            binding.avatar.binding.headView.setImageResource(R.drawable.shape_ffffff_oval)
        }

        liveRoomAnchorInfo?.let {
            // When the viewer is the anchor, the nickname field shows the live timer instead. The
            // timer starts only once anchorExtraInfo exists, which the update() after the
            // extra-info response provides.
            if (Util.self().id == it.id) {
                startAnchorLivingTime()
            } else {
                binding.nickname.text = it.nickname ?: ""
            }
        } ?: let {
            binding.nickname.text = ""
        }

        // Follow is hidden when the viewer already follows or is the anchor, and the fans group
        // button shows in exactly those cases, so only one of them is visible.
        anchorExtraInfo?.let { roomExtraInfo ->
            binding.follow.visibility = if (roomExtraInfo.followMember == 1 || (
                        liveRoomAnchorInfo != null &&
                                liveRoomAnchorInfo!!.id == Util.self().id)) GONE else VISIBLE
            binding.fansGroupButton.visibility = if (roomExtraInfo.followMember == 1 || (
                        liveRoomAnchorInfo != null &&
                                liveRoomAnchorInfo!!.id == Util.self().id)) VISIBLE else GONE
            binding.desc.text = "需${roomExtraInfo.anchorExpDesc}魅力升级"
            // The percent is scaled to 0..1, so 45 becomes 0.45, and null becomes 0.
            binding.progress.setProgress((roomExtraInfo.anchorExpPercent ?: 0) / 100f)
            ViewUtil.load(binding.avatar.binding.headFrameView, roomExtraInfo.headframeUrl)
        } ?: let {
            binding.follow.visibility = GONE
            binding.fansGroupButton.visibility = GONE
            binding.desc.text = "需魅力提升等级"
            // Without extra info the bar is drawn full.
            binding.progress.setProgress(1f)
            binding.avatar.binding.headFrameView.setImageResource(R.color.transparent)
        }
    }

    private fun requestAnchorInfo(roomId: String?) {
        if (roomId == null) return
        // On success the whole extra info is replaced and the view redrawn. If the request fails,
        // the field stays null.
        getApi2(this).roomExtraInfo(roomId, object : ApiRespListener<RoomExtraInfo>() {
            override fun onSuccess(t: RoomExtraInfo) {
                anchorExtraInfo = t
                update()
            }
        })
    }

    private fun requestFollow() {
        liveRoomAnchorInfo?.let { anchor ->
            val id = anchor.id
            // The loading dialog stays up until either callback dismisses it.
            val dialog = LoadingDialog.Builder(context!!).create()
            dialog.show()
            getApi2(this).roomFollow2(
                id,
                requestRoomId.toString(),
                object : ApiRespListener<Any>() {
                    override fun onSuccess(t: Any?) {
                        dialog.dismiss()
                        liveRoomAnchorInfo?.let {
                            // The result is ignored if the anchor changed while the request was
                            // running.
                            if (id == it.id) {
                                // This view's own resultReceiver also gets this broadcast and sets
                                // followMember to 1 again, which changes nothing. Other registered
                                // receivers learn of the follow the same way.
                                LocalBroadcastManager.getInstance(Util.appContext!!)
                                    .sendBroadcast(
                                        Intent("com.rendalia.tianmi.actionUserFollow")
                                            .putExtra("memberId", id)
                                            .putExtra("action", "followed")
                                    )
                                Util.showToast(R.string.followed)
                                anchorExtraInfo?.followMember = 1
                                update()
                            }
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        // On failure the follow state is left unchanged.
                        dialog.dismiss()
                    }
                }
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter()
        filter.addAction("com.rendalia.tianmi.actionUserFollow")
        LocalBroadcastManager.getInstance(Util.appContext!!)
            .registerReceiver(resultReceiver, filter)
        // Subscribes only to "liveRoom:gift" messages, which feed the level progress handler.
        IMMessageHelper.registerLiveMessageReceiver(
            receiver,
            "liveRoom:gift"
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(Util.appContext!!).unregisterReceiver(resultReceiver)
        IMMessageHelper.unRegisterLiveMessageReceiver(
            receiver
        )
        // Stops the ticks so the handler no longer writes to a detached view.
        viewHandler.removeMessages(msgLivingTimeTask)
    }

    /**
     * Seeds livingTime from the live start time. For example, a start 90,000 ms ago gives 90, and
     * the immediate first tick then shows 91. A missing start time counts as now and gives 0, and
     * max clamps a start time in the future to 0.
     */
    private fun startAnchorLivingTime() {
        val extraInfo = anchorExtraInfo
        if (livingTime == 0L && extraInfo != null) {
            val liveStartTime = extraInfo.liveStartTime ?: System.currentTimeMillis()
            livingTime = max(0L, System.currentTimeMillis() - liveStartTime) / 1000
            viewHandler.removeMessages(msgLivingTimeTask)
            viewHandler.sendEmptyMessage(msgLivingTimeTask)
        }
    }
}
