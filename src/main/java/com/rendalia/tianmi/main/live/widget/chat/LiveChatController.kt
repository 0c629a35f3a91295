/*
 * Sends room text to the server and turns keyboard and extension-panel heights into one animated
 * offset, which it publishes through LiveData. The notify methods record visibility and heights.
 * processCalcKeyBoardChanged picks the combined height, and keyBoardChanged animates the offset
 * from its current value to that target. Any running animation is cancelled first. While an
 * animation runs, animatingResultHeight holds its target, so repeated requests for the same height
 * are skipped.
 */
package com.rendalia.tianmi.main.live.widget.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.MutableLiveData

import com.rendalia.tianmi.basic.api.api2

import kotlin.math.max

/**
 * 封装与服务端的交互，处理键盘动画
 */
object LiveChatController {

    private val keyboardOffset = MutableLiveData<Float>()

    /**
     * Observers get every animation frame; until the first frame the value is null, which is read
     * as 0.
     */
    fun getKeyboardOffset() = keyboardOffset

    // 是否正在动画中，如果是，获取最终的动画高度
    private var animatingResultHeight: Float? = null

    private var animator: ValueAnimator? = null

    /**
     *发送公屏消息
     */
    fun sendRoomText(roomId: String?, input: String) {
        // A null room id returns without calling the API.
        roomId ?: run {
            // 缺少房间id，直接取消发送
            return
        }
        api2.roomSendMsg(roomId, input, SendRoomTextListener())
    }

    private fun keyBoardChanged(height: Int, animationDuration: Long) {
        // Negative heights are clamped to 0.
        val targetHeight = max(0, height).toFloat()
        if (targetHeight == keyboardOffset.value ?: 0f) {
            // 相同动画直接拦截掉
            return
        }
        if (targetHeight == animatingResultHeight) {
            // 正在动画的结果相同，直接拦截
            return
        }
        // Cancelling fires onAnimationCancel, which clears the stored target. The new animation
        // starts from the last emitted value, so a reversal mid-way continues smoothly.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(keyboardOffset.value ?: 0f, targetHeight).apply {
            interpolator = AccelerateDecelerateInterpolator()
            // 目标值与当前值相同时不做动画，直接设为0时长
            duration = if (targetHeight == keyboardOffset.value) 0 else animationDuration
            addUpdateListener {
                keyboardOffset.value = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animatingResultHeight = targetHeight
                }

                override fun onAnimationEnd(animation: Animator) {
                    animatingResultHeight = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    animatingResultHeight = null
                }
            })
            start()
        }
    }

    /**
     * Whether the extension panel is open; set only by notifyExtensionPanelChanged.
     */
    private var isPanelShown: Boolean = false

    // 键盘是否弹出
    private var isKeyBoardShown: Boolean = false

    // 代码自动过滤出有效值
    private var panelHeight: Int = 0

    // 代码自动过滤出有效值
    private var keyboardHeight: Int = 0

    /**
     * Added on top of the chosen panel or keyboard height in every calculation.
     */
    private var inputEditExpendedHeight: Int = 0

    /**
     * Both notify methods call this with the default duration of 0, so the offset jumps straight
     * to the new height.
     */
    private fun processCalcKeyBoardChanged(animationDuration: Long = 0) {
        // For example, with the panel at 300 and the keyboard at 250 both shown, 300 is chosen,
        // and the target is 300 plus inputEditExpendedHeight.
        val resultHeight = if (isPanelShown && isKeyBoardShown) {
            // 如果两个都显示，取最大的那个
            max(panelHeight, keyboardHeight)
        } else if (isPanelShown) {
            // 键盘没显示，只显示拓展面板，这里直接使用拓展面板
            panelHeight
        } else if (isKeyBoardShown) {
            // 拓展面板没显示，只显示键盘
            keyboardHeight
        } else {
            // 都不显示显示0
            0
        }
        keyBoardChanged(resultHeight + inputEditExpendedHeight, animationDuration)
    }

    fun notifyExtensionPanelChanged(height: Int) {
        // A height of 0 or less only hides the panel and keeps the last panelHeight, so the stored
        // height changes only on positive values.
        isPanelShown = height > 0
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
