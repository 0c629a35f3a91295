/*
 * Runs a two-reel digit draw. Once attached, both RecyclerViews smooth-scroll toward the far end.
 * `setSourceType` stores the report parameters and posts delayed poll messages to a main-looper
 * Handler. Each reel's message re-posts itself until that reel's adapter position equals its
 * pre-drawn digit, then snaps the reel there. Reel two's stop schedules an exit message one second
 * later, which reports both digits and invokes the callback. `resultPending` lets a reattach
 * restart polling that a detach cancelled.
 */
package com.rendalia.tianmi.main.game.number

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.GuessNumberViewBinding
import com.rendalia.tianmi.main.game.ScrollSpeedLinearLayoutManger
import kotlin.random.Random

class NumberView : ConstraintLayout {

    private val binding = GuessNumberViewBinding.inflate(LayoutInflater.from(context), this)

    private val oneNumberAdapter: NumberAdapter by lazy {
        NumberAdapter()
    }

    private val twoNumberAdapter: NumberAdapter by lazy {
        NumberAdapter()
    }

    /**
     * Both digits are drawn once, in 0..9, when the view is built, so restarted polling targets
     * the same pair.
     */
    private var numberOne = Random.nextInt(10)
    private var numberTwo = Random.nextInt(10)

    private val whatMessageOne = 1113
    private val whatMessageTwo = 1114
    private val whatMessageExit = 1115

    private var sourceType: Int = 0
    private var targetId: Int? = 0
    /**
     * Set when polling is scheduled and cleared only by the exit message, so `onAttachedToWindow`
     * can tell whether an unfinished draw needs its messages re-posted.
     */
    private var resultPending = false
    var callback: () -> Unit = {}

    // Polls each reel until it reaches the drawn digit, then reports the result
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                whatMessageOne -> {
                    // Removing before any re-post keeps at most one pending message of this kind,
                    // even if `setNumberResult` ran more than once.
                    msg.target.removeMessages(whatMessageOne)
                    if (oneNumberAdapter.position == numberOne) {
                        binding.recyclerView1.scrollToPosition(numberOne)
                    } else {
                        // Re-posted with no delay, so the check repeats on every main-loop turn
                        // until the adapter position matches.
                        msg.target.sendEmptyMessage(whatMessageOne)
                    }
                }

                whatMessageTwo -> {
                    msg.target.removeMessages(whatMessageTwo)
                    if (twoNumberAdapter.position == numberTwo) {
                        binding.recyclerView2.scrollToPosition(numberTwo)
                        // Only reel two schedules the exit, one second after it stops.
                        msg.target.sendEmptyMessageDelayed(whatMessageExit, 1000)
                    } else {
                        msg.target.sendEmptyMessage(whatMessageTwo)
                    }
                }

                whatMessageExit -> {
                    msg.target.removeMessages(whatMessageExit)
                    resultPending = false
                    // String concatenation keeps a leading zero: digits 0 and 5 give "05", and 3
                    // and 7 give "37".
                    val resultId = "" + numberOne + numberTwo
                    this@NumberView.getApi2().reportGameResult(sourceType, 4 , resultId, targetId ?: 0 , object : ApiRespListener<Any>() {
                        override fun onSuccess(t: Any) {
                        }
                    })
                    // Runs right after the request is issued, without waiting for its response.
                    this@NumberView.callback()
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.recyclerView1.layoutManager = ScrollSpeedLinearLayoutManger(context)
        binding.recyclerView1.adapter = oneNumberAdapter

        binding.recyclerView2.layoutManager = ScrollSpeedLinearLayoutManger(context)
        binding.recyclerView2.adapter = twoNumberAdapter
    }

    fun setSourceType(sourceType: Int, targetId: Int, callback: () -> Unit) {
        this.sourceType = sourceType
        this.targetId = targetId
        this.callback = callback
        setNumberResult()
    }

    private fun setNumberResult() {
        resultPending = true
        handler.sendEmptyMessageDelayed(whatMessageOne, 1000)
        handler.sendEmptyMessageDelayed(whatMessageTwo, 1800)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every pending poll and exit message, so nothing is reported while detached.
        handler.removeCallbacksAndMessages(null)
        binding.recyclerView1.stopScroll()
        binding.recyclerView2.stopScroll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Targeting `Int.MAX_VALUE` keeps the reels spinning until a matching poll snaps them to
        // their digits.
        binding.recyclerView1.smoothScrollToPosition(Int.MAX_VALUE)
        binding.recyclerView2.smoothScrollToPosition(Int.MAX_VALUE)
        // If the draw never finished, polling restarts with fresh 1000 ms and 1800 ms delays.
        if (resultPending) {
            handler.removeCallbacksAndMessages(null)
            setNumberResult()
        }
    }
}
