/*
 * Drives a six-slot prize wheel: a lottery request starts a spin, and the server's award decides
 * where it stops. zpLuckyDraw sends the request; on success it starts an accelerating run that
 * hands off to an endless linear loop. setResult then posts a handler message no earlier than a
 * minimum spin time. That message runs internalInvokeEndAnimation, which decelerates onto a slot
 * holding the award and finishes with handler-timed single steps. currentIdx only grows across all
 * phases, and listeners see it modulo six.
 */
package com.rendalia.tianmi.main.closefriend.rank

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
import com.rendalia.tianmi.bean.BestFriendZPResultInfo
import com.rendalia.tianmi.bean.BestFriendsZpInfo
import com.rendalia.tianmi.bean.BestFriendsZpItemInfo
import java.util.Random
import kotlin.math.max

class BestFriendZpManager {
    companion object {
        /**
         * Shared across every instance: it holds 1 while a lottery request is in flight and null
         * otherwise, so a second draw is ignored until the first answers.
         */
        val requesting = MutableLiveData<Int>()
        const val NONE = -1

        val animating = MutableLiveData<Boolean>()
    }

    /**
     * Added to animator end values so that the final toInt() of the animated float actually
     * reaches the intended whole position.
     */
    private val offset = 0.5f
    private val linearAnimRoundedTime = 1000L
    private val minAnimatingTime = 1800L
    private val random = Random()
    /**
     * Slot indices wrap at this fixed count, not at the size of the award list.
     */
    private val totalItemCount = 6

    private var listener: Listener? = null

    private var gameInfo: BestFriendsZpInfo? = null
    private var list: List<BestFriendsZpItemInfo> = emptyList()

    private var currentIdx = 0
    private var currentAnimator: ValueAnimator? = null
    private var animateStartTimestamp = 0L

    private val msgToResultTask = 101

    /**
     * Removing pending messages with the same what first means only one result task can be queued
     * at a time.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        it.target.removeMessages(it.what)
        when (it.what) {
            msgToResultTask -> {
                internalInvokeEndAnimation(it.obj as BestFriendsZpItemInfo)
            }
            else -> {
            }
        }
        true
    }

    /**
     * Ignored while a spin is running or a request is pending.
     */
    fun zpLuckyDraw() {
        if (animating.value == true) {
            return
        }
        if (requesting.value != null) {
            return
        }
        requesting.value = 1
        api2.gameFriendSignLottery(object : ApiRespListener<BestFriendZPResultInfo>() {
            override fun onSuccess(t: BestFriendZPResultInfo) {
                requesting.value = null
                // Only an award found in the wheel's list gets a spin; otherwise the result is
                // reported at once with awardId 0 and no animation.
                val item = list.firstOrNull { it.awardId == t.awardId }
                if (item != null) {
                    internalInvokeStartAnimation()
                    setResult(item.copy(awardMessage = t.awardMessage))
                } else {
                    listener?.onResult(BestFriendsZpItemInfo(0, "", "", t.awardMessage))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // On failure the selection is cleared and onResult gets an item whose awardId is
                // NONE.
                listener?.onSelected(NONE)
                listener?.onResult(BestFriendsZpItemInfo(NONE, "", "", ""))
                requesting.value = null
            }
        })
    }

    fun setup(data: BestFriendsZpInfo, callback: Listener?) {
        // release() runs first and nulls the listener, so the callback must be assigned after it.
        release()
        this.gameInfo = data
        this.listener = callback
        this.list = data.awardPoolList
        listener?.onZpDataChanged(data.awardPoolList)
        currentIdx = 0
        listener?.onSelected(NONE)
    }

    private fun internalInvokeStartAnimation() {
        animating.value = true
        currentAnimator?.cancel()

        val linearInfinite = {
            currentAnimator?.cancel()
            var rounded = 0
            val startPosition = currentIdx.toFloat()
            val loopAnimator = ValueAnimator.ofFloat(0f, totalItemCount.toFloat() + offset).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART

                interpolator = LinearInterpolator()
                duration = linearAnimRoundedTime / 2
                addUpdateListener {
                    val value = it.animatedValue as Float
                    val stepsInRound = value.toInt()
                    // The float range goes 0 to 6.5, so on each pass stepsInRound reaches 6 and
                    // rounded goes up. This keeps idx climbing across restarts, and currentIdx
                    // never moves backwards.
                    val idx = (startPosition + stepsInRound + (rounded * totalItemCount)).toInt()

                    if (idx > currentIdx) {
                        currentIdx = idx
                        listener?.onSelected(currentIdx % totalItemCount)
                    }
                    if (stepsInRound >= totalItemCount) {
                        rounded++
                    }
                }
            }

            currentAnimator = loopAnimator
            currentAnimator?.start()
        }

        val startPosition = currentIdx.toFloat()
        // Accelerates over half a round, three slots, in one second; past 90% of that it switches
        // to the endless linear loop.
        val animator = ValueAnimator.ofFloat(startPosition, startPosition + totalItemCount / 2f).apply {
            interpolator = AccelerateInterpolator()
            duration = linearAnimRoundedTime
            addUpdateListener {
                val value = it.animatedValue as Float
                val idx = value.toInt()
                if (idx > currentIdx) {
                    currentIdx = idx
                    listener?.onSelected(currentIdx % totalItemCount)
                }
                if (it.animatedFraction > 0.9f) {
                    linearInfinite()
                }
            }
        }
        currentAnimator = animator
        animateStartTimestamp = System.currentTimeMillis()
        currentAnimator?.start()
    }

