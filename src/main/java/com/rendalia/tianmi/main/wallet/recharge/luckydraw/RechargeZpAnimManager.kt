/*
 * Drives a 12-cell prize wheel for a recharge lucky draw. zpLuckyDraw requests a draw and starts a
 * highlight that speeds up and then loops. Once the server answers, a stop is scheduled that lands
 * on a cell matching the prize. Position is kept as an ever-rising step count in currentIdx, and
 * each cell change goes to the Listener as currentIdx % 12, so the start, loop and stop phases
 * continue from one another. The requesting and animating LiveData block overlapping draws. init
 * loads the wheel and buttons and runs again after each stop, and release drops the listener and
 * all pending work.
 */
package com.rendalia.tianmi.main.wallet.recharge.luckydraw

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.game.RechargeAwardInfo
import com.rendalia.tianmi.bean.game.RechargeButtonInfo
import com.rendalia.tianmi.bean.game.RechargeGameInfo
import com.rendalia.tianmi.bean.game.RechargeZPResultInfo
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import java.util.Random
import kotlin.math.max

@SuppressLint("HandlerLeak")
class RechargeZpAnimManager {

    companion object {
        /**
         * Passed to onSelected to clear the highlight, both on draw failure and after the first
         * data load.
         */
        const val NONE = -1
    }

    /**
     * Id of the draw in flight, or null when idle; a non-null value makes zpLuckyDraw refuse new
     * draws.
     */
    val requesting = MutableLiveData<Int>()

    private var gameInfo: RechargeGameInfo? = null

    private var listener: Listener? = null
    private var currentAnimator: ValueAnimator? = null
    /**
     * Absolute step count that only grows during a spin; release and the first init load reset it
     * to 0. The shown cell is currentIdx % totalItemCount.
     */
    private var currentIdx = 0
    private val random = Random()
    /**
     * Added to animator end values so toInt() reaches the final whole index before the animator
     * stops.
     */
    private val offset = 0.5f
    /**
     * Length of the accelerating phase. The looping phase takes half of it per lap, and the stop
     * phase gives each cell a twelfth of it times 1.2, about 100 ms.
     */
    private val linearAnimRoundedTime = 1000L
    /**
     * Least time from the spin start before the stop phase may begin; see setResult.
     */
    private val minAnimatingTime = 1800L

    private val totalItemCount = 12

    /**
     * True from the spin start until one second after the result is delivered, and blocks new
     * draws meanwhile.
     */
    val animating = MutableLiveData<Boolean>()
    private var animateStartTimestamp = 0L

    /**
     * Wheel cells in display order, used to turn the prize's postion into a cell index; it holds
     * 12 placeholders until the first load succeeds.
     */
    private var list: List<RechargeAwardInfo> = emptyList()

    fun setListener(callback: Listener?) {
        listener = callback
    }

    /**
     * Returns false without a request when a spin or a draw request is already running, and true
     * once the request is sent. On success the spin starts before setResult, so setResult measures
     * its delay from a timestamp set just then.
     */
    fun zpLuckyDraw(id: Int): Boolean {
        if (animating.value == true) {
            return false
        }
        if (requesting.value != null) {
            return false
        }
        requesting.value = id
        api2.gameRechargeLotteryDraw(id, object : ApiRespListener<List<RechargeAwardInfo>>() {
            override fun onSuccess(t: List<RechargeAwardInfo>) {
                internalInvokeStartAnimation()
                setResult(
                    RechargeZPResultInfo(
                        t.firstOrNull(),
                        t
                    )
                )
                requesting.value = null
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                requesting.value = null
                // Clears any highlight; requesting is reset first so a new draw is accepted again.
                listener?.onSelected(NONE)
                if (e is ServerException) {
                    when (e.code) {
                        // Only server code 40002 gets a dialog, shown on the top activity with the
                        // server tip and a button that opens RechargeActivity; other failures end
                        // here without one.
                        40002 -> {
                            Activities.get().top?.let { top ->
                                AlertDialog.Builder(top)
                                    .setMessage(e.respTip ?: "")
                                    .setPositiveButton("去充值") { _, _ ->
                                        RechargeActivity.to(top, "rechargeZp")
                                    }.create().show()
                            }
                        }
                    }
                }
            }
        })
        return true
    }

