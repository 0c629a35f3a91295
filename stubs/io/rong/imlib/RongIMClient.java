// Stand-in for RongCloud IMLib's RongIMClient (old 2.x/4.x API). There is no IM server here: the
// client keeps the connection status, the chat rooms joined and an in-memory store of the
// messages the app inserts, per user and conversation. A stored message keeps its content as the bytes of
// encode() and comes back through the byte[] constructor of the type registered for its object
// name (UnknownMessage when none is). Callbacks run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.CommandMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.TextMessage;

public class RongIMClient {

    /**
     * Only two codes exist in this stub. The real ErrorCode has many more, each with its own
     * numeric value.
     */
    public enum ErrorCode {
        PARAMETER_ERROR, NOT_CONNECTED
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** @return true when the app has consumed the message */
        boolean onReceived(Message message, int left);
    }

    private static final class Record {
        int id;
        Conversation.ConversationType type;
        String targetId;
        Message.MessageDirection direction;
        String senderUserId;
        Message.SentStatus sentStatus;
        int receivedFlag;
        long sentTime;
        long receivedTime;
        String objectName;
        boolean counted;
        byte[] data;
        String extra;
    }

    private static final class Conv {
        Conversation.ConversationType type;
        String targetId;
        boolean top;
        long sentTime;
        final List<Record> records = new ArrayList<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    /** One store per user id; conversations is the current user's. */
    private final Map<String, Map<String, Conv>> stores = new HashMap<>();
    private Map<String, Conv> conversations = new LinkedHashMap<>();
    private final Set<String> chatRooms = new HashSet<>();
    private int nextMessageId = 1;
    /** Counts connects and disconnects, so a connect that was overtaken does not complete. */
    private int session;
    private String currentUserId = "";
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener connectionStatusListener;
    private OnReceiveMessageListener receiveMessageListener;

    private RongIMClient() {
        register(TextMessage.class);
        register(HQVoiceMessage.class);
        register(CommandMessage.class);
    }

    // region connection

