/*
 * Keeps process-wide state for the one-to-one chat input: text sending, the cached xiaoAiXin bag
 * gift data, and a keyboard offset that views observe. Keyboard and extension panel callbacks
 * update shown flags and heights, then recompute one combined height. That height is animated into
 * the keyboardOffset LiveData. Gift sending needs requestXiaoAiXin to have filled the cache first;
 * a send with an empty cache only triggers the fetch. LiveData values are set directly, so these
 * calls are expected on the main thread.
 */
package com.rendalia.tianmi.main.t1v1.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.MutableLiveData

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.SignGiftBean
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.jiandanlangman.requester.Requester
import kotlin.math.max

object T1v1ChatController {

    fun sendText(receiverMemberId: Int?, input: String) {
        // A null receiver is silently skipped, and the success result is ignored.
        receiverMemberId ?: return
        getApi2().sentCallMessage(receiverMemberId, input, object : ApiRespListener<Any>() {
            override fun onSuccess(data: Any?) {
            }
        })
    }

    private var isPanelShown = false
    private var isKeyBoardShown = false

    private var keyboardHeight = 0
    private var panelHeight = 0
    private var inputEditExpendedHeight = 0

    private val xiaoAiXinUpdatedEvent = MutableLiveData<Any>()
    private val xiaoAiXin = MutableLiveData<SignGiftBean.SignGiftBeanData>()

    fun getXiaoAiXinUpdatedEvent() = xiaoAiXinUpdatedEvent

    fun getXiaoAiXin() = xiaoAiXin

    fun clearXiaoAiXinUpdatedFlag() {
        // Sets null, so observers receive a null event instead of the previous value.
        xiaoAiXinUpdatedEvent.value = null
    }

    fun requestXiaoAiXin() {
        Requester.get("memberBag/signGift", this)
            .start(
                SignGiftBean::class.java
            ) {
                // Replaces the cached gift data with the server response; the request is tagged
                // with this object.
                xiaoAiXin.value = it.parsedData.data
            }
    }

    fun requestSendXiaoAiXin(receiverMemberId: Int?) {
        receiverMemberId ?: return
        // With nothing cached yet, this call only starts the fetch and sends nothing, so the
        // caller has to try again.
        val value = xiaoAiXin.value ?: run {
            requestXiaoAiXin()
            return
        }
        // Sends only when the gift id and count are both positive; otherwise a toast is shown.
        if (value.giftId > 0 && value.giftCount > 0) {
            // Sending
            getApi2().sendBagGiftBy1v1OrPrivateChat(
                1,
                value.giftId,
                receiverMemberId,
                3,
                3,
                object : ApiRespListener<Any>() {
                    override fun onSuccess(data: Any?) {
                        DataRangerHelper.analytics("sendGift", hashMapOf<String, String>().also {
                            it["type"] = "bag"
                            it["giftId"] = value.giftId.toString()
                            it["giftAmount"] = "1"
                            it["senderUid"] = Util.self().id.toString()
                            it["targetUid"] = receiverMemberId.toString()
                            // Besides filling the analytics map, this lowers the cached count by
                            // one, floored at zero (1 becomes 0, 0 stays 0), then refetches the
                            // server's count.
                            xiaoAiXin.value = xiaoAiXin.value?.run {
                                copy(
                                    giftCount = max(0, giftCount - 1)
                                )
                            }
                            requestXiaoAiXin()
                        })
                    }
                })
        } else {
            Util.showToast("每日签到可获得小爱心哦~")
        }
    }


    /**
     * 虚拟键盘弹起，推布局尝试
     * @param animationDuration 动画的时长
     */
    private fun keyBoardChanged(height: Int, animationDuration: Long) {
        // Negative heights clamp to 0. The call returns early when the target equals the current
        // offset or the target of the animation already running.
        val offsetValue = max(0, height).toFloat()
        if (offsetValue == (keyboardOffset.value ?: 0f)) {
            return
        }
        if (offsetValue == animatingResultHeight) {
            return
        }
        // Cancelling a running animator fires its cancel callback, which clears
        // animatingResultHeight. The new animation then starts from the current offset, or from 0
        // if none is set.
        animator?.cancel()
        keyboardOffset.value.let { value ->
            animator = ValueAnimator.ofFloat(value ?: 0f, offsetValue).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = if (offsetValue == keyboardOffset.value) {
                    0
                } else {
                    animationDuration
                }
                addUpdateListener {
                    keyboardOffset.value = it.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        animatingResultHeight = null
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animatingResultHeight = null
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Records the target so that repeated calls with the same height are
                        // skipped while this animation runs.
                        animatingResultHeight = offsetValue
                    }
                })
            }
            animator?.start()
        }
    }

    private var animator: ValueAnimator? = null

    private val keyboardOffset = MutableLiveData<Float>()
    fun getKeyboardOffset() = keyboardOffset

    private var animatingResultHeight: Float? = null

    private fun processCalcKeyBoardChanged(animationDuration: Long = 0) {
        keyBoardChanged(
            when {
                // Panel and keyboard overlap, so only the larger one counts: a 600px panel with an
                // 800px keyboard yields 800 plus inputEditExpendedHeight.
                isPanelShown && isKeyBoardShown -> max(panelHeight, keyboardHeight)
                isPanelShown -> panelHeight
                isKeyBoardShown -> keyboardHeight
                else -> 0
            } + inputEditExpendedHeight,
            animationDuration
        )
    }

    fun notifyExtensionPanelChanged(height: Int) {
        isPanelShown = height > 0
        // A non-positive height only marks the panel hidden; the last positive height is kept.
        if (isPanelShown) {
            panelHeight = height
        }
        processCalcKeyBoardChanged()
    }

    fun notifyKeyBoardChanged(height: Int) {
        isKeyBoardShown = height > 0
        if (isKeyBoardShown) {
            keyboardHeight = height
        }
        processCalcKeyBoardChanged()
    }

}
