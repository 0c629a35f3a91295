/*
 * Runs a twelve-slot prize wheel by loading its gifts and buttons, sending a draw request, and
 * moving a highlight round the slots, reporting each step and the outcome through Listener. A draw
 * starts an accelerating spin that hands over to an endless linear spin. The server reply is
 * queued on the main-thread handler, so the end animation starts no earlier than minAnimatingTime
 * after the spin began. The end phase decelerates to a few slots short of the target, then steps
 * the rest one at a time on timed posts. requesting and animating gate new draws, and currentIdx
 * is the ever-growing position every phase reads and advances.
 */
package com.rendalia.tianmi.main.game.zp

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
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.bean.ZpResultInfo
import com.rendalia.tianmi.bean.game.GameButtonInfo
import com.rendalia.tianmi.bean.game.GameInfo
import com.rendalia.tianmi.bean.game.ZPResultInfo
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.tools.Util
import java.util.Random
import kotlin.math.max

class GameZpAnimManager {

    companion object {
        const val NONE = -1
    }

    /**
     * Holds the id of the draw in flight and is null when idle; zpLuckyDraw returns early while it
     * is set.
     */
    val requesting = MutableLiveData<Int>()
    val ruleUrl: String?
        get() {
            return gameInfo?.activityRuleUrl
        }

    private val random = Random()
    /**
     * Added to animator end values so the truncating toInt() reaches the final index half a step
     * before the animator stops, and the linear lap's value actually reaches 12.
     */
    private val offset = 0.5f
    /**
     * The acceleration phase lasts this long and one linear lap takes half of it. The end phase
     * spends 1.2 times this per twelve items travelled.
     */
    private val linearAnimRoundedTime = 1000L
    private val minAnimatingTime = 1800L
    private val totalItemCount = 12

    /**
     * True from spin start until the result callbacks run; a draw is refused while it is true.
     */
    val animating = MutableLiveData<Boolean>()

    interface Listener {
        fun onSelected(idx: Int)
        fun onResult(data: List<GiftListBean>)
        fun onSelfDrawResult(data: List<PaoDaoInfo>)
        fun onZpDataChanged(data: List<GiftListBean>)
        fun onButtonChanged(data: List<GameButtonInfo>)
    }

    private var list: List<GiftListBean> = emptyList()

    private val msgToResultTask = 101

    /**
     * Clears any other queued result messages before handling this one, so several queued results
     * end the spin only once.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(it.what)
        if (it.what == msgToResultTask) {
            val info = it.obj as ZPResultInfo
            internalInvokeEndAnimation(info)
        }
        true
    }

    private var animateStartTimestamp = 0L
    private var spinAnimator: ValueAnimator? = null
    /**
     * Absolute step count, not a slot index; listeners get it modulo totalItemCount, and update
     * listeners only ever move it forward.
     */
    private var currentIdx = 0
    private var gameInfo: GameInfo? = null
    private var listener: Listener? = null

    fun setListener(callback: Listener?) {
        listener = callback
    }

    fun init() {
        require(Util.isMainThread())
        // Twelve empty placeholders let the wheel be drawn before the network reply arrives.
        list = MutableList(totalItemCount) {
            GiftListBean()
        }
        listener?.onZpDataChanged(list)

        api2.zpInfo(object : ApiRespListener<GameInfo>() {
            override fun onSuccess(t: GameInfo) {
                gameInfo = t
                list = t.giftList
                listener?.onZpDataChanged(t.giftList)

                // Resets the position and clears the highlight to match the freshly loaded gifts.
                currentIdx = 0
                listener?.onSelected(NONE)
                listener?.onButtonChanged(t.buttonList)
            }
        })
    }

    /**
     * Reloads only gameInfo and the buttons after a draw; the wheel list is left untouched.
     */
    private fun retryRefreshButtonText() {
        api2.zpInfo(object : ApiRespListener<GameInfo>() {
            override fun onSuccess(t: GameInfo) {
                gameInfo = t
                listener?.onButtonChanged(t.buttonList)
            }
        })
    }

    /**
     * Removing all handler callbacks also drops a queued result message and any pending end-phase
     * step posts.
     */
    fun release() {
        currentIdx = 0
        listener = null
        spinAnimator?.cancel()
        spinAnimator = null
        animating.value = false

        handler.removeCallbacksAndMessages(null)
    }