    /**
     * Without a server the token is taken as valid when it is not empty; the connection then
     * belongs to the user named by setCurrentUserId.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    /**
     * The token is never checked against a server here. The real client has the RongCloud server
     * verify it before reporting success or onTokenIncorrect.
     */
    private void doConnect(final String token, final ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            session++;
            changeStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) handler.post(callback::onTokenIncorrect);
            return;
        }
        final int mySession = ++session;
        changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        handler.post(() -> {
            if (mySession != session) return;
            changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            // The user id passed to onSuccess is whatever setCurrentUserId last named. The real
            // client passes the user id bound to the token.
            if (callback != null) callback.onSuccess(currentUserId);
        });
    }

    /** Names the user the connection belongs to, and so the store that is used. */
    public synchronized void setCurrentUserId(String userId) {
        currentUserId = userId == null ? "" : userId;
        conversations = stores.get(currentUserId);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            stores.put(currentUserId, conversations);
        }
    }

    public void disconnect() {
        session++;
        synchronized (this) {
            chatRooms.clear();
        }
        changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Ends the session; the user's store stays for the next login of the same user. */
    public void logout() {
        disconnect();
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.connectionStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    private void changeStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) handler.post(() -> listener.onChanged(newStatus));
    }

    /** Kept for the messages the server would deliver; with no server, none arrive. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveMessageListener = listener;
    }

    // endregion

    // region message types

    public static void registerMessageType(Class<? extends MessageContent> type) {
        INSTANCE.register(type);
    }

    /** Also called by the constructor, while INSTANCE is still null. */
    private synchronized void register(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        messageTypes.put(tag.value(), type);
    }

    private static String objectNameOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }

    private static boolean isCounted(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & 2) != 0;
    }

    private synchronized MessageContent decode(Record record) {
        Class<? extends MessageContent> type = record.objectName == null ? null : messageTypes.get(record.objectName);
        if (type != null) {
            try {
                Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
                return constructor.newInstance((Object) record.data);
            } catch (Throwable ignored) {
                // a type that cannot decode its own bytes is shown as unknown
            }
        }
        return new UnknownMessage(record.data);
    }

    // endregion

    // region store

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    private Conv conv(Conversation.ConversationType type, String targetId, boolean create) {
        String key = key(type, targetId);
        Conv conv = conversations.get(key);
        if (conv == null && create) {
            conv = new Conv();
            conv.type = type;
            conv.targetId = targetId;
            conversations.put(key, conv);
        }
        return conv;
    }

    private Record findRecord(int messageId) {
        for (Conv conv : conversations.values()) {
            for (Record r : conv.records) {
                if (r.id == messageId) return r;
            }
        }
        return null;
    }

    private Message toMessage(Record r, MessageContent content) {
        Message m = new Message();
        m.setMessageId(r.id);
        m.setConversationType(r.type);
        m.setTargetId(r.targetId);
        m.setMessageDirection(r.direction);
        m.setSenderUserId(r.senderUserId);
        m.setSentStatus(r.sentStatus);
        m.setReceivedStatus(new Message.ReceivedStatus(r.receivedFlag));
        m.setSentTime(r.sentTime);
        m.setReceivedTime(r.receivedTime);
        m.setObjectName(r.objectName);
        m.setExtra(r.extra);
        m.setContent(content == null ? decode(r) : content);
        return m;
    }

    private Record store(Conversation.ConversationType type, String targetId, Message.MessageDirection direction,
                         String senderUserId, MessageContent content, long sentTime) {
        Record r = new Record();
        r.id = nextMessageId++;
        r.type = type;
        r.targetId = targetId;
        r.direction = direction;
        r.senderUserId = senderUserId;
        r.sentTime = sentTime;
        r.receivedTime = System.currentTimeMillis();
        r.objectName = objectNameOf(content);
        r.counted = direction == Message.MessageDirection.RECEIVE && isCounted(content);
        byte[] data = content.encode();
        r.data = data == null ? new byte[0] : data;
        Conv conv = conv(type, targetId, true);
        // the list stays in sending order, so an entry with an earlier time goes before later ones
        int index = conv.records.size();
        while (index > 0 && conv.records.get(index - 1).sentTime > sentTime) index--;
        conv.records.add(index, r);
        conv.sentTime = Math.max(conv.sentTime, sentTime);
        return r;
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        if (type == null || targetId == null || content == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message;
        synchronized (this) {
            Record r = store(type, targetId, Message.MessageDirection.SEND, currentUserId, content, System.currentTimeMillis());
            r.sentStatus = sentStatus;
            message = toMessage(r, content);
        }
        success(callback, message);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        if (type == null || targetId == null || content == null) {
            error(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        Message message;
        synchronized (this) {
            Record r = store(type, targetId, Message.MessageDirection.RECEIVE, senderUserId, content, sentTime);
            r.sentStatus = Message.SentStatus.SENT;
            r.receivedFlag = receivedStatus == null ? 0 : receivedStatus.getFlag();
            message = toMessage(r, content);
        }
        success(callback, message);
    }

    public void setMessageSentStatus(Message message, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Record r = findRecord(message.getMessageId());
            found = r != null;
            if (found) r.sentStatus = message.getSentStatus();
        }
        result(callback, found);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Record r = findRecord(messageId);
            found = r != null;
            if (found) r.receivedFlag = receivedStatus.getFlag();
        }
        result(callback, found);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (Conv conv : conversations.values()) {
                for (int i = conv.records.size() - 1; i >= 0; i--) {
                    int id = conv.records.get(i).id;
                    for (int messageId : messageIds) {
                        if (id == messageId) {
                            conv.records.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        success(callback, true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conv conv = conv(type, targetId, false);
            if (conv != null) conv.records.clear();
        }
        success(callback, true);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        success(callback, removed);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        synchronized (this) {
            conv(type, targetId, true).top = isTop;
        }
        success(callback, true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conv conv = conv(type, targetId, false);
            if (conv != null) {
                for (Record r : conv.records) {
                    if (r.direction == Message.MessageDirection.RECEIVE) r.receivedFlag |= 1;
                }
            }
        }
        success(callback, true);
    }

    private Conversation snapshot(Conv conv) {
        Conversation c = new Conversation();
        c.setConversationType(conv.type);
        c.setTargetId(conv.targetId);
        c.setTop(conv.top);
        c.setSentTime(conv.sentTime);
        int unread = 0;
        for (Record r : conv.records) {
            if (r.counted && (r.receivedFlag & 1) == 0) unread++;
        }
        c.setUnreadMessageCount(unread);
        if (!conv.records.isEmpty()) {
            Record latest = conv.records.get(conv.records.size() - 1);
            c.setLatestMessage(decode(latest));
            c.setSenderUserId(latest.senderUserId);
            c.setSentStatus(latest.sentStatus);
        } else {
            c.setSentStatus(Message.SentStatus.SENT);
        }
        return c;
    }

    private synchronized List<Conversation> sortedConversations(Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
        for (Conv conv : conversations.values()) {
            if (wanted.isEmpty() || wanted.contains(conv.type)) list.add(snapshot(conv));
        }
        // pinned conversations first, each group newest first
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        return list;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        success(callback, sortedConversations(types));
    }

    /**
     * Conversations older than timeStamp (0: from the newest), newest first, at most count.
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        List<Conversation> all = sortedConversations(types);
        Collections.sort(all, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        for (Conversation c : all) {
            if (page.size() >= count) break;
            if (timeStamp == 0 || c.getSentTime() < timeStamp) page.add(c);
        }
        success(callback, page);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation;
        synchronized (this) {
            Conv conv = conv(type, targetId, false);
            conversation = conv == null ? null : snapshot(conv);
        }
        success(callback, conversation);
    }

    /**
     * Messages before oldestMessageId (-1: from the latest), newest first, at most count.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            Conv conv = conv(type, targetId, false);
            if (conv != null) {
                int start = conv.records.size() - 1;
                if (oldestMessageId > 0) {
                    while (start >= 0 && conv.records.get(start).id != oldestMessageId) start--;
                    start--;
                }
                for (int i = start; i >= 0 && list.size() < count; i--) {
                    list.add(toMessage(conv.records.get(i), null));
                }
            }
        }
        success(callback, list);
    }

    // endregion

    // region chat rooms

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (callback != null) handler.post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        synchronized (this) {
            chatRooms.add(chatRoomId);
        }
        if (callback != null) handler.post(callback::onSuccess);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        synchronized (this) {
            chatRooms.remove(chatRoomId);
        }
        if (callback != null) handler.post(callback::onSuccess);
    }

    // endregion

    private <T> void success(ResultCallback<T> callback, T value) {
        if (callback != null) handler.post(() -> callback.onSuccess(value));
    }

    private void result(ResultCallback<Boolean> callback, boolean ok) {
        if (ok) success(callback, true);
        else error(callback, ErrorCode.PARAMETER_ERROR);
    }

    private <T> void error(ResultCallback<T> callback, ErrorCode code) {
        if (callback != null) handler.post(() -> callback.onError(code));
    }
}
