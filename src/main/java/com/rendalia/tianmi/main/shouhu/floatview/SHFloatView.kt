/*
 * Queues incoming guard tips and shows them one at a time with a slide and fade. datas is the
 * queue, and its head is the tip on screen. add() starts showing only when the queue was empty, so
 * later tips wait. After the 200 ms entry animation, dismissRunnable is posted for the show time.
 * dismissOrShowNext, which also runs on a click, animates the view out, drops the head, and then
 * shows the next tip or hides the view.
 */
package com.rendalia.tianmi.main.shouhu.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.IMSHUserOnlineInfo
import com.rendalia.tianmi.databinding.ViewShFloatBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

/**
 * Tip that a guarded user has just come online. Tips queue up; each one stays for its
 * remindShowTime (3 s when missing) and then fades away before the next one shows.
 */
class SHFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewShFloatBinding.inflate(LayoutInflater.from(context), this)

    private val datas = ArrayList<IMSHUserOnlineInfo>()

    /**
     * Hidden position: 60 dp above the resting place, which is translation 0.
     */
    private val defaultTransY by lazy { -Util.dpToPx(60).toFloat() }

    private val dismissRunnable = Runnable { dismissOrShowNext() }

    init {
        alpha = 0f
        translationY = defaultTransY
        visibility = View.GONE
        setOnClickListener {
            dismissOrShowNext()
        }
    }

    fun add(info: IMSHUserOnlineInfo) {
        datas.add(info)
        // Size 1 means this tip is now the head; with more tips queued, one is already showing and
        // the queue will reach this one.
        if (datas.size == 1) {
            show(info)
        }
    }

    fun removeAllData() {
        removeCallbacks(dismissRunnable)
        animate().cancel()
        datas.clear()
        alpha = 0f
        translationY = defaultTransY
        visibility = View.GONE
    }

    private fun show(info: IMSHUserOnlineInfo) {
        // A tip that arrives while the view is off screen empties the whole queue.
        if (!isAttachedToWindow) {
            datas.clear()
            return
        }
        binding.content.text = info.contentText ?: ""
        binding.bgView.load(info.backgroundUrl)
        visibility = View.VISIBLE
        // Cancelling the pending dismiss and any running animation first stops an earlier fade
        // from running over the new tip.
        removeCallbacks(dismissRunnable)
        animate().cancel()
        animate().alpha(1f).translationY(0f).setInterpolator(DecelerateInterpolator())
            .setDuration(200L).withEndAction {
                postDelayed(dismissRunnable, info.remindShowTime?.takeIf { it > 0 } ?: 3000L)
            }.start()
    }

    private fun dismissOrShowNext() {
        removeCallbacks(dismissRunnable)
        animate().cancel()
        animate().alpha(0f).translationY(defaultTransY).setInterpolator(AccelerateInterpolator())
            .setDuration(200L).withEndAction {
                // The head was the tip on screen; removing it makes the next tip the head.
                if (datas.isNotEmpty()) datas.removeAt(0)
                if (datas.isNotEmpty()) {
                    show(datas[0])
                } else {
                    visibility = View.GONE
                }
            }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllData()
    }
}