    fun zpLuckyDraw(
        id: Int,
        sourceType: Int,
        targetId: Int,
    ) {
        // Both guards must pass, so a draw cannot start while the previous spin is still running
        // or a request is outstanding.
        if (animating.value == true) {
            return
        }
        if (requesting.value != null) {
            return
        }
        requesting.value = id
        api2.zpLuckyDraw(
            id,
            sourceType,
            targetId,
            object : ApiRespListener<ZpResultInfo>() {
                override fun onSuccess(t: ZpResultInfo) {
                    val giftList = t.giftList ?: emptyList()
                    // The spin only starts once the server has answered, so a failed request never
                    // animates.
                    internalInvokeStartAnimation()
                    // the most expensive gift decides where the wheel stops
                    val bestGift = run {
                        var best: GiftListBean? = null
                        giftList.forEach {
                            if (best == null) {
                                best = it
                                return@forEach
                            }
                            // A null price counts as 0, and a tie keeps the earlier gift; prices
                            // 5, null and 20 pick the 20. An empty giftList falls back to the
                            // first wheel item.
                            if ((it.giftPrice ?: 0) > (best!!.giftPrice ?: 0)) {
                                best = it
                            }
                        }
                        best
                    } ?: list.firstOrNull()
                    setResult(
                        ZPResultInfo(
                            giftInfo = bestGift,
                            giftListInfo = giftList,
                            tips = t.tips,

                            )
                    )
                    retryRefreshButtonText()
                    // Cleared after animating is already true, so the animating guard keeps
                    // blocking new draws.
                    requesting.value = null
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    requesting.value = null
                    // Clears the highlight, since no spin was started.
                    listener?.onSelected(NONE)
                }
            },
        )
    }

    private fun internalInvokeStartAnimation() {
        animating.value = true
        // Cancels any earlier spin so only one animator drives currentIdx.
        spinAnimator?.cancel()

        // endless linear spinning once the acceleration phase is almost done
        var linearSpin: (() -> Unit)? = null
        // Each lap runs 0 to 12.5 in 500 ms and restarts forever, until the end phase cancels it.
        linearSpin = {
            val startIdx = currentIdx
            var rounded = 0
            spinAnimator?.cancel()
            val animator = ValueAnimator.ofFloat(0f, totalItemCount.toFloat() + offset)
            animator.repeatCount = -1
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.duration = linearAnimRoundedTime / 2
            animator.addUpdateListener { anim ->
                val frac = (anim.animatedValue as Float).toInt()
                // Each completed cycle adds a whole turn, so targetIdx keeps rising instead of
                // dropping back to startIdx after every restart.
                val targetIdx = startIdx + frac + totalItemCount * rounded
                // For example, with startIdx 7 and rounded 1, frac 3 gives 7 + 3 + 12 = 22.
                if (targetIdx > currentIdx) {
                    currentIdx = targetIdx
                    listener?.onSelected(currentIdx % totalItemCount)
                }

                // Counts a lap while the value sits between 12 and 12.5, so frac 0 of the next lap
                // maps to the same index as frac 12.
                if (frac >= totalItemCount) {
                    rounded++
                }
            }
            spinAnimator = animator
            spinAnimator?.start()
        }

        val startPos = currentIdx.toFloat()
        // Accelerates across half a lap (six slots) from the current position.
        val animator = ValueAnimator.ofFloat(startPos, startPos + totalItemCount / 2f)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = linearAnimRoundedTime
        animator.addUpdateListener { anim ->
            val idx = (anim.animatedValue as Float).toInt()
            if (idx > currentIdx) {
                currentIdx = idx
                listener?.onSelected(idx % totalItemCount)
            }

            // Past 90% the linear spin takes over; linearSpin cancels this animator before
            // replacing it.
            if (anim.animatedFraction > 0.9f) {
                linearSpin?.invoke()
            }
        }
        spinAnimator = animator
        // Used by setResult to enforce the minimum spin time.
        animateStartTimestamp = System.currentTimeMillis()
        spinAnimator?.start()
    }

