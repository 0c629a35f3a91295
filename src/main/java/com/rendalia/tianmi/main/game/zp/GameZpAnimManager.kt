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

    val requesting = MutableLiveData<Int>()
    val ruleUrl: String?
        get() {
            return gameInfo?.activityRuleUrl
        }

    private val random = Random()
    private val offset = 0.5f
    private val linearAnimRoundedTime = 1000L
    private val minAnimatingTime = 1800L
    private val totalItemCount = 12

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

    private val handler = Handler(Looper.getMainLooper()) {
        // Clears any other queued result message, so a single pending result reaches the end
        // animation.
        it.target.removeMessages(it.what)
        if (it.what == msgToResultTask) {
            val info = it.obj as ZPResultInfo
            internalInvokeEndAnimation(info)
        }
        true
    }

    private var animateStartTimestamp = 0L
    private var animator1: ValueAnimator? = null
    private var currentIdx = 0
    private var gameInfo: GameInfo? = null
    private var listener: Listener? = null

    fun setListener(callback: Listener?) {
        listener = callback
    }

    fun init() {
        // The LiveData values are set directly with .value, which requires the main thread.
        require(Util.isMainThread())
        list = MutableList(totalItemCount) {
            GiftListBean()
        }
        listener?.onZpDataChanged(list)

        api2.zpInfo(object : ApiRespListener<GameInfo>() {
            override fun onSuccess(t: GameInfo) {
                gameInfo = t
                list = t.giftList
                listener?.onZpDataChanged(t.giftList)

                currentIdx = 0
                // -1 means no slot is highlighted.
                listener?.onSelected(-1)
                listener?.onButtonChanged(t.buttonList)
            }
        })
    }

    private fun retryRefreshButtonText() {
        api2.zpInfo(object : ApiRespListener<GameInfo>() {
            override fun onSuccess(t: GameInfo) {
                gameInfo = t
                listener?.onButtonChanged(t.buttonList)
            }
        })
    }

    fun release() {
        currentIdx = 0
        listener = null
        animator1?.cancel()
        animator1 = null
        animating.value = false

        // Drops pending result messages and stepper callbacks, so no callbacks fire after release.
        handler.removeCallbacksAndMessages(null)
    }

    fun zpLuckyDraw(
        id: Int,
        sourceType: Int,
        targetId: Int,
    ) {
        if (animating.value == true) {
            return
        }
        // requesting holds the id of the draw in flight; null means no draw is pending.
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
                    // The start animation begins right away; the stop is delayed by setResult
                    // until at least minAnimatingTime has passed since start.
                    val giftList = t.giftList ?: emptyList()
                    internalInvokeStartAnimation()
                    // the most expensive gift decides where the wheel stops
                    val bestGift = run {
                        var best: GiftListBean? = null
                        giftList.forEach {
                            if (best == null) {
                                best = it
                                return@forEach
                            }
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
                    // Cleared only after setResult, so another draw stays blocked by animating
                    // until the wheel stops.
                    requesting.value = null
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    requesting.value = null
                    listener?.onSelected(-1)
                }
            },
        )
    }

    private fun internalInvokeStartAnimation() {
        animating.value = true
        animator1?.cancel()

        // endless linear spinning once the acceleration phase is almost done
        var f: (() -> Unit)? = null
        f = {
            val idx = currentIdx
            var rounded = 0
            animator1?.cancel()
            val a = ValueAnimator.ofFloat(0f, totalItemCount.toFloat() + offset)
            a.repeatCount = -1
            a.repeatMode = ValueAnimator.RESTART
            a.interpolator = LinearInterpolator()
            a.duration = linearAnimRoundedTime / 2
            a.addUpdateListener { anim ->
                val frac = (anim.animatedValue as Float).toInt()
                // Each completed cycle adds a whole turn, so idx1 keeps rising instead of dropping
                // back to idx after every restart.
                val idx1 = idx + frac + totalItemCount * rounded
                // currentIdx only moves forward, so onSelected fires once per step and never
                // repeats an item.
                if (idx1 > currentIdx) {
                    currentIdx = idx1
                    listener?.onSelected(currentIdx % totalItemCount)
                }

                // The cycle runs to totalItemCount + offset, so the integer value only reaches
                // totalItemCount on the last frames of a cycle; that is when a turn is counted.
                if (frac >= totalItemCount) {
                    rounded++
                }
            }
            animator1 = a
            animator1?.start()
        }

        val fl1 = currentIdx.toFloat()
        // Speeds up over half a turn, 6 slots, in 1000 ms before the endless linear spin takes
        // over.
        val a = ValueAnimator.ofFloat(fl1, fl1 + totalItemCount / 2f)
        a.interpolator = AccelerateInterpolator()
        a.duration = linearAnimRoundedTime
        a.addUpdateListener { anim ->
            val anim1 = (anim.animatedValue as Float).toInt()
            if (anim1 > currentIdx) {
                currentIdx = anim1
                listener?.onSelected(anim1 % totalItemCount)
            }

            // Called on every frame past 90%, so each call cancels the running animator and starts
            // a new linear one; only the last started one keeps running.
            if (anim.animatedFraction > 0.9f) {
                f?.invoke()
            }
        }
        animator1 = a
        animateStartTimestamp = System.currentTimeMillis()
        animator1?.start()
    }

    private fun internalInvokeEndAnimation(info: ZPResultInfo) {

        val result0 = info.giftInfo

        val localResults = list.filter {
            result0 != null && it.id == result0.id
        }
        val posResult = run {
            // No gift or no matching slot means the wheel stops on slot 0.
            if (localResults.isEmpty()) 0
            else {
                // The same gift can appear in several slots; one matching slot is picked at
                // random. Identity comparison finds that exact slot.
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

        val fl1 = currentIdx.toFloat()
        val fl2 =
            (totalItemCount - fl1 % totalItemCount + r)
                .let {
                    // Ensures at least half a turn to the target, then one more full turn.
                    // Example: currentIdx=5, r=2 gives 12-5+2=9, above 6, plus 12 gives 21 steps,
                    // landing on 26, and 26 % 12 = 2.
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
            val fl3 = fl1 + fl2
            val dt = (linearAnimRoundedTime.toFloat() / totalItemCount * fl2 * 1.2f).toLong()

            animator1?.cancel()
            val a = ValueAnimator.ofFloat(fl1, fl3 + offset)
            a.interpolator = DecelerateInterpolator()
            a.duration = dt
            a.addUpdateListener { anim ->
                val anim1 = (anim.animatedValue as Float).toInt()
                if (anim1 > currentIdx) {
                    currentIdx = anim1
                    listener?.onSelected(anim1 % totalItemCount)
                }
            }
            a.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animating.value = false
                    listener?.onResult(info.giftListInfo)
                    listener?.onSelfDrawResult(info.tips ?: emptyList())
                }
            })
            animator1 = a
            animator1?.start()
        } else if ("type2" == animType) {
            // steps the last few items one at a time, slowing down towards the end
            var f1: ((i: Int, end: Int, select: Int) -> Unit)? = null
            f1 = { i, end, select ->

                currentIdx = select
                listener?.onSelected(currentIdx % totalItemCount)

                if (select >= end) {
                    animating.value = false
                    listener?.onResult(info.giftListInfo)
                    listener?.onSelfDrawResult(info.tips ?: emptyList())
                } else {
                    val shake = random.nextInt(50)
                    // Pause grows as the cursor nears the end. With i=10, end=13: select=10 gives
                    // 850-(400+shake)*1, about 400-450 ms; select=12 gives 850-(400+shake)/3,
                    // about 700-717 ms.
                    val ms = (850 - (400 + shake) * ((end - select) * 1f / (end - i))).toLong()
                    handler.postDelayed({
                        f1?.invoke(i, end, select + 1)
                    }, ms)
                }

            }

            val fl3 = fl1 + fl2
            // r is reused here as the number of final hand-stepped items, 1 to 4; the target index
            // is already folded into fl2.
            r = random.nextInt(4) + 1

            val fl4 = fl3 - r
            // Duration scales with the steps left for the decelerating part: 1000/12 ms per step
            // times 1.2.
            val dt = (linearAnimRoundedTime.toFloat() / totalItemCount * (fl2 - r) * 1.2f).toLong()

            animator1?.cancel()
            val a = ValueAnimator.ofFloat(fl1, fl4 + offset)
            a.interpolator = DecelerateInterpolator()
            a.duration = dt
            a.addUpdateListener { anim ->
                val anim1 = (anim.animatedValue as Float).toInt()
                if (anim1 > currentIdx) {
                    currentIdx = anim1
                    listener?.onSelected(anim1 % totalItemCount)
                }

                // Hands off to the stepper once the target is reached; fl4 is whole, so
                // fl4.toInt() loses nothing.
                if (anim1 >= fl4) {
                    animator1?.cancel()
                    f1.invoke(fl4.toInt(), fl3.toInt(), fl4.toInt())
                }
            }
            animator1 = a
            animator1?.start()
        }
    }

    private fun setResult(data: ZPResultInfo) {
        // Remaining time up to 1800 ms after the start; zero if that has already passed.
        val delay = max(
            0, animateStartTimestamp + minAnimatingTime - System.currentTimeMillis()
        )
        handler.sendMessageDelayed(
            Message.obtain(handler, msgToResultTask, data),
            delay
        )
    }
}
