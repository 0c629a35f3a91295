/*
 * Shows a queue of incoming cards one at a time as a panel that slides down from above the screen,
 * fades in, and hides itself after each card's remindShowTime. Cards go into `datas`, and the head
 * of the list is the one on screen. show() animates the head in and then starts dismissRunnable.
 * Every hide goes through runDismiss() and then dismissOrShowNext(), which animates out, removes
 * the head and shows the next card. A vertical drag can push the card off, and while a finger is
 * down any dismissal waits until it lifts.
 */
package com.rendalia.tianmi.main.chatup.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.ChatUpV3CardInfo
import com.rendalia.tianmi.databinding.ViewChatupv3FloatBinding
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

@SuppressLint("ClickableViewAccessibility")
class TopNewChatUpV3FloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, runDismiss() only records
     * the request in `dismissed` instead of hiding the card under the finger.
     */
    private var touched = false
    private val binding = ViewChatupv3FloatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Hidden position, 215 dp above the laid-out top; it is also the base for the drag-dismiss
     * threshold.
     */
    private val defaultTransY by lazy {
        Util.dpToPx(-215).toFloat()
    }
    /**
     * Visible position is the top system inset, so the card lands below the status bar; it is read
     * once and falls back to 0 when the inset has no value.
     */
    private val showTransY by lazy {
        ViewUtil.systemWindowInsetsTop.value?.toFloat() ?: 0f
    }

    private val datas = arrayListOf<ChatUpV3CardInfo>()

    /**
     * Cancels any pending timeout, then either defers the hide to ACTION_UP (finger down) or hides
     * now and clears the deferred flag.
     */
    private fun runDismiss() {
        removeCallbacks(dismissRunnable)
        if (touched) {
            dismissed = true
        } else {
            dismissOrShowNext()
            dismissed = false
        }
    }

    /**
     * On timeout the current card's member is handed to dismissByTimeout first, then the card
     * leaves like any other dismissal.
     */
    private val dismissRunnable by lazy {
        Runnable {
            val card = datas.firstOrNull()
            dismissByTimeout(card?.memberId)
            runDismiss()
        }
    }
    private var dismissed = false

    init {
        alpha = 0f
        translationY = defaultTransY
        binding.close.setOnClickListener {
            dismissOrShowNext()
        }
        // Being clickable, even with an empty listener, makes super.onTouchEvent return true, so
        // MOVE and UP events keep arriving for the drag.
        isFocusable = true
        isClickable = true
        setOnClickListener {
        }
        binding.confirm.setOnClickListener {
            val card = datas[0]
            TopNewChatUpV3FloatHelper.girlChatUpV3(card.memberId)
            runDismiss()
        }
    }

    private var prevY = 0f
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touched = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touched = false
                // dragged far enough upwards: dismiss, otherwise snap back
                if (dismissed || translationY < defaultTransY / 690 * 182) {
                    // The threshold is 182/690 of the hidden offset: for -215 dp that is about
                    // -56.7 dp, so lifting a card dragged roughly a quarter of the way up
                    // dismisses it; a dismissal deferred during the touch also completes here.
                    runDismiss()
                } else {
                    animate().translationY(showTransY).setDuration(200)
                        .setInterpolator(DecelerateInterpolator()).withEndAction {
                        }.start()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val diffY = event.rawY - prevY
                // The card moves by the finger's raw-Y delta since the previous event and is
                // clamped between defaultTransY and showTransY.
                translationY += diffY
                if (translationY > showTransY) {
                    translationY = showTransY
                    prevY = event.rawY
                    return super.onTouchEvent(event)
                } else if (translationY < defaultTransY) {
                    translationY = defaultTransY
                }
            }
        }
        prevY = event.rawY
        return super.onTouchEvent(event)
    }

    /**
     * Only a card added to an empty queue shows at once; adding A then B shows A, and B appears
     * after A's hide animation ends.
     */
    fun addChatUpV3Info(info: ChatUpV3CardInfo) {
        datas.add(info)
        if (datas.size == 1) {
            show(info.remindShowTime)
        }
    }

    private fun bindData(data: ChatUpV3CardInfo) {
        SoundPoolUtil.play(SoundPoolUtil.SoundName.DO_DA)
        val avatarUrl = data.profilePicture
        // Avatar alpha and offset are reset because the same views are reused for every queued
        // card.
        binding.avatar.alpha = 1f
        binding.avatar.translationX = 0f
        ViewUtil.loadThumbnails(
            binding.avatar,
            avatarUrl, Util.dpToPx(71), transformCropCircle = ViewUtil.getTransformCropCircle(),
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // show() returns early while detached, so a card queued before attach is shown here; alpha
        // 0 means nothing is displayed yet.
        if (datas.isNotEmpty() && alpha == 0f) {
            show(datas[0].remindShowTime)
        }
    }

    private fun show(keepTime: Long) {
        if (!isAttachedToWindow) {
            return
        }
        val card = datas[0]
        bindData(card)
        removeCallbacks(dismissRunnable)
        // Cancelling drops the end action of an unfinished hide, so it cannot pop the queue while
        // this card slides in; keepTime counts only after the slide-in ends.
        animate().cancel()
        animate().alpha(1f).translationY(showTransY).setInterpolator(DecelerateInterpolator())
            .setDuration(200L).withEndAction {
                postDelayed(dismissRunnable, keepTime)
            }.start()
    }

    private fun dismissOrShowNext() {
        removeCallbacks(dismissRunnable)
        animate().cancel()
        animate().alpha(0f).translationY(defaultTransY).setInterpolator(AccelerateInterpolator())
            .setDuration(200L).withEndAction {
                // The head is removed only after the hide finishes, so `datas[0]` stays the
                // visible card throughout the animation.
                if (datas.isNotEmpty()) {
                    datas.removeAt(0)
                }
                if (datas.isNotEmpty()) {
                    show(datas[0].remindShowTime)
                }
            }.start()
    }

    private fun dismissByTimeout(memberId: Int?) {
        // A null id, from an empty queue, reports nothing.
        memberId?.let {
            TopNewChatUpV3FloatHelper.dispatchToOtherFeMale(memberId = it)
        }
    }
}