    /*
    开始跳跃动画
     */
    private fun internalInvokeStartAnimation() {
        animating.value = true
        currentAnimator?.cancel()
        // Called from the accelerating animator's listener once it is nearly done; it cancels that
        // animator and loops until the stop phase cancels it.
        val linearInfinite = {
            currentAnimator?.cancel()
            val start = currentIdx
            val animator = ValueAnimator.ofFloat(0f, totalItemCount + offset)
            animator.repeatCount =ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.duration = linearAnimRoundedTime / 2
            var rounded = 0
            animator.addUpdateListener {
                // The value runs from 0 to 12.5 every 500 ms, so step reaches 12 once per repeat.
                // rounded then adds a full lap, which keeps the absolute index rising across
                // repeats. For example, start 6 with value 3 in the second lap gives 6 + 3 + 12 =
                // 21, and the cell is 21 % 12 = 9.
                val step = (it.animatedValue as Float).toInt()
                (start + step + totalItemCount * rounded).let {
                    // Only forward moves are reported, so frames that round to the same index send
                    // no repeat onSelected.
                    if (it > currentIdx) {
                        currentIdx = it
                        listener?.onSelected(currentIdx % totalItemCount)
                    }
                }
                if (step >= totalItemCount) {
                    rounded++
                }
            }
            currentAnimator = animator
            animator.start()
        }

        val start = currentIdx
        // Accelerates through half a lap, 6 cells, in 1000 ms; from start 3 it runs 3.0 to 9.0.
        val animator = ValueAnimator.ofFloat(
            start.toFloat(),
            start + totalItemCount / 2f
        )
        animator.interpolator = AccelerateInterpolator()
        animator.duration = linearAnimRoundedTime
        animator.addUpdateListener {
            val index = (it.animatedValue as Float).toInt()
            if (index > currentIdx) {
                currentIdx = index
                listener?.onSelected(index % totalItemCount)
            }
            // Hands over to the linear loop near the end so the highlight keeps moving without a
            // pause.
            if (it.animatedFraction > 0.9f) {
                linearInfinite()
            }
        }
        currentAnimator = animator
        animateStartTimestamp = System.currentTimeMillis()
        currentAnimator?.start()
    }

