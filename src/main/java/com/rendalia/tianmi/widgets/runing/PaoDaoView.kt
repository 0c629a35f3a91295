/*
 * Plays live messages received under "liveRoom:paoDao" as text scrolling across a runway strip,
 * one message at a time from a queue. The receiver is registered only while the view is attached.
 * The first message into an empty queue starts playback, and each finished scroll removes the head
 * of the queue and either plays the next message or fades the strip out. A touch listener records
 * whether a press lands on a ClickableSpan, so the message click can defer to the link.
 */
package com.rendalia.tianmi.widgets.runing

import android.content.Context
import android.graphics.RectF
import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.databinding.RunwayLayoutBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util

class PaoDaoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: RunwayLayoutBinding = RunwayLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val datas = ArrayList<LiveMessage>()

    private val receiver: (LiveMessage) -> Unit = { message ->
        handler.post {
            datas.add(message)
            // A size of 1 means nothing was playing; otherwise the running scroll's end action
            // reaches the new message.
            if (datas.size == 1) {
                showNextContent()
            }
        }
    }

    init {
        binding.runwayContent.movementMethod = LinkMovementMethod.getInstance()
        binding.runwayContent.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val text = binding.runwayContent
                pressedSpan = getEventSpan(text, event.x, event.y, ClickableSpan::class.java)?.isNotEmpty() ?: false
            }
            // Returning false lets the link movement method and the click listener still handle
            // the touch.
            false
        }
    }

    //获取text里面span标签的方法
    private fun <T> getEventSpan(widget: TextView, eventX: Float, eventY: Float, clazz: Class<T>): Array<T>? {
        // Maps the touch to a character offset and returns that offset's spans of the given type.
        // Returns null when the text is not Spannable or the point lies outside the line's text.
        val spannable = widget.text as? Spannable ?: return null
        val layout: Layout
        var line: Int
        var offset: Int
        var l: Float
        var r: Float
        var y: Float
        val rect = RectF()
        var touchX = eventX
        var touchY = eventY

        // Remove the padding
        touchX -= widget.totalPaddingLeft.toFloat()
        touchY -= widget.totalPaddingTop.toFloat()

        // Account for scrolled content
        touchX += widget.scrollX.toFloat()
        touchY += widget.scrollY.toFloat()

        // Find out which character this point is associated with
        layout = widget.layout
        line = layout.getLineForVertical(touchY.toInt()) // 触摸点位于第几行
        offset = layout.getOffsetForHorizontal(line, touchX) // 触摸点位于该行第几个字符
        l = layout.getLineLeft(line) // 触摸点所在行的最左边字符坐标
        r = l + layout.getLineWidth(line) // 触摸点所在行的最右边字符坐标
        y = layout.getLineBottom(line).toFloat()

        // Example: a line with left 0, width 120, top 20 and bottom 40 gives the rect
        // (0,20,120,40), so a touch at x 150 returns null even though an offset is still found.
        rect.left = l
        rect.top = layout.getLineTop(line).toFloat()
        rect.right = r
        rect.bottom = y

        // 判断触摸点是否在该行的矩形范围内
        return if (rect.contains(touchX, touchY)) {
            spannable.getSpans(offset, offset, clazz)
        } else null
    }

    private var pressedSpan = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        IMMessageHelper.registerLiveMessageReceiver(receiver, "liveRoom:paoDao")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
    }

    private fun showNextContent() {
        // The strip becomes visible only when its fade-in starts, and scrolling waits for the fade
        // to end.
        if (binding.runwayConstraint.visibility == GONE) {
            binding.runwayConstraint.apply {
                animate().cancel()
                alpha = 0f
                animate().alpha(0.86f).setInterpolator(AccelerateInterpolator())
                    .setDuration(800)
                    .withStartAction {
                        visibility = VISIBLE
                    }
                    .withEndAction {
                        showContentAnimation()
                    }
                    .start()
            }
        } else {
            showContentAnimation()
        }
    }

    private fun showContentAnimation() {
        val message = datas[0]
        binding.runwayContent.setOnClickListener {
            Tracker.onClick(it)
            if (pressedSpan)
                return@setOnClickListener
            // Skipped when the press began on a span, so a link tap does not also fire the message
            // click.
            Util.runOnUIThread(ShowContentClickAction(message, it))
        }
        val formatContent = message.getFormattedContent(context, binding.runwayContent)
        // A message that cannot be formatted is dropped at once, and playback moves on as if its
        // scroll had ended.
        if (formatContent == null) {
            datas.removeAt(0)
            if (datas.isEmpty()) {
                hidePaoDao()
            } else {
                showNextContent()
            }
            return
        }
        binding.runwayContent.apply {
            text = formatContent
            highlightColor = 0
            animate().cancel()
            // Example: a strip 400 wide with right padding 20 and text 300 wide scrolls from 380
            // to -300 over 8 seconds.
            translationX = (binding.runwayConstraint.width - binding.runwayConstraint.paddingRight).toFloat()
            // The width is set to the whole unwrapped text, so a single line crosses the strip.
            val lineWidth = (Layout.getDesiredWidth(formatContent, paint) + 0.5f).toInt()
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                width = lineWidth
            }
            animate()
                .setInterpolator(LinearInterpolator())
                .translationX(-lineWidth.toFloat())
                .setDuration(8000)
                .withEndAction {
                    datas.removeAt(0)
                    if (datas.isEmpty()) {
                        hidePaoDao()
                    } else {
                        showNextContent()
                    }
                }
                .start()

        }
    }

    private fun hidePaoDao() {
        binding.runwayConstraint.apply {
            animate().cancel()
            animate()
                .alpha(0f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(800)
                .withStartAction {
                }.withEndAction {
                    // GONE is set only after the fade, and showNextContent checks it to decide
                    // whether to fade the strip in again.
                    visibility = GONE
                }
                .start()
        }
    }
}
