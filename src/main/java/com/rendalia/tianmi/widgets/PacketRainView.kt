/*
 * Runs a timed falling-packet game as an overlay. startRain shows a countdown, then rain runs a
 * 15-second animator that spawns packets above the top edge, moves them down and fades and
 * enlarges any packet the user taps. findPacket counts those taps. When the rain ends, the counter
 * badge animates into place and the claim request is sent or skipped; then the icon shakes and a
 * dialog opens, and closing it calls rainEnd to reset and notify the listener. The animator field
 * holds whichever phase is running, so pause, resume and cancel act on that phase, while the
 * packets list is changed by the rain animator and touch handling and read by onDraw.
 */
package com.rendalia.tianmi.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.hd.double11.RedPacketInfo
import com.rendalia.tianmi.bean.hd.double11.RedPacketRainInfo
import com.rendalia.tianmi.databinding.LayoutPacketRainBinding
import com.rendalia.tianmi.main.hd.double11.RedPacketOpenDialogFragment
import com.rendalia.tianmi.tools.Util

import kotlin.math.max
import kotlin.random.Random

/**
 * ViewGroup draws its own onDraw content before its children, so the packets appear beneath the
 * inflated countdown and counter views.
 */
class PacketRainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * rainEnd calls onAnimEnd and then onEndRain, both on the same call.
     */
    interface OnEndRainListener {
        fun onEndRain()
        fun onAnimEnd()
    }

    /**
     * Passing this as the parent attaches the inflated layout's views as children of this view.
     */
    private val binding: LayoutPacketRainBinding =
        LayoutPacketRainBinding.inflate(LayoutInflater.from(context), this)
    private val packetWidth = Util.dpToPx(65)
    private val packetHeight = Util.dpToPx(75)
    private val packetGap = Util.dpToPx(32) //间距
    /**
     * Milliseconds a packet takes to fall the full view height; rain uses it for the speed in
     * px/ms and to stop spawning in the last stretch of the run.
     */
    private val packetSpeed = 2500L   //通过的时间

    /**
     * Stays null until the first startRain, and onDraw draws no packets while it is null.
     */
    private var packetBitmap: Bitmap? = null
    private val packets = ArrayList<Packet>()

    /**
     * srcRect always covers the whole bitmap; dscRect is reused for every packet so onDraw
     * allocates nothing.
     */
    private val srcRect = Rect()
    private val dscRect = Rect()
    private val paint = Paint()
    /**
     * Number of distinct packets tapped in the current rain; it is reset in resetPacketCountLayout
     * and sent as the claim amount.
     */
    private var clickCount = 0

    private var animator: Animator? = null
    private var redPacketInfo: RedPacketInfo? = null

    private var callback: OnEndRainListener? = null
    private var redPacketOpenDialogFragment: RedPacketOpenDialogFragment? = null

    init {
        setWillNotDraw(false)
        isFocusable = true
        isClickable = true
    }

    /**
     * False from startRain until rainEnd; freeStatus exposes it.
     */
    private var isFree = true

    fun freeStatus(): Boolean {
        return isFree
    }

    fun setEndRainListener(listener: OnEndRainListener) {
        this.callback = listener
    }

    /**
     * Only ACTION_UP hit-tests; because the view is clickable, super returns true for ACTION_DOWN,
     * which is what lets the later ACTION_UP arrive here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
      when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> findPacket(event.x, event.y)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Each packet is scaled about the centre of its unscaled slot: with a 100 px width and scale
     * 0.8, w is 80 and left becomes x + 10.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        packetBitmap?.let { bitmap ->
            packets.forEach { packet ->
                val w: Float = packetWidth * packet.scale
                val h: Float = packetHeight * packet.scale
                // Adding 0.5 before toInt rounds the positive coordinates to the nearest pixel.
                dscRect.left = (packet.x + (packetWidth - w) / 2 + 0.5f).toInt()
                dscRect.top = (packet.y + (packetHeight - h) / 2 + 0.5f).toInt()
                dscRect.right = (dscRect.left + w + 0.5f).toInt()
                dscRect.bottom = (dscRect.top + h + 0.5f).toInt()
                paint.apply {
                    // The paint is shared, so the alpha is set again for each packet and lets
                    // tapped packets fade on their own.
                    alpha = packet.alpha
                }
                canvas.drawBitmap(bitmap, srcRect, dscRect, paint)
            }
        }
    }

    /**
     * Levels 0–2 get their own image and any other value gets the fourth; the image is scaled to
     * the packet size here, so at draw time only packet.scale changes its size.
     */
    private fun rainLevel(level: Int) {
        val resId = when (level) {
            0 -> R.mipmap.icon_packet_leve1
            1 -> R.mipmap.icon_packet_leve2
            2 -> R.mipmap.icon_packet_leve3
            else -> R.mipmap.icon_packet_leve4
        }
        packetBitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(resources, resId),
            packetWidth,
            packetHeight,
            true
        )
        srcRect.set(0, 0, packetBitmap!!.width, packetBitmap!!.height)
    }

    /**
     * Cancels any running phase and clears leftover packets, so calling it again restarts the
     * whole sequence.
     */
    fun startRain(redPacketRainInfo: RedPacketRainInfo) {
        isFree = false
        animator?.cancel()
        packets.clear()
        this.setBackgroundColor(0x66000000)
        // A missing level is treated as 0.
        rainLevel(redPacketRainInfo.redPacketLevel ?: 0)

        binding.contDownLayout.visibility = View.VISIBLE
        binding.countDown.setImageBitmap(null)
        // IntEvaluator truncates 4 − 4·fraction, so values 3, 2 and 1 each last about one second
        // and 0 first appears just after 3 s; value 4 occurs only at fraction 0 and shows no
        // image.
        val countdownAnimator = ValueAnimator.ofInt(4, 0).apply {
            duration = 4000
            interpolator = LinearInterpolator()
            addUpdateListener {
                when (it.animatedValue as Int) {
                    3 -> binding.countDown.setImageResource(R.mipmap.packet_rain_countdown_3)
                    2 -> binding.countDown.setImageResource(R.mipmap.packet_rain_countdown_2)
                    1 -> binding.countDown.setImageResource(R.mipmap.packet_rain_countdown_1)
                }
                // rain cancels the animator that is running, which here is this countdown, so the
                // rain starts once rather than on every later frame.
                if (it.animatedValue == 0) {
                    binding.contDownLayout.visibility = View.GONE
                    rain(redPacketRainInfo)
                }
            }
        }
        countdownAnimator!!.start()
        animator = countdownAnimator
    }

    /**
     * 创建随机下落的红包
     */
    private fun rain(redPacketRainInfo: RedPacketRainInfo) {
        // The counter is reset before any packet spawns, so taps in this rain start from zero.
        resetPacketCountLayout(redPacketRainInfo.redPacketLevel ?: 0)
        animator?.cancel()
        packets.clear()
        // A 2000 px tall view gives 0.8 px/ms; a zero height gives speed 0 and an infinite addGap,
        // so no packet is ever added.
        val speed = height.toFloat() / packetSpeed //每毫秒像素
        // This is the time to fall one packet height plus the gap, so rows that spawn one after
        // another sit packetGap apart vertically.
        val addGap = (packetGap + packetHeight) / speed //间隔时间
        // Starting from 0 means the first frame normally spawns at once, because elapsedRealtime
        // is already past addGap.
        var lastAddTime = 0L
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 15000
            interpolator = LinearInterpolator()
            // Movement uses the change in animator play time, which does not advance while paused,
            // so packets do not jump after a resume.
            var lastTime = 0L
            addUpdateListener {
                val now = SystemClock.elapsedRealtime()
                val playTime = it.currentPlayTime
                val offset = playTime - lastTime
                val movePixel = speed * offset
                val iterator = packets.iterator()

                while (iterator.hasNext()) {
                    val packet = iterator.next()
                    // A tapped packet stops falling and fades over 200 ms: at 100 ms the value is
                    // 0.5, alpha is 127 and the scale is 0.8 + 1.2·0.5 = 1.4.
                    if (packet.clickTimeMs != 0L) {
                        val value = (now - packet.clickTimeMs) / 200f
                        packet.alpha = ((1 - value) * 255).toInt()
                        if (packet.alpha <= 0) {
                            iterator.remove()
                        }
                        packet.scale = packet.fromScale + (2f - packet.fromScale) * value
                    } else {
                        packet.y += movePixel
                    }
                    // A packet whose top edge passes the bottom of the view is dropped.
                    if (packet.y >= height) {
                        iterator.remove()
                    }
                }
                lastTime = playTime
                // The time between spawns is measured on the wall clock, and spawning stops once
                // no more than 2500 ms remain, after 12.5 s of the 15 s run.
                if (now - lastAddTime >= addGap && duration - playTime > packetSpeed) {
                    // The width minus 64 dp is split into four columns; the inner random offset
                    // keeps a packet inside its column, and max(1, …) keeps nextInt's bound above
                    // its start when a column is narrower than a packet.
                    val areaWidth = (width - Util.dpToPx(64)) / 4
                    // For a pair, the first packet goes in column 0 or 1 and the second in column
                    // 2 or 3 with a 16 dp start, so the two never share a column.
                    if (Random.nextBoolean()) {
                        //添加1组
                        val packetX = Util.dpToPx(32) + Random.nextInt(0, 2) * areaWidth +
                                Random.nextInt(0, max(1, areaWidth - packetWidth))
                        // A new packet starts one packet height above the top edge at scale 0.8,
                        // fully opaque and untapped.
                        packets.add(Packet(packetX.toFloat(), -packetHeight.toFloat(), 0.8f, 1f, 255, 0.8f, 0))

                        //添加2组
                        val secondPacketX = Util.dpToPx(16) + (Random.nextInt(0, 2) + 2) * areaWidth +
                                Random.nextInt(0, max(1, areaWidth - packetWidth))
                        packets.add(Packet(secondPacketX.toFloat(), -packetHeight.toFloat(), 0.8f, 1f, 255, 0.8f, 0))
                    } else {
                        //添加1组
                        val packetX = Util.dpToPx(32) + Random.nextInt(0, 4) * areaWidth +
                                Random.nextInt(0, max(1, areaWidth - packetWidth))
                        packets.add(Packet(packetX.toFloat(), -packetHeight.toFloat(), 0.8f, 1f, 255, 0.8f, 0))
                    }
                    lastAddTime = now
                }
                // Redraws every frame so onDraw shows the moved, faded and removed packets.
                invalidate()
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only clears the field if no later phase has already replaced it.
                    if (animator === this@apply) {
                        animator = null
                    }
                    showPacketCountLayoutAnim(redPacketRainInfo)

                    //在此处清掉packets中残留的packet
                    packets.clear()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        anim.start()
        animator = anim
    }

    //重置计数layout，以便重新开始
    private fun resetPacketCountLayout(level: Int) {
        binding.packetIcon.setImageResource(
            when (level) {
                0 -> R.mipmap.packet_type1
                1 -> R.mipmap.packet_type2
                2 -> R.mipmap.packet_type3
                else -> R.mipmap.packet_type4
            }
        )
        clickCount = 0
        binding.packetCount.text = "${clickCount}个"
        //取消并重置 packet count 的动画状态
        binding.packetCountLayout.animate().cancel()
        binding.packetCountLayout.scaleX = 0.2968f
        binding.packetCountLayout.scaleY = 0.2968f
        binding.packetCountLayout.pivotX = binding.packetCountLayout.width.toFloat()
        binding.packetCountLayout.pivotY = 0f
        binding.packetCountLayout.translationX =
            width.toFloat() - binding.packetCountLayout.right.toFloat() - Util.dpToPx(10)
        binding.packetCountLayout.translationY = Util.dpToPx(-80).toFloat()
        binding.packetIcon.rotation = 0f
        binding.packetCount.scaleX = 0.6f
        binding.packetCount.scaleY = 0.6f
        binding.packetCount.pivotX = binding.packetCount.width.toFloat()
        binding.packetCount.pivotY = 0f
        binding.packetCount.translationX = width.toFloat() - binding.packetCount.right.toFloat() - Util.dpToPx(11)
        binding.packetCount.translationY = Util.dpToPx(-80).toFloat()
        binding.packetCountLayout.visibility = View.VISIBLE
        binding.packetCount.visibility = View.VISIBLE
    }

    private fun showPacketCountLayoutAnim(redPacketRainInfo: RedPacketRainInfo) {
        // Returning the translations to 0 and the scales to 1 moves both views back to their
        // layout positions over 300 ms; only the layout's end action moves on to the next step.
        binding.packetCount.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
            .setInterpolator(DecelerateInterpolator()).setDuration(300).start()
        binding.packetCountLayout.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
            .setInterpolator(DecelerateInterpolator()).setDuration(300)
            .withEndAction {
                // A missing expireTime is treated as 0, which means already expired. In that case,
                // or when nothing was tapped, no claim request is sent, but the shake and dialog
                // still follow; otherwise they follow the claim's answer.
                if (redPacketRainInfo.expireTime ?: 0L < System.currentTimeMillis() || clickCount <= 0) {
                    //红包过期或未点中红包
                    showPacketRotation()
                } else {
                    //开始领取红包
                    getDouble11OpenRedPacket(redPacketRainInfo.redBagRecordId ?: 0)
                }
            }.start()
    }

    /**
     * Swings the icon between −5 and 5 degrees: repeatCount 6 in REVERSE mode gives seven 100 ms
     * passes (700 ms), ending at 5.
     */
    private fun showPacketRotation() {
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(-5f, 5f).apply {
            repeatCount = 6
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener {
                val animatedValue = it.animatedValue as Float?
                binding.packetIcon.rotation = animatedValue!!
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.packetCountLayout.visibility = View.INVISIBLE
                    binding.packetCount.visibility = View.INVISIBLE
                    // redPacketInfo is set only when the claim request succeeds; a failed claim, or
                    // none, gives the dialog null.
                    redPacketOpenDialogFragment = RedPacketOpenDialogFragment.newInstance(redPacketInfo)
                    // The dialog is shown on whichever activity is on top at that moment.
                    redPacketOpenDialogFragment?.show(Activities.get().top?.supportFragmentManager)
                    redPacketOpenDialogFragment?.setDismissListener {
                        //放到dismiss里面，确保关闭弹框动画结束后再做响应的收尾结束动画
                        rainEnd()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        anim?.start()
        animator = anim
    }

    /**
     * 领取红包
     */
    private fun getDouble11OpenRedPacket(redBagId: Int) {
        getApi2(this).getDouble11OpenRedPacket(clickCount, redBagId, object : ApiRespListener<RedPacketInfo>() {
            override fun onSuccess(data: RedPacketInfo) {
                super.onSuccess(data)
                redPacketInfo = data
                showPacketRotation()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                showPacketRotation()
            }
        })
    }

    /**
     * Pauses only the phase held in animator; the badge's property animations are not affected.
     */
    fun animatorPause() {
        animator?.pause()
    }

    /**
     * Resumes the current phase only if it was paused, then closes the dialog when the top
     * activity is not the one that hosts it.
     */
    fun animatorResume() {
        if (animator?.isPaused == true) {
            animator?.resume()
        }
        Activities.get().top?.let {
            if (redPacketOpenDialogFragment?.activity != null && it !== redPacketOpenDialogFragment?.activity) {
                //当前Activity不是打开红包的Activity,隐藏红包抢红包弹窗
                redPacketOpenDialogFragment?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Clearing redPacketInfo keeps an earlier claim result out of the next rain's dialog.
     */
    fun rainEnd() {
        redPacketInfo = null
        isFree = true
        animator?.cancel()
        animator = null
        packets.clear()
        callback?.onAnimEnd()
        callback?.onEndRain()
    }

    /**
     * The hit box runs from half a packet width left of and above the packet origin to one full
     * packet size right of and below it.
     */
    private fun findPacket(x: Float, y: Float) {
        val rect = RectF()
        val iterator = packets.iterator()
        while (iterator.hasNext()) {
            val packet = iterator.next()
            rect.set(
                packet.x - (packetWidth / 2), packet.y - (packetWidth / 2),
                packet.x + packetWidth, packet.y + packetHeight
            )
            if (rect.contains(x, y)) {
                // Packets already tapped are passed over, so each one counts once, and packets are
                // checked in insertion order, oldest first.
                if (packet.clickTimeMs == 0L) {
                    //让它开始消失
                    packet.clickTimeMs = SystemClock.elapsedRealtime()
                    clickCount++
                    binding.packetCount.text = "${clickCount}个"
                    // The break makes one tap count at most one packet, even where hit boxes
                    // overlap.
                    break
                }
            }
        }
    }

    /**
     * x and y are the top-left of the unscaled slot; onDraw centres the scaled image within it.
     */
    private data class Packet(
        var x: Float,         //左边
        var y: Float,         //顶边
        val fromScale: Float, //红包初始缩放
        val rotation: Float,  //红包的旋转
        var alpha: Int,       //红包的透明度
        var scale: Float,     //红包当前缩放
        var clickTimeMs: Long //红包点击时间
    )
}
