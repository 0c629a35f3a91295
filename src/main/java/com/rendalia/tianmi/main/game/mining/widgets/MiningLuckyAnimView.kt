/*
 * Plays a one-shot highlight. An image scales in while its background fades in; then the image
 * pulses slightly and the background rotates back and forth, and 6000 ms later both fade out.
 * Callers trigger it through display(), which sets the shared displayEvent to a new object and
 * then to null. Each attached instance reacts only to the non-null value. Detaching cancels the
 * pending fade and both looping animators.
 */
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
            // A new object each time; the null that follows is ignored by observers.
            displayEvent.value = Any()
            displayEvent.value = null
        }
    }

    private val binding = ViewMiningLuckyAnimBinding.inflate(LayoutInflater.from(context), this)
    private var scaleAnimator: ValueAnimator? = null
    private var rotationAnimator: ValueAnimator? = null

    private val msgHideTask = 201
    private val viewHandler by lazy {
        Handler(Looper.getMainLooper()) {
            // Firing removes any other pending hide. Only alpha drops to 0: visibility stays
            // VISIBLE and the looping animators keep running.
            it.target.removeMessages(it.what)
            if (it.what == msgHideTask) {
                binding.image.animate().alpha(0f).start()
                binding.imageBg.animate().alpha(0f).start()
            }
            true
        }
    }

    init {
        // Hidden until the first display event.
        binding.image.visibility = View.INVISIBLE
        binding.imageBg.visibility = View.INVISIBLE
        binding.image.alpha = 0f
        binding.imageBg.alpha = 0f
    }

    private fun animToDisplay() {
        binding.image.visibility = View.VISIBLE
        binding.imageBg.visibility = View.VISIBLE

        // Reset here so a repeat display scales in again from zero.
        binding.image.alpha = 0f
        binding.image.scaleX = 0f
        binding.image.scaleY = 0f

        binding.imageBg.alpha = 0f
        binding.image.animate().cancel()
        binding.image.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(500).start()

        binding.imageBg.animate().cancel()
        binding.imageBg.animate().alpha(1f).setDuration(300).start()

        scaleAnimator?.cancel()
        // Starts 400 ms later and reverses, so one pulse 1 -> 1.05 -> 1 takes 2400 ms; any earlier
        // animator is cancelled first so they do not stack.
        scaleAnimator = ValueAnimator.ofFloat(1f, 1.05f)
        scaleAnimator!!.interpolator = DecelerateInterpolator()
        scaleAnimator!!.repeatMode = ValueAnimator.REVERSE
        scaleAnimator!!.repeatCount = ValueAnimator.INFINITE
        scaleAnimator!!.startDelay = 400
        scaleAnimator!!.duration = 1200
        scaleAnimator!!.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            binding.image.scaleX = scale
            binding.image.scaleY = scale
        }
        scaleAnimator!!.start()

        rotationAnimator?.cancel()
        // Turns 0 to 360 degrees over 14000 ms and then back, not one way continuously.
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f)
        rotationAnimator!!.interpolator = DecelerateInterpolator()
        rotationAnimator!!.repeatMode = ValueAnimator.REVERSE
        rotationAnimator!!.repeatCount = ValueAnimator.INFINITE
        rotationAnimator!!.startDelay = 400
        rotationAnimator!!.duration = 14000
        rotationAnimator!!.addUpdateListener { animation ->
            val angle = animation.animatedValue as Float
            binding.imageBg.rotation = angle
        }
        rotationAnimator!!.start()

        // Example: display at 0 s and again at 3 s leaves hides due at 6 s and 9 s; the first
        // fires at 6 s and removes the second.
        viewHandler.sendEmptyMessageDelayed(msgHideTask, 6000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewHandler.removeMessages(msgHideTask)
        scaleAnimator?.cancel()
        rotationAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered again on each attach; the null sent after each display is skipped.
        displayEvent.observe(this) { value ->
            if (value != null) {
                animToDisplay()
            }
        }
    }
}
