/*
 * Shows received messages in a two-slot banner that slides down from above the screen. The first
 * add binds the message and animates the banner in. Later messages fade in over the second slot
 * and are then copied into the first, which restarts the three-second timer. The timer, a swipe
 * and a tap on the content all end in dismiss, which slides the banner back up and resets showing.
 * clear does the same at once and is also called on detach.
 */
package com.rendalia.tianmi.main.letter.widgets.topnew

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.ViewLetterTopNewMessageBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.sdk.rong.conversation.UserInfoManager
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import io.rong.imkit.RongContext
import io.rong.imlib.model.Message

/**
 * Banner of the latest private message. A message that arrives while one is shown fades in over
 * it in the second slot; the banner slides away after a few seconds or when swiped up.
 */
class TopNewChatMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewLetterTopNewMessageBinding.inflate(LayoutInflater.from(context), this)

    private val defaultTransY by lazy { -Util.dpToPx(120).toFloat() }
    private val showTransY = 0f
    private val keepTime = 3000L

    /**
     * Set from add until the dismiss animation ends or clear runs. While it is null, the next add
     * starts a new banner.
     */
    private var showing: Message? = null
    /**
     * touched is true while a finger is down. dismissed records that the timer fired during that
     * touch, so the banner leaves when the finger lifts rather than under it.
     */
    private var touched = false
    private var dismissed = false
    private var prevY = 0f

    private val dismissRunnable = Runnable {
        if (touched) {
            dismissed = true
        } else {
            dismiss()
        }
    }

    init {
        alpha = 0f
        translationY = defaultTransY
        visibility = View.GONE
        // Clickable, so super.onTouchEvent accepts ACTION_DOWN and the rest of a drag on the
        // banner itself keeps reaching onTouchEvent.
        isClickable = true
        binding.topMessageContent.setOnClickListener {
            val message = showing ?: return@setOnClickListener
            // A targetId that is not a number is passed as null. The nickname is taken from the
            // first slot.
            ConversationActivity.startPrivateChat(it.context, message.targetId?.toIntOrNull(), binding.nickname.text?.toString())
            removeCallbacks(dismissRunnable)
            dismiss()
        }
    }

    fun add(message: Message) {
        val first = showing == null
        showing = message
        if (first) {
            bind(message, binding.avatar, binding.nickname, binding.desc)
            binding.avatar2.alpha = 0f
            binding.nickname2.alpha = 0f
            binding.desc2.alpha = 0f
            show()
        } else {
            // The newer message fades in over the current one, then takes the first slot.
            bind(message, binding.avatar2, binding.nickname2, binding.desc2)
            listOf<View>(binding.avatar2, binding.nickname2, binding.desc2).forEach {
                it.animate().cancel()
                // The cancel above drops the end action of an earlier fade. With messages A, B and
                // C arriving in quick succession, only C is copied into the first slot.
                it.animate().alpha(1f).setDuration(200L).withEndAction {
                    bind(message, binding.avatar, binding.nickname, binding.desc)
                    it.alpha = 0f
                }.start()
            }
            removeCallbacks(dismissRunnable)
            postDelayed(dismissRunnable, keepTime)
        }
    }

    fun clear() {
        removeCallbacks(dismissRunnable)
        animate().cancel()
        showing = null
        alpha = 0f
        translationY = defaultTransY
        visibility = View.GONE
    }

    private fun bind(message: Message, avatar: ImageView, nickname: TextView, desc: TextView) {
        val userInfo = UserInfoManager.getInstance(context).getUserInfo(message.targetId ?: "")
        nickname.text = userInfo?.name ?: ""
        avatar.loadThumbnails(userInfo?.portraitUri?.toString(), Util.dpToPx(44), transformation = ViewUtil.transformCropCircle)
        val content = message.content
        desc.text = content?.let {
            // The summary comes from the message template registered for the content's class. With
            // no template or no content, the text is empty.
            RongContext.getInstance().getMessageTemplate(it.javaClass)?.getContentSummary(context, it)
        } ?: ""
    }

    private fun show() {
        SoundPoolUtil.play(SoundPoolUtil.SoundName.DO_DA)
        visibility = View.VISIBLE
        removeCallbacks(dismissRunnable)
        animate().cancel()
        animate().alpha(1f).translationY(showTransY).setInterpolator(DecelerateInterpolator())
            .setDuration(200L).withEndAction {
                // The timer starts only after the slide-in ends, so the banner stays fully shown
                // for 3 s.
                postDelayed(dismissRunnable, keepTime)
            }.start()
    }

    private fun dismiss() {
        dismissed = false
        removeCallbacks(dismissRunnable)
        animate().cancel()
        animate().alpha(0f).translationY(defaultTransY).setInterpolator(AccelerateInterpolator())
            .setDuration(200L).withEndAction {
                // Clearing showing only at the end of the slide-out makes the next add take the
                // first-message path.
                showing = null
                visibility = View.GONE
            }.start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touched = true
            prevY = ev.rawY
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            touched = false
            if (dismissed) dismiss()
        }
        // A vertical drag is taken over from the click target.
        return ev.action == MotionEvent.ACTION_MOVE && Math.abs(ev.rawY - prevY) > Util.dpToPx(8)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touched = true
            MotionEvent.ACTION_MOVE -> {
                // Clamped between the hidden and resting positions, so the banner can only be
                // pushed up. A finger moving 30 px up moves it 30 px up.
                translationY = (translationY + event.rawY - prevY).coerceIn(defaultTransY, showTransY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touched = false
                // Past a third of the hidden offset, that is below -40 dp, the banner leaves. For
                // example, -50 dp dismisses it, while -30 dp slides it back to 0.
                if (dismissed || translationY < defaultTransY / 3) {
                    dismiss()
                } else {
                    animate().translationY(showTransY).setDuration(200).setInterpolator(DecelerateInterpolator()).start()
                }
            }
        }
        prevY = event.rawY
        return super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }
}
