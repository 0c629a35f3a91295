package com.rendalia.tianmi.main.letter.conversationlist

import android.content.Context
import android.view.View
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.adapter.ConversationListAdapter

/**
 * Conversation rows of the message tab; pinned conversations get a tinted background.
 */
class TMChatHomeListAdapter(context: Context) : ConversationListAdapter(context) {

    override fun bindView(v: View, position: Int, data: UIConversation) {
        super.bindView(v, position, data)
        v.setBackgroundColor(if (data.isTop) 0xFFF6F6F8.toInt() else 0xFFFFFFFF.toInt())
    }
}
