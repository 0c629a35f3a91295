// Stand-in for RongCloud IMKit's UIMessage: a message as a row of the conversation screen, with
// the text spannable its provider builds once and keeps.
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * This stub wraps a Message and forwards its getters to it, unlike IMKit's UIMessage, which
 * extends Message, so a UIMessage here cannot be passed where a Message is expected.
 */
public class UIMessage {

    private Message message;
    private SpannableStringBuilder contentSpannable;

    public UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    /** Takes a newer copy of the same message (status or content changed). */
    public void setMessage(Message message) {
        if (message.getContent() != this.message.getContent()) contentSpannable = null;
        this.message = message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return message.getReceivedStatus();
    }

    public String getObjectName() {
        return message.getObjectName();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public SpannableStringBuilder getContentSpannable() {
        return contentSpannable;
    }

    public void setContentSpannable(SpannableStringBuilder contentSpannable) {
        this.contentSpannable = contentSpannable;
    }
}
