/*
 * Shows short floating "+value" labels that rise above one slot, driven by one shared event
 * stream. makeFakeBuyFormIM turns an incoming message into a (slot index, label) pair and posts it
 * to a main-thread handler. By default it also posts one to four random pairs with short delays.
 * The handler publishes each pair on fakeEvent and then clears it. Each attached layout observes
 * fakeEvent and animates only the pairs whose index equals the one given to setup. Label views are
 * kept in a cache when their rise ends and reused.
 */
package com.rendalia.tianmi.main.game.mining.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.main.game.mining.GameMiningManager
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.observe
import org.json.JSONObject
import java.util.Random

class MiningFakeBuyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): ConstraintLayout(context, attrs) {

    companion object {
        private const val msgRandomTask = 201
        internal val fakeEvent = MutableLiveData<Pair<Int, String>>()
        private val random = Random()
        /**
         * One handler serves every instance and is built on first use; it runs on the main looper,
         * so the LiveData value can be set directly.
         */
        private val handler by lazy {
            Handler(Looper.getMainLooper()) {
                if (it.what == msgRandomTask) {
                    val value = it.obj as? Pair<Int, String>
                    Util.log("makeFakeBuyFormIM fakeEvent idx ${value?.first} display ${value?.second}")
                    // emit once, then reset so the event is not replayed
                    fakeEvent.value = value
                    fakeEvent.value = null
                }
                true
            }
        }

        fun makeFakeBuyFormIM(data: JSONObject?, sentTime: Long) {
            //ingore expired message
            if (sentTime < System.currentTimeMillis() - 30000) {
                return
            }
            val awardId = data?.optInt("awardId", -1)
            // idx stays -1 when the game data is not loaded or no item has this awardId, and -1
            // blocks the display below.
            var idx = -1
            val list = GameMiningManager.get().gameData.value
            if (list != null) {
                idx = list.indexOfFirst { item ->
                    return@indexOfFirst item.awardId == awardId
                }
            }
            val value = data?.optString("value", "")
            val memberId = data?.optInt("memberId", 0)
            Util.log("makeFakeBuyFormIM $idx value $value memberId $memberId selfId ${Util.self().id}")
            if (memberId == Util.self().id) {
                // if this is my own message, ignore
                return
            }
            // Example: value "50" found at slot 2 posts (2, "+50") with no delay; random extras
            // follow unless "fake" is present and not 1, since a missing key counts as 1.
            if (value?.isNotEmpty() == true && idx >= 0) {
                val display = "+${value}"
                handler.sendMessageDelayed(Message.obtain(handler, msgRandomTask, Pair(idx, display)), 0)
                val fake = (data?.optInt("fake", 1) == 1)
                if (fake) {
                    makeFakeBuy()
                }
            }
        }

        private fun makeFakeBuy() {
            val buyLightValue = listOf("+100", "+500", "+100", "+1000", "+100",
                    "+100", "+100", "+500", "+100", "+100")
            // nextInt(4) gives 0..3, so one to four extra labels.
            val count = random.nextInt(4) + 1
            for (i in 0 until count) {
                // Slot 0..7 is picked without checking the game data size; layouts whose index
                // does not match ignore it.
                val idx = random.nextInt(8)
                // Picked evenly from ten entries, seven of which are "+100".
                val display = buyLightValue[random.nextInt(buyLightValue.size)]
                // Delay is 100..900 ms in 100 ms steps, e.g. nextInt giving 4 yields 500 ms.
                val delay = 100L + random.nextInt(9) * 100
                handler.sendMessageDelayed(Message.obtain(handler, msgRandomTask, Pair(idx, display)), delay)
            }
        }

        fun clearAllFakeTask() {
            // Real and random pairs share one message code, so every pair not yet published is
            // dropped.
            handler.removeMessages(msgRandomTask)
        }
    }

    /**
     * While this is null, a non-null event never matches it.
     */
    private var zpIdx: Int? = null
    /**
     * Views whose rise ended wait here and are reused before any new TextView is made.
     */
    private val cacheViews = mutableListOf<TextView>()

    fun setup(idx: Int) {
        zpIdx = idx
    }

    /**
     * Position sets both delay and row, e.g. index 2 starts at 180 ms and sits 34 dp higher than
     * row 0.
     */
    fun display(data: List<String>?) {
        data?.forEachIndexed { index, s ->
            val delay = index * 90L
            // Each row has its own code, index + 500; when one fires the handler removes other
            // pending messages for that row, so close repeated calls show each row once.
            viewHandler.sendMessageDelayed(Message.obtain(viewHandler, index + 500, index, 0, s), delay)
        }
    }

    private val viewHandler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(it.what)
        val pos = it.arg1
        val value = it.obj as? String
        if (value != null) {
            start(value, pos)
        }
        true
    }

    private fun start(value: String, pos: Int) {
        if (value.isEmpty()) {
            return
        }
        // While detached, nothing is added or animated and the label is lost.
        if (!isAttachedToWindow) {
            return
        }
        val view = if (cacheViews.isNotEmpty()) {
            cacheViews.removeAt(0)
        } else {
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F)
                setTextColor(Util.getColor("#E9C656"))
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                // 40 x 15 dp, pinned to the parent's bottom-end corner and moved 10 dp left.
                val lp = LayoutParams(Util.dpToPx(40), Util.dpToPx(15))
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                translationX = Util.dpToPx(-10).toFloat()
                // TextView has no addView, so this adds the label to this layout, where it stays
                // for reuse.
                addView(this, lp)
            }
        }
        start(view, value, pos) {
            // The view returns to the cache still attached, left at alpha 0.
            cacheViews.add(view)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only this view's pending rows are cleared; the shared companion handler keeps its queue.
        viewHandler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fakeEvent.observe(this) { value ->
            if (value?.first == zpIdx) {
                value?.second?.let {
                    start(it, 0)
                }
            }
        }
    }

    fun start(textView: TextView, data: String, pos: Int, endAction: Runnable) {
        textView.text = data
        // Each row starts 17 dp higher and rises 20 dp, e.g. pos 1 moves from -17 dp to -37 dp.
        val startY = 0F - Util.dpToPx(0) - Util.dpToPx(17) * pos
        val endY = 0F - Util.dpToPx(20) - Util.dpToPx(17) * pos
        textView.alpha = 0F
        (textView.tag as? ValueAnimator)?.cancel()
        val animator = ValueAnimator.ofFloat(startY, endY)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 500
        animator.addUpdateListener { animation ->
            val y = animation.animatedValue as Float
            textView.translationY = y
            // Alpha follows the plain fraction while position follows the decelerated value; the
            // end listener sets alpha back to 0.
            textView.alpha = animation.animatedFraction
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                textView.alpha = 0F
                endAction.run()
            }
        })
        animator.start()
        // The animator is kept in the tag so a later start on this view can cancel it.
        textView.tag = animator
    }
}
