/*
 * Receives app broadcasts and applies them to the view model of the square fragment, read fresh on
 * each broadcast. A chat-up marks all rows of that member as chatted up. A comment, like or
 * comment deletion refetches the single dynamic, and a deleted dynamic is removed from the list.
 */
package com.rendalia.tianmi.main.dynamic.listall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Keeps the square up to date with what happened elsewhere: a chat-up to a member, a comment or
 * like on a dynamic (reloaded), a deleted dynamic (removed).
 */
class ActionReceiver(private val fragment: DynamicCellFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val viewModel = fragment.viewModel
        // A missing extra reads as 0, and every branch below treats 0 as "no target" and does
        // nothing.
        val dynamicId = intent.getIntExtra("dynamicId", 0)
        when (intent.action) {
            "com.rendalia.tianmi.actionChatupHomeRefresh" -> {
                val memberId = intent.getIntExtra("memberId", 0)
                if (memberId != 0) viewModel.reducingChatUpStatusToTrueByMember(memberId)
            }
            "com.rendalia.tianmi.actionDynamicComment",
            "com.rendalia.tianmi.actionDynamicDetailsLike",
            "com.rendalia.tianmi.actionDynamicCommentDelete" -> {
                if (dynamicId != 0) viewModel.refreshDynamic(dynamicId)
            }
            "com.rendalia.tianmi.actionDynamicDelete" -> {
                if (dynamicId != 0) viewModel.removeDynamic(dynamicId)
            }
        }
    }
}
