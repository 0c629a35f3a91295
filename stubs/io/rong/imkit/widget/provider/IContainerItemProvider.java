// Stand-in for RongCloud IMKit's IContainerItemProvider: a provider makes and fills the view of
// one message type (MessageProvider) or of one conversation type (ConversationProvider) inside
// the kit's list rows.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {

        public abstract void bindView(View v, int position, T content, UIMessage message);

        /** The text shown for this message in the conversation list. */
        public abstract Spannable getContentSummary(T data);

        public Spannable getContentSummary(Context context, T data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, T content, UIMessage message);
    }

    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider {

        void bindView(View view, int position, T data);

        Spannable getSummary(T data);

        String getTitle(String id);

        Uri getPortraitUri(String id);
    }
}
