/*
 * Implements a hold-to-talk voice recording overlay that stays hidden until a press on a view
 * using voiceOnTouchListener shows it. On press it starts RecordUtil with a 60-second cap and a
 * main-thread Handler loop that updates a volume or countdown display every 500 ms. Dragging more
 * than 150 px above the pressed view switches the hint to cancel, and release either keeps or
 * discards the recording. When RecordUtil reports a finished file, the callback checks the
 * conversation set by setup and the send permission from PrivateChatViewModel data, then sends
 * through RongIMMessageSender. releaseVoiceView resets the overlay and stops the loop on every
 * exit path.
 */
package com.rendalia.tianmi.main.letter.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.LayoutVoiceViewBinding
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatUtil
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.personal.profile.userinfo.album.ShakeUtil
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.RecordUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import io.rong.imlib.model.Conversation

class ConversationVoiceLayout : ConstraintLayout {
    /**
     * Inflating with this as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    val binding = LayoutVoiceViewBinding.inflate(LayoutInflater.from(context), this)
    private var ct: Conversation.ConversationType? = null
    private var targetId: Int? = null
    /**
     * Cap in milliseconds, shared by RecordUtil.startRecord and the countdown in updateHandler.
     */
    private val maxRecordTime = 60 * 1000
    private var startTimestamp = 0L
    /**
     * Lazy, so the activity lookup waits until first use; it stays null if ViewUtil finds no
     * FragmentActivity, and then nothing is observed.
     */
    private val pcViewModel: PrivateChatViewModel? by lazy {
        ViewUtil.getFragmentActivity(this@ConversationVoiceLayout)?.let {
            ViewModelProvider(it).get(PrivateChatViewModel::class.java)
        }
    }
    private var privateDetailBean: PrivateDetailBean? = null
    private var userInfo: UserInfo? = null
    /**
     * Fallback passed to Util.canSend while no PrivateDetailBean has arrived.
     */
    private val defaultCanSendType = 14
    private var selfBubbleUrl9: String? = null
    private var bubbleTextColor: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        bubbleTextColor = Util.self().bubbleTextColor ?: "#ffffff"
        // An empty listener makes the overlay clickable, so it takes touches that would otherwise
        // reach views beneath it.
        setOnClickListener { }
        binding.imgvCancel.setOnClickListener {
            releaseVoiceView()
        }
        selfBubbleUrl9 = Util.self().bubbleUrl9
        // This only subscribes if a lifecycle owner can be resolved when the view is constructed.
        // Otherwise privateDetailBean and userInfo stay null, and sending falls back to
        // defaultCanSendType and the self bubble.
        ViewUtil.getLifecycleOwner(this)?.let {
            pcViewModel?.apply {
                privateDetail?.observe(it) {
                    privateDetailBean = it
                }
                userInfo?.observe(it) {
                    this@ConversationVoiceLayout.userInfo = it
                }
            }
        }
    }

    /**
     * Must run before a recording completes, or the completion callback skips sending and only
     * releases the overlay.
     */
    fun setup(ct: Conversation.ConversationType, targetId: Int) {
        this.ct = ct
        this.targetId = targetId
    }

    private val msgUpdateTask = 0xfd
    private val updateHandler = Handler(Looper.getMainLooper()) {
        if (it.what == msgUpdateTask) {
            // Clears pending ticks so only one 500 ms chain runs at a time.
            it.target.removeMessages(msgUpdateTask)
            // Amplitude is divided by 35 and capped at 200: 3,500 gives 100, and 14,000 gives 400,
            // which is capped to 200.
            var amp = Math.min(200, RecordUtil.getMaxAmplitude() / 35)
            var elapsedTime = System.currentTimeMillis() - startTimestamp
            // Whole seconds left. With 51,200 ms elapsed, (60,000 − 51,200) / 1000 = 8, which is
            // under 10, so countdown text replaces the volume bars; max(0, …) keeps it from going
            // negative.
            var time = (maxRecordTime - elapsedTime) / 1000
            if (time < 10) {
                binding.imgvVolume.setContent("${Math.max(0, time)}s后将结束录音")
            } else {
                binding.imgvVolume.addVoiceSize(amp)
            }
            // Rescheduling stops once elapsed time passes the cap, ending the loop without
            // releaseVoiceView.
            if (elapsedTime <= maxRecordTime) {
                it.target.sendEmptyMessageDelayed(msgUpdateTask, 500)
            }
        }
        return@Handler true
    }

    /**
     * Returning true for every action keeps the whole gesture, from DOWN through UP or CANCEL,
     * delivered to this listener.
     */
    val voiceOnTouchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                visibility = View.VISIBLE
                updateVolumeView()
                // Clears countdown text left over from a previous recording.
                binding.imgvVolume.setContent("")
                ShakeUtil.vibrator(v.context, 300L)
                // The first lambda only resets the overlay; the second gets the file path and a
                // time value that is divided by 1000 before sending, so 4,600 becomes 4.
                RecordUtil.startRecord(
                    maxRecordTime.toLong(), { releaseVoiceView() },
                    { path, time ->
                        run {
                            if (ct != null && targetId != null) {
                                // Permission uses canSendType from the observed detail, or 14,
                                // checked together with 8.
                                if (Util.canSend(
                                        privateDetailBean?.canSendType ?: defaultCanSendType,
                                        8
                                    )
                                ) {
                                    // Bubble style is refreshed from the latest detail at send
                                    // time, falling back to the user's own values and then to
                                    // white text.
                                    selfBubbleUrl9 = privateDetailBean?.bubbleUrl9 ?: Util.self().bubbleUrl9
                                    bubbleTextColor = privateDetailBean?.bubbleTextColor ?: Util.self().bubbleTextColor?: "#ffffff"
                                    // With online-invisible enabled, a toast is shown and nothing
                                    // is sent.
                                    if (userInfo != null && userInfo!!.onlineInvisibleEnable == 1) {
                                        Util.showToast(Util.getString(R.string.onlineInvisibleEnableToast))
                                        return@run
                                    } else {
                                        RongIMMessageSender.sendVoiceMsg(
                                            ct!!,
                                            targetId!!,
                                            path,
                                            null,
                                            (time / 1000).toInt(),
                                            selfBubbleUrl9,
                                            bubbleTextColor
                                        )
                                    }
                                } else {
                                    // When Util.canSend refuses, this call is made instead of
                                    // sending.
                                    PrivateChatUtil.updateUserLevelInfo(Any())
                                }
                            }
                            releaseVoiceView()
                        }
                    }
                )
            }
            MotionEvent.ACTION_MOVE -> {
                // event.y is relative to the pressed view, so values at or below −150 mean the
                // finger is at least 150 px above its top.
                if (event.y.toInt() > -150) {
                    binding.tvTip.text = "松开发送 上滑取消"
                    binding.imgvCancel.background =
                        Util.getDrawable(R.mipmap.icon_voice_cancel_grey)
                } else {
                    binding.tvTip.text = "取消"
                    binding.imgvCancel.background =
                        Util.getDrawable(R.mipmap.icon_voice_cancel_white)
                }

            }
            MotionEvent.ACTION_UP -> {
                // The same threshold as ACTION_MOVE decides the outcome: stopRecord() inside the
                // send zone, stopRecord(false) in the cancel zone and on ACTION_CANCEL.
                if (event.y.toInt() > -150) {
                    RecordUtil.stopRecord()
                    v.performClick()
                } else RecordUtil.stopRecord(false)
                releaseVoiceView()
            }
            MotionEvent.ACTION_CANCEL -> {
                RecordUtil.stopRecord(false)
                releaseVoiceView()
            }
            else -> {}
        }
        true
    }

    /**
     * Shared reset used by the cancel button, finger release, gesture cancel and both RecordUtil
     * callbacks.
     */
    private fun releaseVoiceView() {
        binding.tvTip.text = "松开发送 上滑取消"
        binding.imgvVolume.setContent("")
        binding.imgvCancel.background = Util.getDrawable(R.mipmap.icon_voice_cancel_grey)
        updateHandler.removeMessages(msgUpdateTask)
        visibility = View.GONE
    }

    /**
     * Removing first and then resetting startTimestamp keeps a repeated press from running two
     * tick chains against a stale start time.
     */
    private fun updateVolumeView() {
        updateHandler.removeMessages(msgUpdateTask)
        startTimestamp = System.currentTimeMillis()
        updateHandler.sendEmptyMessageDelayed(msgUpdateTask, 500)
    }

    /**
     * Stops the tick loop so it does not keep posting to a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateHandler.removeMessages(msgUpdateTask)
    }
}
