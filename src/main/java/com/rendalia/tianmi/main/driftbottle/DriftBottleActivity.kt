/*
 * Shows up to five drift bottle views filled from a list that the view model loads, and lets the
 * user throw a new bottle. onCreate inflates the layout, logs an analytics event and asks the view
 * model to scoop bottles. It then observes the list: an empty list shows the empty placeholder,
 * otherwise the first views get one item each and the rest are hidden. Clicks on shown bottles are
 * counted, and once every shown bottle has been clicked, another scoop is requested. Throwing
 * opens a dialog, and if it reports success, a bottle flies along a curve from the throw button
 * toward the first bottle view.
 */
package com.rendalia.tianmi.main.driftbottle

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityDriftbottleBinding
import com.rendalia.tianmi.main.driftbottle.widgets.BizierEvaluator2
import com.rendalia.tianmi.main.driftbottle.widgets.DriftBottleView
import com.rendalia.tianmi.main.driftbottle.widgets.Point
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.SoundPoolUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import kotlin.math.min

class DriftBottleActivity:PureBaseActivity() {
    companion object {
        private const val EXTRA_FROM = "extra_from"

        /**
         * A null context returns without starting anything; from travels as an intent extra and is
         * read back lazily by the from property.
         */
        fun start(context: Context?, from: String) {
            if (context == null) {
                return
            }
            val intent  = Intent(context, DriftBottleActivity::class.java).apply {
                putExtra(EXTRA_FROM, from)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Counts clicks on shown bottles since the last scoop, and goes back to zero when it reaches
     * the number of bottles shown.
     */
    var clickSize = 0
    private val binding by lazy {
        ActivityDriftbottleBinding.inflate(layoutInflater)
    }

    private val from by lazy {
        intent.getStringExtra(EXTRA_FROM)
    }

    private val driftBottleViewModel by viewModels<DriftBottleViewModel>()

    /**
     * This order maps list index to view, so item 0 goes to driftView1, and at most five items are
     * ever shown.
     */
    private val driftBottleViews:ArrayList<DriftBottleView>  by lazy {
        arrayListOf(binding.driftView1, binding.driftView2, binding.driftView3, binding.driftView4, binding.driftView5)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If the extra is absent, from is null and toString() sends the text "null" as the source.
        DataRangerHelper.analytics("clickGoDriftBottle_MAIN", hashMapOf("from" to from.toString(), "id" to Util.self().id.toString(), "gender" to Util.self().gender.toString()))

        request()
        initViews()
        initClick()

        // The observer is added after request(), but LiveData delivers its latest value once the
        // activity is active, so an early result is not lost.
        driftBottleViewModel.driftBottleListLiveData.observe(this) {
            binding.driftBottleEmpty.visibility = if (Util.isNullOrZero(it.size)) View.VISIBLE else View.GONE

            if (Util.isNullOrZero(it.size))
                return@observe

            // With 3 items minSize is 3, views 4 and 5 are hidden, and the third click triggers a
            // scoop; with 8 items only five are shown, and five clicks are needed.
            val minSize = min(driftBottleViews.size, it.size)
            driftBottleViews.forEachIndexed { index, driftBottleView ->
                if (index >= minSize) {
                    driftBottleView.updateVisibility(false)
                } else {
                    driftBottleView.updateVisibility(true)
                    // Once every shown bottle has been clicked, scoop a new batch
                    driftBottleView.set(it[index].toInt()) {
                        clickSize++
                        if (clickSize >= minSize) {
                            clickSize = 0
                            request()
                        }
                    }
                }
            }
        }
    }


    private fun initViews() {
        NinePatchImageLoader.displayNinePatchBackground("https://static.example/drift_bg.webp", binding.containerLayout)
        // Accessing the object forces its initialization
        SoundPoolUtil.toString()
    }

    private fun initClick() {

        binding.appBar.binding.back.setOnClickCallback {
            onBackPressed()
        }

        binding.throwDriftBottle.setOnClickCallback {
            DataRangerHelper.driftBottleDataRanger("THROW")
            ThrowDriftBottleDialogFragment.newInstance()
                .setDismissListener {
                    // The dialog reports a boolean on dismiss, and the flight animation runs only
                    // when it is true.
                    if (it) {
                        throwAnim()
                    }
                }.show(supportFragmentManager)
        }
    }

    private fun request() {
        driftBottleViewModel.scoopBottle()
    }

    private fun throwAnim() {
        // Both positions are window coordinates, so start and end points share one coordinate
        // space for setting x and y on the flying view.
        val driftLocation = IntArray(2)
        binding.driftView1.getLocationInWindow(driftLocation)

        val throwLocation = IntArray(2)
        binding.throwDriftBottle.getLocationInWindow(throwLocation)

        val startPoint = Point(throwLocation[0], throwLocation[1])
        // The end point is the first bottle view's corner shifted by the throw button's width and
        // height.
        val endPoint = Point(driftLocation[0] + binding.throwDriftBottle.width, driftLocation[1] + binding.throwDriftBottle.height)
        // Control point of the bezier curve, well above the start point
        val controlPoint = Point((startPoint.x + endPoint.x) / 2, startPoint.y - 1500)

        // Spins one turn every 400 ms without end; the set's start listener starts it and its end
        // listener cancels it, so it turns only while the bottle flies.
        val rotateAnimator  = ValueAnimator.ofFloat(0f, 360f)
        rotateAnimator.repeatCount = ValueAnimator.INFINITE
        rotateAnimator.repeatMode = ValueAnimator.RESTART
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.duration = 400L
        rotateAnimator.addUpdateListener {
            val value  = it.animatedValue as Float

            binding.driftThrowAnim.rotation = value
        }
        // The evaluator, given the control point, turns animation progress into a Point between
        // startPoint and endPoint, and each frame moves the view there.
        val pathAnimator  = ValueAnimator.ofObject(BizierEvaluator2(controlPoint), startPoint, endPoint)
        pathAnimator.addUpdateListener {
            val value  = it.animatedValue as Point
            binding.driftThrowAnim.x = value.x.toFloat()
            binding.driftThrowAnim.y = value.y.toFloat()
        }

        // The scale goes from 2 down to 0, so the bottle starts large and shrinks to nothing as it
        // lands.
        val scaleAnimator  = ValueAnimator.ofFloat(2f, 0f)
        scaleAnimator.addUpdateListener {
            val value  = it.animatedValue as Float
            binding.driftThrowAnim.scaleY = value
            binding.driftThrowAnim.scaleX = value
        }

        // The set's 1200 ms duration and linear interpolator apply to both path and scale, so they
        // finish together, while the separate rotation completes three turns in that time.
        val bizierAnimator: Animator = AnimatorSet().also {
            it.play(pathAnimator).with(scaleAnimator)
            it.duration = 1200
            it.interpolator = LinearInterpolator()
        }.apply {

            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                    binding.driftThrowAnim.visibility = View.VISIBLE
                    rotateAnimator.start()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                // When the flight ends, the bottle is hidden, the drift bottle sound plays and the
                // endless rotation is stopped.
                override fun onAnimationEnd(animation: Animator) {
                    binding.driftThrowAnim.visibility = View.GONE
                    SoundPoolUtil.play(SoundPoolUtil.SoundName.DRIFT_BOTTLE)
                    rotateAnimator.cancel()
                }

                override fun onAnimationCancel(animation: Animator) {
                }
            })
        }
        bizierAnimator.start()
    }
}
