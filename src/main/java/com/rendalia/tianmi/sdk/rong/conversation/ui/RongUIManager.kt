/*
 * Holds one process-wide ConversationListBehaviorListener that the list adapter's row clicks and
 * long presses go through, and builds the empty-list view for a label id. When no listener is set,
 * clicks fall back to default navigation; a set listener takes over both clicks and long presses
 * entirely.
 */
package com.rendalia.tianmi.sdk.rong.conversation.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.rendalia.tianmi.databinding.RongConversationListDefaultEmptyViewBinding
import com.rendalia.tianmi.databinding.UnreplyEmptyViewBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.sdk.rong.conversation.ConversationBase
import com.rendalia.tianmi.sdk.rong.conversation.UserInfoManager
import com.rendalia.tianmi.sdk.rong.conversation.bean.Conversation
import com.rendalia.tianmi.sdk.rong.conversation.bean.Label

/**
 * 会话列表的界面配置：点击行为与空页面
 */
object RongUIManager {

    interface ConversationListBehaviorListener {
        fun onConversationClick(context: Context, conversation: ConversationBase)

        fun onConversationLongClick(context: Context, conversation: ConversationBase)
    }

    private var behaviorListener: ConversationListBehaviorListener? = null

    fun setConversationListBehaviorListener(listener: ConversationListBehaviorListener?) {
        behaviorListener = listener
    }

    /**
     * 未设置监听时，会话进入私聊，标签进入该标签的会话列表
     */
    internal fun onConversationClick(context: Context, conversation: ConversationBase) {
        // Read into a local once, so the null check and the call use the same listener.
        val listener = behaviorListener
        if (listener != null) {
            listener.onConversationClick(context, conversation)
        } else if (conversation is Conversation) {
            // A non-numeric conversation id passes null as the user id, and the name stays empty
            // until UserInfoManager has the user cached.
            ConversationActivity.startPrivateChat(
                context,
                conversation.id.toIntOrNull(),
                UserInfoManager.getInstance(context).getUserInfo(conversation.id)?.name ?: ""
            )
        } else if (conversation is Label) {
            ConversationListActivity.start(context, conversation.id, conversation.name)
        }
    }

    internal fun onConversationLongClick(context: Context, conversation: ConversationBase) {
        // Without a listener a long press does nothing.
        behaviorListener?.onConversationLongClick(context, conversation)
    }

    /**
     * 会话列表为空时显示的页面，"unReply" 列表有自己的说明
     */
    fun getEmptyView(context: Context, labelId: String): View {
        val inflater = LayoutInflater.from(context)
        return if (labelId == "unReply") {
            // Inflated without a parent, so the caller's container decides the layout params.
            UnreplyEmptyViewBinding.inflate(inflater).root
        } else {
            RongConversationListDefaultEmptyViewBinding.inflate(inflater).root
        }
    }
}
