// Stand-in for RongCloud IMKit's RongIM (old 2.x/4.x API): the kit's entry point over the
// in-memory RongIMClient. Besides passing calls on, it tells the kit's screens what changed in the
// store (the part the kit's event bus plays), through OnStoreChangedListener, on the main thread.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    /** What the kit's lists follow; every method has an empty default. */
    public interface OnStoreChangedListener {
        /** A message was inserted into a conversation. */
        default void onMessageAdded(Message message) {
        }

        /** The sent or received status (or the content being sent) of a stored message changed. */
        default void onMessageChanged(Message message) {
        }

        /** Messages of a conversation were deleted; messageIds is null when all of them were. */
        default void onMessagesRemoved(Conversation.ConversationType type, String targetId, int[] messageIds) {
        }

        /** A conversation was pinned, read, or removed. */
        default void onConversationChanged(Conversation.ConversationType type, String targetId) {
        }

        /** A cached user info or group member card changed. */
        default void onUserInfoChanged() {
        }
    }

    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnStoreChangedListener> storeListeners = new CopyOnWriteArrayList<>();
    /** The app key would name the app to the IM server; there is none here. */
    public static void init(Context context, String appKey) {
        // Only the application context is kept; IMKit's init also initializes RongIMClient with
        // the app key, which this never does.
        RongContext.getInstance().setContext(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider<?> provider) {
        RongContext.getInstance().registerConversationTemplate(provider);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /** The user this client speaks for; its id becomes the sender of outgoing messages. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        // Here this sets the sender id of outgoing messages; in IMKit the current user id comes
        // from the token on connect, and this call only caches the user's info.
        RongIMClient.getInstance().setCurrentUserId(userInfo.getUserId());
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    /** Drops the session and the store; the screens hear of it as a change of every conversation (null). */
    public void logout() {
        RongIMClient.getInstance().logout();
        post(l -> l.onConversationChanged(null, null));
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        RongUserInfoManager.getInstance().setGroupUserInfo(groupUserInfo);
    }

    /**
     * Opens the conversation screen through the same uri the app builds itself:
     * rong://{process}/conversation/{type}?targetId=..&title=..
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  Bundle bundle) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // region store, with notice to the kit's screens

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, added(callback));
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, sentTime,
                added(callback));
    }

    private RongIMClient.ResultCallback<Message> added(RongIMClient.ResultCallback<Message> callback) {
        return new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                // the caller sees its message first, the screens right after
                if (callback != null) callback.onSuccess(message);
                post(l -> l.onMessageAdded(message));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(e);
            }
        };
    }

    public void setMessageSentStatus(Message message, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setMessageSentStatus(message, changed(callback, l -> l.onMessageChanged(message)));
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus,
                                         RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setMessageReceivedStatus(messageId, receivedStatus, callback);
    }

    public void deleteMessages(Message message, RongIMClient.ResultCallback<Boolean> callback) {
        int[] ids = {message.getMessageId()};
        RongIMClient.getInstance().deleteMessages(ids, changed(callback,
                l -> l.onMessagesRemoved(message.getConversationType(), message.getTargetId(), ids)));
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, changed(callback,
                l -> l.onMessagesRemoved(type, targetId, null)));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, changed(callback,
                l -> l.onConversationChanged(type, targetId)));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, changed(callback,
                l -> l.onConversationChanged(type, targetId)));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, changed(callback,
                l -> l.onConversationChanged(type, targetId)));
    }

    private interface Notice {
        void send(OnStoreChangedListener listener);
    }

    private RongIMClient.ResultCallback<Boolean> changed(RongIMClient.ResultCallback<Boolean> callback, Notice notice) {
        return new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                if (callback != null) callback.onSuccess(ok);
                post(notice);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(e);
            }
        };
    }

    // endregion

    public void addOnStoreChangedListener(OnStoreChangedListener listener) {
        storeListeners.add(listener);
    }

    public void removeOnStoreChangedListener(OnStoreChangedListener listener) {
        storeListeners.remove(listener);
    }

    public void notifyUserInfoChanged() {
        post(OnStoreChangedListener::onUserInfoChanged);
    }

    private void post(Notice notice) {
        handler.post(() -> {
            for (OnStoreChangedListener l : storeListeners) notice.send(l);
        });
    }
}
