/*
 * Combines the heights of the soft keyboard, the extension panel and the expanded input into one
 * offset, animates keyboardOffset toward it, and on each frame derives messageContentOffset. Every
 * notify call stores its value and then recomputes, so all state is shared for the whole process.
 * Keyboard and panel changes animate over 200 ms, while changes to input height or list geometry
 * apply at once with zero duration.
 */
package com.rendalia.tianmi.triple.room.quick

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import kotlin.math.max

object TpQuickChatController {

    val keyboardOffset: MutableLiveData<Float> = MutableLiveData()
    val messageContentOffset: MutableLiveData<Float> = MutableLiveData()

    private var inputEditExpendedHeight = 0
    private var isPanelShown: Boolean = false
    private var isKeyBoardShown: Boolean = false
    private var panelHeight: Int = 0
    private var keyboardHeight: Int = 0
    private var lastMessageBottom: Int = 0
    private var recyclerViewHeight: Int = 0

    fun sendText(receiverMemberId: Int, input: String) {
        RongIMMessageSender.sendQuickText(receiverMemberId, input)
    }

    private var animator: ValueAnimator? = null

    /**
     * Any running animation is cancelled so that only one drives the LiveData. The new one starts
     * from the current offset, or 0 if none is set yet. Each frame sets LiveData values, so this
     * must run on the main thread.
     */
    private fun keyBoardChanged(height: Int, animationDuration: Long) {
        val target: Float = max(0, height).toFloat()
        animator?.cancel()
        animator = ValueAnimator.ofFloat(keyboardOffset.value ?: 0f, target).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            // When the target equals the current value the duration is 0, so nothing visibly
            // moves.
            it.duration = if (target == keyboardOffset.value) 0L else animationDuration
            it.addUpdateListener { valueAnimator ->
                keyboardOffset.value = valueAnimator.animatedValue as Float
                calcMessageContentOffset(valueAnimator.animatedValue as Float)
            }
        }
        animator?.start()
    }

    private fun processCalcKeyBoardChanged(animationDuration: Long = 200) {
        // 面板和键盘是互斥的，不会同时出现
        // 但是切换时会面板到键盘一帧的时间是瞬间的，这里加个处理
        val h = when {
            // If the panel is 600 and the keyboard is 800 during a switch, 800 is used.
            isPanelShown && isKeyBoardShown -> max(panelHeight, keyboardHeight)
            isPanelShown -> panelHeight
            isKeyBoardShown -> keyboardHeight
            else -> 0
        }
        // For example, an input expansion of 40 plus a keyboard of 800 gives a target of 840.
        keyBoardChanged(inputEditExpendedHeight + h, animationDuration)
    }

    fun notifyInputEditExpendedHeight(height: Int) {
        inputEditExpendedHeight = height
        processCalcKeyBoardChanged(0)
    }

    fun notifyExtensionPanelChanged(height: Int) {
        // A height of 0 or less marks the panel hidden but keeps the last panelHeight.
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

    fun notifyAdapterLastMessageBottomChanged(bottom: Int) {
        lastMessageBottom = bottom
        processCalcKeyBoardChanged(0)
    }

    fun notifyRecyclerViewHeight(height: Int) {
        recyclerViewHeight = height
        processCalcKeyBoardChanged(0)
    }

    private fun calcMessageContentOffset(keyboardOffset: Float) {
        // 如果最后一条消息超出了recyclerview 缩小view范围得到这个值
        val bottom = max(0, recyclerViewHeight - lastMessageBottom).toFloat()
        // 得到键盘位移偏移（键盘升起为正值，下降为负值） - 超出view范围偏差 和 0 取最大的那个
        val newOffset = maxOf(0f, keyboardOffset - bottom)
        messageContentOffset.value = newOffset
    }

}
