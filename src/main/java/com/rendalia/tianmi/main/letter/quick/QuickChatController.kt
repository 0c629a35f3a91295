/*
 * Combines the heights of the soft keyboard, an extension panel, an expanded input box, the list
 * and its last message into one animated offset that it publishes through keyboardOffset. Each
 * notify method stores one height and then recomputes. Panel and keyboard changes animate over 200
 * ms, while the other changes jump at once. Every animation frame also derives
 * messageContentOffset from the current offset.
 */
package com.rendalia.tianmi.main.letter.quick

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import kotlin.math.max

object QuickChatController {

    /**
     * Both are written with value, so they must only be updated on the main thread.
     */
    val keyboardOffset = MutableLiveData<Float>()
    val messageContentOffset = MutableLiveData<Float>()

    /**
     * userType 1 goes through the AI text path with quickFlag 1, and every other value sends a
     * quick text.
     */
    fun sendText(receiverMemberId: Int, input: String, userType: Int) {
        if (userType == 1) {
            RongIMMessageSender.sendAiTextMessage(receiverMemberId, input, quickFlag = 1)
        } else {
            RongIMMessageSender.sendQuickText(receiverMemberId, input)
        }
    }

    private var animator: ValueAnimator? = null
    private fun keyBoardChanged(height: Int, animationDuration: Long) {
        val targetHeight = max(0, height).toFloat()
        // Cancelling the running animation lets the new one start from the last published value
        // instead of fighting it.
        animator?.cancel()
        val duration = if (targetHeight == keyboardOffset.value) {
            0L
        } else {
            animationDuration
        }
        animator = ValueAnimator.ofFloat((keyboardOffset.value ?: 0f), targetHeight).apply {
            interpolator = AccelerateDecelerateInterpolator()
            this.duration = duration
            addUpdateListener {
                val currentHeight = it.animatedValue as Float
                keyboardOffset.value = currentHeight
                calcMessageContentOffset(currentHeight)
            }
            start()
        }
    }

    private var isKeyBoardShown = false
    private var isPanelShown = false
    private var keyboardHeight = 0
    private var panelHeight = 0
    private var inputEditExpendedHeight = 0

    private fun processCalcKeyBoardChanged(
        animationDuration: Long = 200L
    ) {
        // When both are shown, the taller one wins. For example, panel 600 and keyboard 800 give
        // 800, and an expanded input of 40 then makes the target 840.
        val hiddenHeight = if (isPanelShown && isKeyBoardShown) {
            max(panelHeight, keyboardHeight)
        } else if (isPanelShown) {
            panelHeight
        } else if (isKeyBoardShown) {
            keyboardHeight
        } else {
            0
        }
        val maxHeight = hiddenHeight + inputEditExpendedHeight
        keyBoardChanged(maxHeight, animationDuration)
    }

    fun notifyInputEditExpendedHeight(height: Int) {
        inputEditExpendedHeight = height
        processCalcKeyBoardChanged(0)
    }

    fun notifyExtensionPanelChanged(height: Int) {
        // A zero height only hides the panel, and panelHeight keeps its last value.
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

    private var lastMessageBottom = 0
    fun notifyAdapterLastMessageBottomChanged(bottom: Int) {
        lastMessageBottom = bottom
        processCalcKeyBoardChanged(0)
    }

    private var recyclerViewHeight = 0
    fun notifyRecyclerViewHeight(height: Int) {
        recyclerViewHeight = height
        processCalcKeyBoardChanged(0)
    }

    // Only the part of the keyboard offset that exceeds the free space below the last message shifts the content.
    private fun calcMessageContentOffset(keyboardOffset: Float) {
        // For example, a list of 1000 with its last message bottom at 700 leaves 300 free, so an
        // offset of 840 shifts the content by 540.
        val emptyHeight = max(0, recyclerViewHeight - lastMessageBottom)
        messageContentOffset.value = max(0f, (keyboardOffset - emptyHeight))
    }
}