    /*
    开始停止动画
     */
    private fun internalInvokeEndAnimation(result: RechargeZPResultInfo) {
        // Picks the cell to stop on: a random one among cells whose postion equals the prize's, or
        // cell 0 when no cell matches.
        val giftInfo = result.giftInfo
        var index =
            list.withIndex().filter { it.value.postion == giftInfo?.postion }.map { it.index }
                .takeIf { it.isNotEmpty() }?.let { it[random.nextInt(it.size)] } ?: 0
        index = index.coerceAtLeast(0)

        val start = currentIdx
        // stop is how many steps to advance from currentIdx to land on the chosen cell. For start
        // 21 (cell 9) and index 4: 12 - 9 + 4 = 7, which is above 6, then 12 more gives 19, and 21
        // + 19 = 40 lands on cell 40 % 12 = 4.
        var stop = totalItemCount - start.toFloat().rem(totalItemCount) + index
        //数学题，怎么保证大于总数一半
        if (stop <= totalItemCount / 2) {
            // Together with the next line this keeps stop between 19 and 35 steps: a base of 1..6
            // becomes 13..18 here, and every value then gets one more lap.
            stop += totalItemCount
        }
        stop += totalItemCount * 1f

        // Selects the stop style. The normal branch decelerates straight to the target, while the
        // type2 branch decelerates to a few cells short and then steps the rest one at a time with
        // timed posts.
        val type = "type2"

        if ("normal" == type) {
            val from = currentIdx.toFloat()
            val to = from + stop + offset
            // Time scales with distance: 1000 / 12 × stop × 1.2, so 19 steps take 1900 ms.
            val duration = (linearAnimRoundedTime.toFloat() / totalItemCount * stop * 1.2f).toLong()
            currentAnimator?.cancel()
            currentAnimator = ValueAnimator.ofFloat(
                from,
                to
            ).apply {
                interpolator = DecelerateInterpolator()
                setDuration(duration)
                addUpdateListener {
                    val index = (it.animatedValue as Float).toInt()
                    if (index > currentIdx) {
                        currentIdx = index
                        listener?.onSelected(index % totalItemCount)
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // animating stays true one more second after the stop, so a new draw
                        // cannot begin at once; init then reloads the wheel data.
                        Util.mainHandler.postDelayed({ animating.value = false }, 1000)
                        /*
                        停止动画结束
                         */
                        listener?.onResult(
                            result.giftListInfo
                        )
                        init()
                    }
                })
                start()
            }
        } else if ("type2" == type) {
            var handlerAnimation: ((start:Int, stop: Int, curr:Int) -> Unit)? = null
            // Moves one cell per call and reschedules itself on handler, so release clears pending
            // steps; reaching stop ends the spin the same way the normal branch does.
            handlerAnimation = { start, stop, curr ->
                currentIdx = curr
                listener?.onSelected(currentIdx % totalItemCount)
                if (curr >= stop) {
                    Util.mainHandler.postDelayed({ animating.value = false }, 1000)
                    /*
                    停止动画结束
                     */
                    listener?.onResult(
                        result.giftListInfo
                    )
                    init()
                }else {
                    val percent = (stop-curr)*1f/(stop-start)
                    // Delays grow as the remaining share shrinks. Percent 1 gives 850 -
                    // (400..449), about 401–450 ms, and percent 1/3 gives about 700–717 ms.
                    val dur = (850 - (400 + random.nextInt(50)) * percent).toLong()

                    handler.postDelayed({
                        handlerAnimation?.invoke(start, stop, curr+1)
                    }, dur)
                }
            }

            val from = currentIdx.toFloat()
            val end = from + stop
            // Leaves 1 to 4 cells for the stepped ending. For stop 19 and stopRand 3 the animator
            // covers 16 steps in 1000 / 12 × 16 × 1.2 = 1600 ms.
            val stopRand: Float = 1 + random.nextInt(4) * 1f
            val rand = end - stopRand
            val to = rand + offset
            val duration = (linearAnimRoundedTime.toFloat() / totalItemCount * (stop - stopRand) * 1.2f).toLong()
            currentAnimator?.cancel()
            currentAnimator = ValueAnimator.ofFloat(
                from,
                to
            ).apply {
                interpolator = DecelerateInterpolator()
                setDuration(duration)
                addUpdateListener {
                    val index = (it.animatedValue as Float).toInt()
                    if (index > currentIdx) {
                        currentIdx = index
                        listener?.onSelected(index % totalItemCount)
                    }
                    // rand is a whole number and the animator ends at rand + 0.5, so this fires
                    // before it finishes; cancelling first stops further updates before the
                    // stepping begins.
                    if (index >= rand) {
                        currentAnimator?.cancel()
                        handlerAnimation!!.invoke(rand.toInt(), end.toInt(), rand.toInt())
                    }
                }
                start()
            }
        }
    }

    private val msgToResultTask = 101
    /**
     * Removing other queued messages with the same what keeps a single stop phase if more than one
     * result was queued.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(it.what)
        when (it.what) {
            msgToResultTask -> {
                internalInvokeEndAnimation(it.obj as RechargeZPResultInfo)
            }
        }
        true
    }

    private fun setResult(result: RechargeZPResultInfo) {
        // Waits until minAnimatingTime has passed since the spin start, never less than 0. With
        // the start just set by onSuccess the delay is about 1800 ms, and a start 2000 ms ago
        // gives 0.
        val delay = max(
            0L,
            animateStartTimestamp + minAnimatingTime - System.currentTimeMillis()
        )

        /*
        开始停止动画
         */
        handler.sendMessageDelayed(
            Message.obtain(
                handler,
                msgToResultTask,
                result
            ),
            delay
        )
    }

    fun init() {
        // Must run on the main thread.
        require(Util.isMainThread())
        var firstTime = false

        // Before the first load, shows 12 placeholder cells so the wheel has something to draw;
        // only that call resets the position once real data arrives.
        if (list.isEmpty()) {
            val tempList = mutableListOf<RechargeAwardInfo>()
            for (i in 0 until totalItemCount) {
                tempList.add(
                    RechargeAwardInfo(
                        "",
                        i + 1,
                        ""
                    )
                )
            }
            list = tempList
            listener?.onZpDataChanged(tempList)
            firstTime = true
        }
        api2.rechargeZpInfo(object : ApiRespListener<RechargeGameInfo>() {
            override fun onSuccess(t: RechargeGameInfo) {
                gameInfo = t
                // A null award list becomes empty, and the stop phase then falls back to cell 0.
                list = t.awardDetailDtos ?: emptyList()
                listener?.onDetail(t)
                listener?.onZpDataChanged(t.awardDetailDtos ?: emptyList())
                listener?.onButtonChanged(t.buttonList ?: emptyList())
                if (firstTime) {
                    currentIdx = 0
                    listener?.onSelected(NONE)
                }
            }
        })
    }

    /**
     * Stops everything and detaches the listener; the handler purge drops a pending result and any
     * queued type2 steps.
     */
    fun release() {
        currentIdx = 0
        listener = null
        currentAnimator?.cancel()
        currentAnimator = null
        animating.value = false
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * onSelected gets a cell index 0..11 or NONE; onResult gets the full award list of a finished
     * draw.
     */
    interface Listener {
        fun onResult(data:List<RechargeAwardInfo>? )

        /**
         * 哪个选中了
         * -1 表示都不选中
         */
        fun onSelected(idx: Int)

        fun onZpDataChanged(data: List<RechargeAwardInfo>)
        fun onButtonChanged(data: List<RechargeButtonInfo>)
        fun onDetail(data: RechargeGameInfo)
    }
}
