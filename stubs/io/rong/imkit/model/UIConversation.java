// Stand-in for RongCloud IMKit's UIConversation: a conversation as a row of the conversation
// list, with its title and summary already resolved.
package io.rong.imkit.model;

import android.text.Spannable;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Title and summary are set only by this constructor in this stub and cannot change afterwards,
 * unlike IMKit's UIConversation, which also has setters such as setUIConversationTitle.
 */
public class UIConversation {

    private final Conversation conversation;
    private String uiConversationTitle;
    private Spannable conversationContent;

    public UIConversation(Conversation conversation, String title, Spannable content) {
        this.conversation = conversation;
        this.uiConversationTitle = title;
        this.conversationContent = content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return uiConversationTitle;
    }

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public Message.SentStatus getSentStatus() {
        return conversation.getSentStatus();
    }
}
