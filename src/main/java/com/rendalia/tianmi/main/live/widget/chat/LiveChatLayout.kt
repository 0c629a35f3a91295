/*
 * Shows a live room's chat list with a tip line and an input trigger, kept in step with the
 * current room from LiveController. Attaching registers an IM message callback, a local broadcast
 * receiver and two forever observers, and detaching removes all of them, so updates arrive only
 * while the view is in a window. Incoming messages and the tip go into the shared adapter, and a
 * change of room id clears it and re-adds the tip. The room status and the rect from
 * getPKStreamViewRectOfScreen set the chat list height. showInput opens InputActivity and lifts
 * the list by the keyboard height until the input closes.
 */
package com.rendalia.tianmi.main.live.widget.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.bean.live.LiveRoomInfo
import com.rendalia.tianmi.databinding.LayoutLiveChatBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LiveTipMessage
import com.rendalia.tianmi.main.live.widget.LiveChatRecyclerView
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class LiveChatLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    val binding = LayoutLiveChatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Room id from the latest room info. It is null until the first update, and while it is null
     * showInput only shows a toast.
     */
    private var requestRoomId: String? = null
    /**
     * Kept so the tip can be re-added after the list is cleared for a new room.
     */
    private var tipMessage: String? = null

    /**
     * Views lifted by the keyboard height while the input is open.
     */
    private val transYViews: Array<LiveChatRecyclerView> by lazy {
        arrayOf(binding.chat)
    }

    internal val adapter by lazy { LiveChatAdapter() }

    init {
        // chat list height scales as 240/640 of the screen height
        binding.chat.layoutParams = (binding.chat.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Rounded to the nearest pixel: a 1920 px screen gives 1920 / 640 * 240 = 720, plus
            // 0.5, truncated to 720.
            height = (Util.getScreenHeight() / 640f * 240f + 0.5f).toInt()
        }
        // With no item animator, appended messages appear without animation.
        binding.chat.itemAnimator = null
        binding.chat.adapter = adapter

        ViewUtil.setOnClickCallback(binding.input) {
            showInput()
        }
    }

    /**
     * Replaces the list with just the tip, or leaves it empty for a null or empty tip; it uses an
     * empty room id if none is known yet.
     */
    fun setTip(tip: String?) {
        tipMessage = tip
        adapter.clear()
        if (!tip.isNullOrEmpty()) {
            adapter.add(LiveTipMessage(requestRoomId ?: "", tip))
        }
    }

    /**
     * Opens InputActivity prefilled with draft. Sent text goes to LiveChatController with the room
     * id captured here, so a later room change does not redirect it.
     */
    fun showInput(draft: String = "") {
        requestRoomId?.let { roomId ->
            InputActivity.start(context, false, 48, "说点什么…", draft, false, true, object : InputActivity.InputListener {
                override fun onActivityCreated(activity: InputActivity) {
                    // Held so that a status 0 update can close the activity.
                    inputActivity = activity
                }

                override fun onKeyBoardHeightChanged(keyboardHeight: Int) {
                    transYViews.forEach {
                        // Cancelling first stops a running translation from overriding the new
                        // target.
                        it.animate().cancel()
                        it.animate().translationY(-keyboardHeight.toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(250).start()
                    }
                }

                override fun onInput(inputText: CharSequence) {
                    LiveChatController.sendRoomText(roomId, inputText.toString())
                }

                override fun onClosed(draft: CharSequence) {
                    inputActivity = null
                    transYViews.forEach {
                        it.animate().cancel()
                        it.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(250).start()
                    }
                }
            })
        } ?: Util.showToast("正在加入房间.请稍等")
    }

    /**
     * Runs on every room info change. The clear-and-tip step runs only when the room id differs,
     * which includes the first update and a change to null.
     */
    private val liveRoomInfoObserver = Observer<LiveRoomInfo?> {
        if (requestRoomId != it?.roomId) {
            adapter.clear()
            tipMessage?.let { tip ->
                if (tip.isNotEmpty()) {
                    adapter.add(LiveTipMessage(it?.roomId ?: "", tip))
                }
            }
        }
        requestRoomId = it?.roomId
        // Status 0 closes any open input, 1 restores the screen-ratio height, and 2 fits the list
        // below the rect.
        when (it?.status) {
            0 -> {
                inputActivity?.run {
                    superBackPressed()
                }
                inputActivity = null
            }
            1 -> {
                binding.chat.layoutParams = (binding.chat.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = (Util.getScreenHeight() / 640f * 240f + 0.5f).toInt()
                }
            }
            2 -> {
                LiveController.getPKStreamViewRectOfScreen().value?.let {
                    // A zero-height rect is skipped, so the previous height stays.
                    if (it.height() != 0) {
                        binding.chat.layoutParams = (binding.chat.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Height is the screen height in pixels plus the status bar, minus the
                            // rect's bottom and a further 53 dp and 74 dp.
                            height = Util.dpToPx(resources.configuration.screenHeightDp) + ViewUtil.getStatusBarHeight() - it.bottom - Util.dpToPx(53) - Util.dpToPx(74)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same height as status 2 when the rect changes, since the rect may arrive after
     * the room info.
     */
    private val pkStreamViewRectObserver = Observer<Rect> {
        LiveController.roomInfo.value?.let { roomInfo ->
            if (roomInfo.status == 2) {
                if (it.height() != 0) {
                    binding.chat.layoutParams = (binding.chat.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = Util.dpToPx(resources.configuration.screenHeightDp) + ViewUtil.getStatusBarHeight() - it.bottom - Util.dpToPx(53) - Util.dpToPx(74)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        IMMessageHelper.registerLiveMessageReceiver(
            receiver,
            "liveRoom:enter",
            "liveRoom:text",
            "liveRoom:followAnchor",
            "liveRoom:gift",
            "liveRoom:kickMember",
            "liveRoom:banSpeak",
            "liveRoom:cancelMute",
            "liveRoom:tip",
            "liveRoom:setAdmin",
            "liveRoom:cancelAdmin"
        )

        // Listens for a draft broadcast that reopens the input with prefilled text.
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(resultReceiver, IntentFilter().apply {
            addAction("com.rendalia.tianmi.actionLiveAtInput")
        })

        // observeForever is not bound to a lifecycle, so the removals in onDetachedFromWindow are
        // needed to release this view.
        LiveController.roomInfo.observeForever(liveRoomInfoObserver)
        LiveController.getPKStreamViewRectOfScreen().observeForever(pkStreamViewRectObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)

        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)

        LiveController.roomInfo.removeObserver(liveRoomInfoObserver)
        LiveController.getPKStreamViewRectOfScreen().removeObserver(pkStreamViewRectObserver)
    }

    private var inputActivity: InputActivity? = null

    /**
     * Each message is appended through Util.runOnUIThread instead of on the calling thread.
     */
    private val receiver: (LiveMessage) -> Unit = {
        Util.runOnUIThread {
            adapter.add(it)
        }
    }

    /**
     * Lazy, so one instance is registered on attach and the same instance is unregistered on
     * detach.
     */
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "com.rendalia.tianmi.actionLiveAtInput") {
                    intent.getStringExtra("draft")?.let {
                        // An empty draft does not open the input.
                        if (it.isNotEmpty()) {
                            showInput(it)
                        }
                    }
                }
            }
          }
    }
}
