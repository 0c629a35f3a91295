/*
 * Runs after the chat tip is closed: it tags and hides the fragment's top content view, then
 * resets the list clip through the frame view model.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.view.View

/**
 * The chat tip was closed: it stays hidden for the rest of the chat (tag "closedRemind") and no
 * longer clips the message list.
 */
internal class CloseRemindCallback(private val fragment: PrivateChatFloatLayerFragment) : () -> Unit {
    override fun invoke() {
        // If the binding is null because the view is gone, the call does nothing.
        val binding = fragment.innerBinding ?: return
        binding.topContent.tag = "closedRemind"
        binding.topContent.visibility = View.GONE
        fragment.frameViewModel.updateClipTop(0)
    }
}