    private fun internalInvokeEndAnimation(result: BestFriendsZpItemInfo) {
        // When several slots share the award, one is picked at random, and its position is found
        // by identity. An award that is not found falls back to slot 0.
        val selectedIndex = list
            .filter { it.awardId == result.awardId }
            .takeIf { it.isNotEmpty() }
            ?.let { it[random.nextInt(it.size)] }
            ?.let { item -> list.indexOfLast { it === item } }
            ?.coerceAtLeast(0)
            ?: 0
        val startPosition = currentIdx.toFloat()
        // Distance to the chosen slot, kept above half a round, plus one extra full round.
        // Example: currentIdx 14 (slot 2), selectedIndex 4 gives 6 - 2 + 4 = 8; that is above 3,
        // so it stays, and adding 6 makes 14. The spin stops at 28, and 28 % 6 = 4.
        var moveCount = totalItemCount - startPosition % totalItemCount + selectedIndex
        if (moveCount <= totalItemCount / 2) {
            moveCount += totalItemCount
        }

        val scrollType = "type2"

        moveCount += totalItemCount

        if (scrollType == "normal") {
            val endPosition = startPosition + moveCount
            val decelerateDuration = (linearAnimRoundedTime.toFloat() / totalItemCount * moveCount * 1.2f).toLong()
            currentAnimator?.cancel()
            val animator = ValueAnimator.ofFloat(startPosition, endPosition + offset).apply {
                interpolator = DecelerateInterpolator()
                duration = decelerateDuration
                addUpdateListener {
                    val value = it.animatedValue as Float
                    val idx = value.toInt()
                    if (idx > currentIdx) {
                        currentIdx = idx
                        listener?.onSelected(currentIdx % totalItemCount)
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animating.value = false
                        listener?.onResult(result)
                    }
                })
            }
            currentAnimator = animator
            currentAnimator?.start()
        } else if (scrollType == "type2") {
            val endPosition = startPosition + moveCount

            // The last one to four slots are stepped one at a time by hand instead of by the
            // animator.
            val beforeStopCount = 1 + random.nextInt(4)
            val linearEnd = endPosition - beforeStopCount
            val linearEndForTime = moveCount - beforeStopCount

            // Example: moveCount 14 with beforeStopCount 2 leaves 12 slots, so 1000 / 6 * 12 * 1.2
            // = 2400 ms.
            val decelerateDuration = (linearAnimRoundedTime.toFloat() / totalItemCount * linearEndForTime * 1.2f).toLong()

            // Steps one item at a time via the handler, slowing down as it nears the end
            var step: ((Int, Int, Int) -> Unit)? = null
            step = { start, end, cur ->
                currentIdx = cur
                listener?.onSelected(currentIdx % totalItemCount)
                if (cur >= end) {
                    animating.value = false
                    listener?.onResult(result)
                } else {
                    // The delay grows as fewer steps remain. From 26 to 28, the first gap is 850
                    // minus 400 to 449 ms (about 430 ms), and the next uses half that reduction
                    // (about 640 ms), so the wheel visibly slows before stopping.
                    val time = 850L - (random.nextInt(50) + 400L) * ((end - cur) * 1f / (end - start))
                    handler.postDelayed({
                        step?.invoke(start, end, cur + 1)
                    }, time.toLong())
                }
            }

            currentAnimator?.cancel()
            val animator = ValueAnimator.ofFloat(startPosition, linearEnd + offset).apply {
                interpolator = DecelerateInterpolator()
                duration = decelerateDuration
                addUpdateListener {
                    val value = it.animatedValue as Float
                    val idx = value.toInt()
                    if (idx > currentIdx) {
                        currentIdx = idx
                        listener?.onSelected(currentIdx % totalItemCount)
                    }
                    // Once the decelerating animator reaches linearEnd, it is cancelled and the
                    // handler-driven stepping takes over from that same position.
                    if (idx >= linearEnd) {
                        currentAnimator?.cancel()
                        step?.invoke(linearEnd.toInt(), endPosition.toInt(), linearEnd.toInt())
                    }
                }
            }
            currentAnimator = animator
            currentAnimator?.start()
        }
    }

    private fun setResult(data: BestFriendsZpItemInfo) {
        // Waits until at least minAnimatingTime has passed since the spin started. Example: a
        // response 500 ms in gives a 1300 ms delay, and a late response gives 0.
        val time = max(0L, animateStartTimestamp + minAnimatingTime - System.currentTimeMillis())
        handler.sendMessageDelayed(Message.obtain(handler, msgToResultTask, data), time)
    }

    /**
     * Stops the current spin from any phase. Clearing the handler drops both a queued result task
     * and pending step callbacks, so no onResult fires after release.
     */
    fun release() {
        currentIdx = 0
        currentAnimator?.cancel()
        currentAnimator = null
        animating.value = false
        handler.removeCallbacksAndMessages(null)
        listener = null
    }

    /**
     * Indices passed to onSelected are already reduced modulo the slot count, or NONE to clear the
     * selection.
     */
    interface Listener {
        /**
         * 转盘选中项改变
         *
         * @param idx 被选中项索引，为[NONE]表示清空选中态
         */
        fun onSelected(idx: Int)

        /**
         * 转盘数据发生改变
         */
        fun onZpDataChanged(data: List<BestFriendsZpItemInfo>)

        /**
         * 转盘结果抽卡完毕
         * 当前这里动画已经停止
         */
        fun onResult(
            data: BestFriendsZpItemInfo
        )
    }
}
