/*
 * Runs a banner strip that slides queued live messages across the screen one at a time. When the
 * view is attached it registers a receiver for "liveRoom:paoDao". The receiver posts each message
 * to the UI thread, filters it by gender and by the top activity, and appends it to the queue. The
 * head of the queue is the message on screen: showContentAnimation slides it in,
 * hideContentAnimation holds it and slides it out, then removes it and starts the next. Detaching
 * clears the queue, cancels the animation and unregisters the receiver.
 */
package com.rendalia.tianmi.widgets.runing

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.databinding.PaodaoViewBinding
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.live.message.LiveMessageUtil
import com.rendalia.tianmi.main.live.message.LivePaoDaoMessage
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpRoomActivity

class PaoDaoViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs){

    private val binding: PaodaoViewBinding = PaodaoViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set on every touch of the strip and read by the strip's click listener; true means the press
     * hit a link span, so the strip-wide click is skipped and only the span reacts.
     */
    private var pressedSpan = false
    /**
     * Queue of accepted messages; index 0 stays on screen until its slide-out ends, and every
     * access runs on the main thread because the receiver posts through the handler.
     */
    private val datas = ArrayList<LiveMessage>()
    private val receiver: (LiveMessage)->Unit = { entity->
        handler.post {
            // Fully qualified class name of the top activity, or empty when there is none; only
            // "all" can match an empty name, unless the list contains an empty entry.
            val activityName = Activities.get().top?.javaClass?.name ?: ""
            entity as LivePaoDaoMessage
            // showGender 0 means everyone; any other value must equal the user's own gender. For
            // example, showGender 2 is shown only when Util.self().gender is 2. The location must
            // be "all" or must list this activity's class name.
            if ((entity.paoDao.showGender == 0 ||
                    entity.paoDao.showGender == Util.self().gender) &&
                    ("all" == entity.paoDao.showLocation ||
                            entity.paoDao.getLocationList().contains(activityName))) {
                Util.log("PaoDaoViewV2 收到一条内容 "+entity.paoDao)
                datas.add(entity)
                // A size of 1 means the queue was idle before this add; otherwise the running
                // slide-out chain reaches this entry later.
                if(datas.size == 1)showNextContent()
            }
        }
    }

    init {
        binding.runwayContent.movementMethod = LinkMovementMethod.getInstance()
        // Returns false so LinkMovementMethod and the strip's click listener still receive the
        // touch.
        binding.runwayLayout.setOnTouchListener { _, event ->
            val span = getEventSpan(binding.runwayContent, event.x, event.y, ClickableSpan::class.java)
            pressedSpan = !(span == null || span.isEmpty())
            false
        }
    }

    /**
     * Turns view coordinates into layout coordinates by removing padding and adding scroll, then
     * finds the line and the character offset under the point. Returns null when the text is not
     * Spannable.
     */
    private fun <T> getEventSpan(widget: TextView, eventX:Float, eventY:Float, clazz:Class<T>):Array<T>? {
        var x = eventX
        var y = eventY
        val spannable: Spannable = widget.text as? Spannable ?: return null
        val rect = RectF()
        x -= widget.totalPaddingLeft.toFloat()
        y -= widget.totalPaddingTop.toFloat()
        x += widget.scrollX.toFloat()
        y += widget.scrollY.toFloat()
        val layout = widget.layout
        val line = layout.getLineForVertical(y.toInt())
        val off = layout.getOffsetForHorizontal(line, x)
        rect.left = layout.getLineLeft(line)
        rect.top = layout.getLineTop(line).toFloat()
        rect.right = rect.left + layout.getLineWidth(line)
        rect.bottom = layout.getLineBottom(line).toFloat()
        // getOffsetForHorizontal clamps to the end of the line, so a tap to the right of short
        // text would still hit the last character; this bounds check returns null for it instead.
        return if (rect.contains(x, y)) {
            spannable.getSpans(off, off, clazz)
        } else {
            null
        }
    }

