package com.rendalia.tianmi.main.game.mining.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.databinding.ViewMiningLuckyAnimBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe

class MiningLuckyAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): ConstraintLayout(context, attrs) {

    companion object {
        val displayEvent = MutableLiveData<Any>()
        fun display() {
            displayEvent.value = Any()
            displayEvent.value = null
        }
    }

    private val binding = ViewMiningLuckyAnimBinding.inflate(LayoutInflater.from(context), this)
    private var animator1: ValueAnimator? = null
    private var animator2: ValueAnimator? = null

    private val msgHideTask = 201
    private val viewHandler by lazy {
        Handler(Looper.getMainLooper()) {
            it.target.removeMessages(it.what)
            if (it.what == msgHideTask) {
                binding.image.animate().alpha(0f).start()
                binding.imageBg.animate().alpha(0f).start()
            }
            true
        }
    }

    init {
        binding.image.visibility = View.INVISIBLE
        binding.imageBg.visibility = View.INVISIBLE
        binding.image.alpha = 0f
        binding.imageBg.alpha = 0f
    }

    private fun animToDisplay() {
        binding.image.visibility = View.VISIBLE
        binding.imageBg.visibility = View.VISIBLE

        binding.image.alpha = 0f
        binding.image.scaleX = 0f
        binding.image.scaleY = 0f

        binding.imageBg.alpha = 0f
        binding.image.animate().cancel()
        binding.image.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(500).start()

        binding.imageBg.animate().cancel()
        binding.imageBg.animate().alpha(1f).setDuration(300).start()

        animator1?.cancel()
        animator1 = ValueAnimator.ofFloat(1f, 1.05f)
        animator1!!.interpolator = DecelerateInterpolator()
        animator1!!.repeatMode = ValueAnimator.REVERSE
        animator1!!.repeatCount = ValueAnimator.INFINITE
        animator1!!.startDelay = 400
        animator1!!.duration = 1200
        animator1!!.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            binding.image.scaleX = scale
            binding.image.scaleY = scale
        }
        animator1!!.start()

        animator2?.cancel()
        animator2 = ValueAnimator.ofFloat(0f, 360f)
        animator2!!.interpolator = DecelerateInterpolator()
        animator2!!.repeatMode = ValueAnimator.REVERSE
        animator2!!.repeatCount = ValueAnimator.INFINITE
        animator2!!.startDelay = 400
        animator2!!.duration = 14000
        animator2!!.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            binding.imageBg.rotation = scale
        }
        animator2!!.start()

        viewHandler.sendEmptyMessageDelayed(msgHideTask, 6000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewHandler.removeMessages(msgHideTask)
        animator1?.cancel()
        animator2?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        displayEvent.observe(this) { value ->
            if (value != null) {
                animToDisplay()
            }
        }
    }
}
