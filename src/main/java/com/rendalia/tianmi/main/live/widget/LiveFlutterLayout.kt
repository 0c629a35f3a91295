/*
 * Shows piaoPing gift messages as up to four stacked screens that slide across the layout from
 * right to left. While attached, the layout listens for live messages and keeps those with
 * isShowPiaoPing == 1 in a first-in, first-out queue. showNextMessage gives the head of the queue
 * to the first free child. That child marks itself busy, fills in its text and avatar, and slides
 * across. When the slide ends it becomes free again and calls back to take the next message.
 * Detaching drops the queue and resets every child.
 */
package com.rendalia.tianmi.main.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.rendalia.tianmi.databinding.RewardScreenLayoutBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LiveMessageUtil
import com.rendalia.tianmi.main.live.message.LivePiaoPingMessage
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.Util

class LiveFlutterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    inner class LiveFlutterChildView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : ConstraintLayout(context, attrs) {

        val binding = RewardScreenLayoutBinding.inflate(LayoutInflater.from(context), this)


        /**
         * False from setData until the slide's end action runs or the view is detached.
         */
        private var free = true
        val isFree
            get() = free
        /**
         * Thumbnail URL of the current message; AvatarTarget compares against it, so a slow load
         * started for an earlier message is not shown.
         */
        var avatarUrl = ""

        init {
            // Starts one screen width to the right, off screen, until its first slide.
            translationX = Util.getScreenWidth().toFloat()
        }

        fun setData(data: LiveMessage, callback: () -> Unit) {
            free = false

            binding.screenUserName.text = "恭喜${data.target?.nickName}"
            val avatar = data.target?.avatar
            avatarUrl = OSSImageUtil.thumbnail(avatar, Util.dpToPx(43)) ?: ""
            binding.root.setOnClickListener {
                Util.runOnUIThread {
                    LiveMessageUtil.handleClick((data as LivePiaoPingMessage).piaoPingData.click, it)
                }
            }
            Util.runOnUIThread {
                val requestedAvatarUrl = avatarUrl
                Glide.with(this@LiveFlutterLayout).load(requestedAvatarUrl).into(AvatarTarget(this, requestedAvatarUrl))
            }

            // Any message that is not a LivePiaoPingMessage throws ClassCastException here.
            data as LivePiaoPingMessage
            binding.screenGitName.text = data.piaoPingData.giftName
            binding.screenDouCount.text = data.getFormattedContent(context, binding.screenDouCount)
            binding.root.setOnClickListener {
                Util.runOnUIThread {
                    LiveMessageUtil.handleClick(data.piaoPingData.click, it)
                }
            }
            // Posted so the child and parent widths are measured. Example: parent 1080 px and
            // child 600 px slide translationX from 1080 to -600, so 1680 px in 4800 ms.
            post {
                this.animate().cancel()
                translationX = (parent as LiveFlutterLayout).width.toFloat()
                this.animate().translationX(-this.width.toFloat()).setInterpolator(LinearInterpolator()).setDuration(4800L).withEndAction {
                    free = true
                    callback()
                }.start()
            }
        }

        /**
         * Resets the child to off screen and free, so it can take a message again after the layout
         * is reattached.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            animate().cancel()
            translationX = Util.getScreenWidth().toFloat()
            free = true
        }
    }

    /**
     * The queue change and the dispatch run inside handler.post, so datas and child state change
     * only on the view's handler thread.
     */
    private val messageReceivedListener: (LiveMessage) -> Unit = {
        it as LivePiaoPingMessage
        if (it.piaoPingData.isShowPiaoPing == 1) {
            handler.post {
                datas.add(it)
                showNextMessage()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        IMMessageHelper.registerLiveMessageReceiver(messageReceivedListener, "liveRoom:piaoPing")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        IMMessageHelper.unRegisterLiveMessageReceiver(messageReceivedListener)
        // Queued messages that were never shown are dropped here.
        datas.clear()
    }

    private val datas = ArrayList<LiveMessage>()

    /**
     * Number of children created in init, so at most four messages slide at once.
     */
    private var maxChildLayout = 4

    /**
     * With no free child, the message stays queued; the next child to finish calls this again
     * through its callback.
     */
    private fun showNextMessage() {
        if (datas.isNullOrEmpty()) {
            return
        }
        val childView = findFreeChildView() ?: return
        datas.removeAt(0).let {
            childView.setData(it) {
                showNextMessage()
            }
        }
    }

    private fun findFreeChildView(): LiveFlutterChildView? {
        for (index in 0 until childCount) {
            // The cast holds because init adds only LiveFlutterChildView children.
            val child: LiveFlutterChildView = getChildAt(index) as LiveFlutterChildView
            if (child.isFree) {
                return child
            }
        }
        return null
    }


    init {
        // Lets this layout's own onDraw run.
        setWillNotDraw(false)
        orientation = VERTICAL
        for (index in 0 until maxChildLayout) {
            val view = LiveFlutterChildView(context)
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.bottomMargin = Util.dpToPx(16)
            addView(view, lp)
        }
    }

}
