/*
 * Collects every height that can push the conversation's input bar up and recomputes both offsets
 * in update on each report. The input bar offset is the larger of the keyboard and the extension
 * panel. The list offset is how much of the area covered from below actually hides the last
 * message, so a short list does not move. Closing the emoji panel also zeroes the extension panel
 * height.
 */
package com.rendalia.tianmi.main.letter.panel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.math.max

/**
 * Layout state of the conversation screen, shared by its parts through the activity: the input
 * bar moves up by the keyboard or the emoji panel (keyboardOffset), and the message list moves up
 * only as far as its last message would otherwise be covered (messageContentOffset).
 */
class ConversationKeyboardViewModel : ViewModel() {

    val keyboardOffset = MutableLiveData(0f)
    val messageContentOffset = MutableLiveData(0f)

    /**
     * true while the emoji panel is open; the panel layout and the menus follow it.
     */
    val emojiPanelEvent = MutableLiveData<Boolean?>()

    private var keyboardHeight = 0
    private var extensionPanelHeight = 0
    private var inputEditExpendedHeight = 0
    private var freeTipHeight = 0
    private var boyQuickReplyHeight = 0
    private var recyclerViewHeight = 0
    private var lastMessageBottom = 0

    fun updateEmojiPanel(open: Boolean) {
        if (emojiPanelEvent.value != open) {
            emojiPanelEvent.value = open
        }
        if (!open) notifyExtensionPanelChanged(0)
    }

    fun notifyKeyBoardChanged(height: Int) {
        keyboardHeight = height
        update()
    }

    fun notifyExtensionPanelChanged(height: Int) {
        extensionPanelHeight = height
        update()
    }

    fun notifyInputEditExpendedHeight(height: Int) {
        inputEditExpendedHeight = height
        update()
    }

    fun notifyFreeTipHeight(height: Int) {
        freeTipHeight = height
        update()
    }

    fun notifyBoyQuickReplyHeight(height: Int) {
        boyQuickReplyHeight = height
        update()
    }

    fun notifyRecyclerViewHeight(height: Int) {
        recyclerViewHeight = height
        update()
    }

    fun notifyAdapterLastMessageBottomChanged(bottom: Int) {
        lastMessageBottom = bottom
        update()
    }

    private fun update() {
        val panel = max(keyboardHeight, extensionPanelHeight)
        setIfChanged(keyboardOffset, panel.toFloat())
        // Everything that the input area covers from below the list.
        val covered = panel + inputEditExpendedHeight + freeTipHeight + boyQuickReplyHeight
        // Until both the list height and the last message position are known, the list is not
        // moved.
        val overlap = if (lastMessageBottom <= 0 || recyclerViewHeight <= 0) {
            0
        } else {
            (lastMessageBottom - (recyclerViewHeight - covered)).coerceIn(0, covered)
        }
        setIfChanged(messageContentOffset, overlap.toFloat())
    }

    private fun setIfChanged(liveData: MutableLiveData<Float>, value: Float) {
        // Skipping equal values keeps observers from running again on each repeated layout report.
        if (liveData.value != value) liveData.value = value
    }
}
