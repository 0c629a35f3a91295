package com.rendalia.tianmi.main.letter.conversationlist

import android.content.Context
import io.rong.imkit.widget.adapter.ConversationListAdapter

/**
 * Conversation rows of the message tab, as the IM kit draws them.
 */
class TMChatHomeListAdapter(context: Context) : ConversationListAdapter(context)