    private fun internalInvokeEndAnimation(info: ZPResultInfo) {

        val resultGift = info.giftInfo

        // Matches by id, so a null result gift yields no matches.
        val localResults = list.filter {
            resultGift != null && it.id == resultGift.id
        }
        val posResult = run {
            // With no match the wheel stops on slot 0.
            if (localResults.isEmpty()) 0
            else {
                // When the same gift sits in several slots, one is picked at random and located by
                // identity.
                val result = localResults[random.nextInt(localResults.size)]
                var index = 0
                list.forEachIndexed { idx, giftInfo ->
                    if (giftInfo === result) {
                        index = idx
                    }
                }
                index
            }
        }
        var r = max(0, posResult)

        val startPos = currentIdx.toFloat()
        // Steps to the target slot, made longer than half a lap and then extended by a full lap.
        // For example, currentIdx 30 and r 3 give 12 − 6 + 3 = 9, kept because 9 > 6, then 21, so
        // endPos 51 lands on slot 3.
        val stepCount =
            (totalItemCount - startPos % totalItemCount + r)
                .let {
                    if (it > totalItemCount / 2) {
                        it
                    } else {
                        it + totalItemCount
                    }
                }.let {
                    it + totalItemCount
                }

        val animType = "type2"
        if ("normal" == animType) {
            val endPos = startPos + stepCount
            val dt = (linearAnimRoundedTime.toFloat() / totalItemCount * stepCount * 1.2f).toLong()

            spinAnimator?.cancel()
            val animator = ValueAnimator.ofFloat(startPos, endPos + offset)
            animator.interpolator = DecelerateInterpolator()
            animator.duration = dt
            animator.addUpdateListener { anim ->
                val idx = (anim.animatedValue as Float).toInt()
                if (idx > currentIdx) {
                    currentIdx = idx
                    listener?.onSelected(idx % totalItemCount)
                }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animating.value = false
                    listener?.onResult(info.giftListInfo)
                    listener?.onSelfDrawResult(info.tips ?: emptyList())
                }
            })
            spinAnimator = animator
            spinAnimator?.start()
        } else if ("type2" == animType) {
            // steps the last few items one at a time, slowing down towards the end
            var stepToEnd: ((i: Int, end: Int, select: Int) -> Unit)? = null
            stepToEnd = { i, end, select ->

                currentIdx = select
                listener?.onSelected(currentIdx % totalItemCount)

                if (select >= end) {
                    // The result callbacks fire only after the last hand-stepped item is shown.
                    animating.value = false
                    listener?.onResult(info.giftListInfo)
                    listener?.onSelfDrawResult(info.tips ?: emptyList())
                } else {
                    val shake = random.nextInt(50)
                    // Delay grows as select nears end. With end − i = 3, the first step waits
                    // 401–450 ms and the last about 700–717 ms.
                    val ms = (850 - (400 + shake) * ((end - select) * 1f / (end - i))).toLong()
                    handler.postDelayed({
                        stepToEnd?.invoke(i, end, select + 1)
                    }, ms)
                }

            }

            val endPos = startPos + stepCount
            // r is reused here as the number of final hand-stepped items, 1 to 4; the target index
            // is already folded into stepCount.
            r = random.nextInt(4) + 1

            // Halts 1 to 4 items short of the target so the last few items are stepped by hand.
            val handOffPos = endPos - r
            // For stepCount 21 and r 3 this is 1000 / 12 × 18 × 1.2 = 1800 ms.
            val dt = (linearAnimRoundedTime.toFloat() / totalItemCount * (stepCount - r) * 1.2f).toLong()

            spinAnimator?.cancel()
            // Decelerates from the current position to the hand-off point instead of the target.
            val animator = ValueAnimator.ofFloat(startPos, handOffPos + offset)
            animator.interpolator = DecelerateInterpolator()
            animator.duration = dt
            animator.addUpdateListener { anim ->
                val idx = (anim.animatedValue as Float).toInt()
                if (idx > currentIdx) {
                    currentIdx = idx
                    listener?.onSelected(idx % totalItemCount)
                }

                // Hands off to the stepper once the target is reached; handOffPos is whole, so
                // handOffPos.toInt() loses nothing.
                if (idx >= handOffPos) {
                    // Cancelling stops further updates, so the stepper starts once, at the
                    // hand-off index itself.
                    spinAnimator?.cancel()
                    stepToEnd.invoke(handOffPos.toInt(), endPos.toInt(), handOffPos.toInt())
                }
            }
            spinAnimator = animator
            spinAnimator?.start()
        }
    }

    private fun setResult(data: ZPResultInfo) {
        // A reply 600 ms after the spin started waits 1200 ms; one after 2500 ms is handled at
        // once.
        val delay = max(
            0, animateStartTimestamp + minAnimatingTime - System.currentTimeMillis()
        )
        handler.sendMessageDelayed(
            Message.obtain(handler, msgToResultTask, data),
            delay
        )
    }
}