    /**
     * Replaces this view's layout params with full width, wrapped height and a top margin of 86dp
     * in T1v1Activity or 59dp in any other activity.
     */
    fun updateParams(activity: Activity) {
        if (activity is T1v1Activity) {
            binding.runwayLayout.layoutParams
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                this.topMargin = Util.dpToPx(86)
            }
            setLayoutParams(params)
        } else {
            binding.runwayLayout.layoutParams
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                this.topMargin = Util.dpToPx(59)
            }
            setLayoutParams(params)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Util.log("PaoDaoViewV2 添加到界面上 $this")
        IMMessageHelper.registerLiveMessageReceiver(receiver, "liveRoom:paoDao")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Util.log("PaoDaoViewV2 从界面上移除 $this")
        // The cancel below stops the pending end action, so removeAt(0) never runs on the list
        // cleared here.
        datas.clear()
        binding.runwayLayout.visibility = View.GONE
        binding.runwayLayout.animate().cancel()
        IMMessageHelper.unRegisterLiveMessageReceiver(receiver)
    }

    private fun showNextContent() {
        if (binding.runwayLayout.visibility == View.GONE) {
            binding.runwayLayout.visibility = View.VISIBLE
        }
        showContentAnimation()
    }

    /**
     * 展示跑道动画
     */
    private fun showContentAnimation() {
        // Read but not removed; the entry is removed after it slides out, or right away below if
        // its content is null.
        val message = datas[0] as LivePaoDaoMessage
        Util.log("PaoDaoViewV2 展示内容 ${message.paoDao}")
        binding.runwayLayout.setOnClickListener {
            if (pressedSpan) return@setOnClickListener
            Util.runOnUIThread { LiveMessageUtil.handleClick(message.paoDao.click, it) }
        }

        // A null content drops this message and moves on to the next, recursing once for each null
        // in a row.
        val content = message.getFormattedContent(context, binding.runwayLayout) ?: let {
            //内容为空,继续处理下一条
            datas.removeAt(0)
            if (datas.isNotEmpty()) showNextContent()
            return
        }

        // 跑道样式
        binding.tpLayout.visibility = if (message.paoDao.paodaoStyleType == 1) View.VISIBLE else View.GONE
        binding.defaultLayout.visibility = if (message.paoDao.paodaoStyleType == 0) View.VISIBLE else View.GONE
        if (message.paoDao.paodaoStyleType == 1) {
            // tp语音双人跑道
            binding.tpRunwayContent.text = content
            binding.selfHead.load(message.paoDao.profilePicture, transform = ViewUtil.transformCropCircle)
            binding.otherHead.load(message.paoDao.otherProfilePicture, transform = ViewUtil.transformCropCircle)
            binding.selfHeadFrame.load(message.paoDao.headframeUrl)
            binding.otherHeadFrame.load(message.paoDao.otherHeadframeUrl)
            binding.actionButton.setOnClickCallback {
                TpRoomActivity.start(ViewUtil.getFragmentActivity(it), message.paoDao.voiceRoomNo, isPaoDao = 1)
            }
        } else {
            binding.runwayContent.text = content
            // 组装背景views
            if (!message.paoDao.bgImage.isNullOrEmpty()) {
                binding.runwayBg.load(message.paoDao.bgImage)
            } else {
                binding.runwayBg.load(R.mipmap.paodao_bg)
            }
            // 点击后,背景颜色问题
            binding.runwayContent.setHighlightColor(Color.TRANSPARENT)
        }

        // The strip starts one screen width to the right and moves to translationX 1 over 3
        // seconds, then the hide step runs.
        binding.runwayLayout.animate().cancel()
        binding.runwayLayout.translationX = Util.getScreenWidth().toFloat()
        binding.runwayLayout.animate()
                .setInterpolator(LinearInterpolator())
                .translationX(1f)
                .setDuration(3000)
                .withEndAction { hideContentAnimation() }
                .start()
    }

    /**
     * 隐藏跑道动画
     */
    private fun hideContentAnimation() {
        Util.log("PaoDaoViewV2 关闭内容动画")
        binding.runwayLayout.animate()
        binding.runwayLayout.translationX = 1f
        // The strip holds for 5 seconds, then slides one screen width to the left over 1.5
        // seconds, so each message lasts about 9.5 seconds in total.
        binding.runwayLayout.animate()
                .setStartDelay(5000)
                .setInterpolator(LinearInterpolator())
                .translationX(-Util.getScreenWidth().toFloat())
                .setDuration(1500)
                .withEndAction {
                    // Removes the message that just left the screen; the chain stops when the
                    // queue is empty.
                    datas.removeAt(0)
                    if (datas.isNotEmpty()) showNextContent()
                }.start()
    }
}
