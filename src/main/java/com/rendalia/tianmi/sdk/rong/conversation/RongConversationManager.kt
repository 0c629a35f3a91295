/*
 * Keeps an in-memory map of private conversations mirrored from RongIM, plus a per-user set of
 * labels attached to them. sync() subscribes once to RongIM store changes and replaces the map
 * from RongConversationSynchronizer; after that, each store change for a PRIVATE target re-reads
 * that one conversation and applies it. Labels and the conversation-to-label map are loaded lazily
 * for the current user and written to SharedPreferences after each change. The three maps are
 * shared under lock, and each change reaches listeners on the main thread as a DataChangeType with
 * a Conversation or a Label.
 */
package com.rendalia.tianmi.sdk.rong.conversation

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.rendalia.tianmi.sdk.rong.conversation.bean.Conversation
import com.rendalia.tianmi.sdk.rong.conversation.bean.Label
import com.rendalia.tianmi.sdk.rong.conversation.interceptor.TianmiConversationInterceptor
import com.rendalia.tianmi.sdk.rong.conversation.interceptor.TianmiLatestMessageInterceptor
import com.rendalia.tianmi.sdk.rong.conversation.util.RongConversationSynchronizer
import com.rendalia.tianmi.tools.Util
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import org.json.JSONArray
import org.json.JSONObject

/**
 * 私聊会话与会话标签的管理：从融云同步会话，跟随本地消息的变化更新会话，
 * 维护标签（按当前用户保存），并把变化通知给监听者（主线程）
 */
object RongConversationManager {

    /**
     * A stored label definition only; unread total and latest conversation are computed on demand
     * in buildLabel.
     */
    private class LabelInfo(val id: String, val name: String, val icon: String, val comment: String)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards conversations, labels, conversationLabels and labelsUserId; methods that return lists
     * copy under the lock and filter or sort the copy outside it.
     */
    private val lock = Any()

    /**
     * A true result from conversationInterceptor drops the whole conversation; a true result from
     * latestMessageInterceptor only stops that message from being the conversation's latest.
     */
    private val conversationInterceptor: ConversationInterceptor = TianmiConversationInterceptor
    private val latestMessageInterceptor: LatestMessageInterceptor = TianmiLatestMessageInterceptor

    /** 会话 ID -> 会话 */
    private val conversations = LinkedHashMap<String, Conversation>()

    /** 标签 ID -> 标签，按创建顺序 */
    private val labels = LinkedHashMap<String, LabelInfo>()

    /** 会话 ID -> 会话的标签 */
    private val conversationLabels = HashMap<String, Array<String>>()

    /** 标签数据所属的用户 */
    private var labelsUserId = 0

    /**
     * Conversation and label changes share these listeners through the ConversationBase type.
     */
    private val listeners = LinkedHashSet<(DataChangeType, ConversationBase) -> Unit>()
    private val syncSuccessCallbacks = ArrayList<() -> Unit>()
    /**
     * While false, store events are ignored; it is set after the first sync completes and reset by
     * clear().
     */
    private var synced = false
    /**
     * Set once, so calling sync on every connect never adds storeListener twice; clear() leaves it
     * set.
     */
    private var observing = false

    /**
     * All four store events reduce to one refresh of the affected conversation by type and
     * targetId.
     */
    private val storeListener = object : RongIM.OnStoreChangedListener {
        override fun onMessageAdded(message: Message) {
            onRongConversationChanged(message.conversationType, message.targetId)
        }

        override fun onMessageChanged(message: Message) {
            onRongConversationChanged(message.conversationType, message.targetId)
        }

        override fun onMessagesRemoved(type: io.rong.imlib.model.Conversation.ConversationType?, targetId: String?, messageIds: IntArray?) {
            onRongConversationChanged(type, targetId)
        }

        override fun onConversationChanged(type: io.rong.imlib.model.Conversation.ConversationType?, targetId: String?) {
            onRongConversationChanged(type, targetId)
        }
    }

    // region 同步

    /**
     * 连接成功后从融云拉取全部私聊会话，完成后通知 listenSyncSuccess 的回调
     */
    fun sync() {
        if (!observing) {
            observing = true
            RongIM.getInstance().addOnStoreChangedListener(storeListener)
        }
        // ensureLabels runs before the map is rebuilt, so each item starts with its saved labels.
        RongConversationSynchronizer.sync(handler) { list ->
            ensureLabels()
            synchronized(lock) {
                // The map is cleared and rebuilt in one locked block, so readers see either the
                // old set or the new one, never a partial one.
                conversations.clear()
                list.forEach { item ->
                    if (!conversationInterceptor.intercept(item.id, item.latestMessage)) {
                        // A rejected latest message becomes null, but the conversation itself is
                        // kept.
                        val latest = item.latestMessage?.takeIf { !latestMessageInterceptor.intercept(it) }
                        conversations[item.id] = item.update(labels = conversationLabels[item.id], latestMessage = latest)
                    }
                }
            }
            synced = true
            // Callbacks are copied and the list cleared before any runs, so each fires once; one
            // that calls listenSyncSuccess again is posted at once, since synced is already true.
            val callbacks = ArrayList(syncSuccessCallbacks)
            syncSuccessCallbacks.clear()
            callbacks.forEach { it.invoke() }
        }
    }

    /**
     * 已同步时立即（主线程）回调，否则在下次同步成功后回调一次
     */
    fun listenSyncSuccess(callback: () -> Unit) {
        if (synced) {
            handler.post(callback)
        } else {
            syncSuccessCallbacks.add(callback)
        }
    }

    /**
     * 登出时清空
     */
    fun clear() {
        // Only the conversation map is dropped; labels stay cached for labelsUserId, and
        // ensureLabels reloads them if a different user signs in.
        synced = false
        synchronized(lock) {
            conversations.clear()
        }
    }

    private fun onRongConversationChanged(type: io.rong.imlib.model.Conversation.ConversationType?, targetId: String?) {
        if (type == null || targetId == null) {
            return
        }
        if (!synced || type != io.rong.imlib.model.Conversation.ConversationType.PRIVATE) {
            return
        }
        // An error leaves the cached conversation as it was.
        RongIMClient.getInstance().getConversation(type, targetId, object : RongIMClient.ResultCallback<io.rong.imlib.model.Conversation>() {
            override fun onSuccess(t: io.rong.imlib.model.Conversation?) {
                applyRongConversation(targetId, t)
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
            }
        })
    }

    /**
     * A null conversation removes the cached entry and reports REMOVED plus updates for its
     * labels. An intercepted one changes nothing. Otherwise a new cached entry is built and
     * reported as ADDED, TOP or UPDATE.
     */
    private fun applyRongConversation(id: String, rong: io.rong.imlib.model.Conversation?) {
        val old = synchronized(lock) { conversations[id] }
        if (rong == null) {
            if (old != null) {
                synchronized(lock) { conversations.remove(id) }
                notify(DataChangeType.REMOVED, old)
                notifyLabelsOf(old)
            }
            return
        }
        if (conversationInterceptor.intercept(id, rong.latestMessage)) {
            return
        }
        val latest = rong.latestMessage
        // With no cached entry to update, such a conversation is not added at all.
        val item = if (latest != null && latestMessageInterceptor.intercept(latest)) {
            // 不作为最新消息的类型只更新未读数
            old?.update(unreadCount = rong.unreadMessageCount) ?: return
        } else {
            // Latest time is the SDK sentTime when there is a latest message, else the cached
            // time. A pinned conversation keeps an earlier nonzero topTime, so its order holds
            // across updates, while a fresh pin takes the current time. The seventh argument is 1
            // when the sender is the target, else 2. A null sentStatus counts as SENT.
            Conversation(
                id,
                rong.unreadMessageCount,
                if (latest != null) rong.sentTime else old?.latestTimestamp ?: rong.sentTime,
                conversationLabels[id],
                if (rong.isTop) old?.topTime?.takeIf { it > 0 } ?: System.currentTimeMillis() else 0L,
                latest,
                if (rong.senderUserId == id) 1 else 2,
                (rong.sentStatus ?: Message.SentStatus.SENT).value
            )
        }
        synchronized(lock) { conversations[id] = item }
        notify(
            when {
                // An existing entry whose isTop flipped is reported as TOP; any other change to an
                // existing entry is reported as UPDATE.
                old == null -> DataChangeType.ADDED
                old.isTop != item.isTop -> DataChangeType.TOP
                else -> DataChangeType.UPDATE
            }, item
        )
        // Each label on the conversation gets an UPDATE with freshly summed unread and latest
        // values.
        notifyLabelsOf(item)
    }

    // endregion

    // region 查询

    fun getConversation(id: String): Conversation? = synchronized(lock) { conversations[id] }

    /**
     * 置顶会话在前（置顶时间倒序），其余按最新消息时间倒序。
     * fromTime 为 0 时从头取；否则只取最新消息时间不晚于 fromTime 的非置顶会话，
     * 与上一页末尾时间相同的会话会再次出现
     *
     * @param labelId "0" 为消息列表：无标签的会话，以及 showHasLabelConversations 时不含 excludeLabels 的有标签会话；
     * 其他值为带该标签的会话
     */
    fun getConversationList(labelId: String, showHasLabelConversations: Boolean, pageSize: Int, fromTime: Long, vararg excludeLabels: String): List<Conversation> {
        // Unpinned items have topTime 0, so sorting on topTime first puts pinned ones on top.
        // Example, pageSize 20: the first page passes fromTime 0; the next passes the last item's
        // latestTimestamp T, which excludes all pinned items and returns unpinned ones at or
        // before T, the item at T included.
        val all = synchronized(lock) { ArrayList(conversations.values) }
        return all.asSequence()
            .filter { belongsTo(it, labelId, showHasLabelConversations, excludeLabels) }
            .filter { fromTime == 0L || (!it.isTop && it.latestTimestamp <= fromTime) }
            .sortedWith(compareByDescending<Conversation> { it.topTime }.thenByDescending { it.latestTimestamp })
            .take(pageSize)
            .toList()
    }

    fun getConversationList(labelId: String, showHasLabelConversations: Boolean, pageSize: Int, fromTime: Long, vararg excludeLabels: String, callback: (List<Conversation>) -> Unit) {
        val list = getConversationList(labelId, showHasLabelConversations, pageSize, fromTime, *excludeLabels)
        // The list is built now on the caller's thread; only the callback is posted to the main
        // thread.
        handler.post { callback.invoke(list) }
    }

    private fun belongsTo(item: Conversation, labelId: String, showHasLabelConversations: Boolean, excludeLabels: Array<out String>): Boolean {
        val itemLabels = item.labels
        return if (labelId == "0") {
            // For "0": an unlabeled conversation always passes, and one labeled [a, b] passes only
            // when showHasLabelConversations is true and neither a nor b is in excludeLabels.
            itemLabels.isNullOrEmpty() || (showHasLabelConversations && excludeLabels.none { itemLabels.contains(it) })
        } else {
            itemLabels?.contains(labelId) == true
        }
    }

    private fun conversationsOf(labelId: String): List<Conversation> {
        val all = synchronized(lock) { ArrayList(conversations.values) }
        // Unlike belongsTo, "0" here means every conversation, labeled or not.
        return if (labelId == "0") all else all.filter { it.labels?.contains(labelId) == true }
    }

    fun getLabelList(): List<Label> {
        ensureLabels()
        // Labels come out in insertion order, since labels is a LinkedHashMap.
        return synchronized(lock) { ArrayList(labels.values) }.map { buildLabel(it) }
    }

    private fun buildLabel(info: LabelInfo): Label {
        val items = conversationsOf(info.id)
        val latest = items.maxByOrNull { it.latestTimestamp }
        // Unread counts are summed over the label's conversations and the newest latestTimestamp
        // is used; an empty label gives 0, 0 and a null latest.
        return Label(info.id, items.sumOf { it.unreadCount }, latest?.latestTimestamp ?: 0L, info.name, info.icon, info.comment, latest)
    }

    // endregion

    // region 标签

    fun createLabel(id: String, name: String, icon: String, comment: String) {
        ensureLabels()
        val existed = synchronized(lock) {
            // put returns the previous value, so a non-null result means the id existed, and the
            // change is reported as UPDATE.
            labels.put(id, LabelInfo(id, name, icon, comment)) != null
        }
        saveLabels()
        notify(if (existed) DataChangeType.UPDATE else DataChangeType.ADDED, buildLabel(LabelInfo(id, name, icon, comment)))
    }

    fun deleteLabel(id: String) {
        ensureLabels()
        val info = synchronized(lock) {
            // The id is stripped from every conversation's label array, arrays left empty are
            // dropped, and cached conversations are refreshed, all before the label itself is
            // removed.
            conversationLabels.keys.toList().forEach { conversationId ->
                val rest = conversationLabels[conversationId]!!.filter { it != id }.toTypedArray()
                if (rest.isEmpty()) conversationLabels.remove(conversationId) else conversationLabels[conversationId] = rest
                conversations[conversationId]?.let { conversations[conversationId] = it.update(labels = conversationLabels[conversationId]) }
            }
            labels.remove(id)
        } ?: return
        saveLabels()
        val label = Label(info.id, 0, 0L, info.name, info.icon, info.comment, null)
        notify(DataChangeType.REMOVED, label)
        // No per-conversation events are sent for the stripped labels; ALL_DATA_INVALID follows
        // REMOVED in their place.
        notify(DataChangeType.ALL_DATA_INVALID, label)
    }

    fun addConversationLabel(id: String, labelId: String) {
        ensureLabels()
        val item = synchronized(lock) {
            val current = conversationLabels[id] ?: arrayOf()
            if (current.contains(labelId)) {
                // Adding a label the conversation already has returns with no save and no event.
                return
            }
            conversationLabels[id] = current + labelId
            // The label is recorded and saved even for an uncached conversation; only the events
            // need a cached one.
            conversations[id]?.update(labels = conversationLabels[id])?.also { conversations[id] = it }
        }
        saveLabels()
        item ?: return
        notify(DataChangeType.LABEL_ADDED, item)
        notifyLabel(labelId)
    }

    fun removeConversationLabel(id: String, labelId: String) {
        ensureLabels()
        val item = synchronized(lock) {
            // A conversation with no labels, or without this one, returns early with nothing
            // saved.
            val current = conversationLabels[id] ?: return
            if (!current.contains(labelId)) {
                return
            }
            val rest = current.filter { it != labelId }.toTypedArray()
            // An emptied array is removed rather than stored empty, so saveLabels then leaves that
            // conversation out.
            if (rest.isEmpty()) conversationLabels.remove(id) else conversationLabels[id] = rest
            conversations[id]?.update(labels = conversationLabels[id])?.also { conversations[id] = it }
        }
        saveLabels()
        item ?: return
        notify(DataChangeType.LABEL_REMOVED, item)
        notifyLabel(labelId)
    }

    private fun notifyLabel(labelId: String) {
        // A label id with no definition produces no event.
        val info = synchronized(lock) { labels[labelId] } ?: return
        notify(DataChangeType.UPDATE, buildLabel(info))
    }

    private fun notifyLabelsOf(item: Conversation) {
        item.labels?.forEach { notifyLabel(it) }
    }

    /**
     * 标签属于当前用户，用户变化时重新读取
     */
    private fun ensureLabels() {
        // labelsUserId starts at 0, so while the self id is 0 nothing is loaded; the first call
        // after user 42 signs in drops both maps, reads rong_conversation_labels_42 and reapplies
        // the labels to every cached conversation.
        val userId = Util.self().id
        synchronized(lock) {
            if (userId == labelsUserId) {
                return
            }
            labelsUserId = userId
            labels.clear()
            conversationLabels.clear()
            val sp = preferences(userId)
            // Malformed JSON is swallowed here, keeping whatever was parsed before the failure.
            runCatching {
                val array = JSONArray(sp.getString("labels", "[]"))
                for (i in 0 until array.length()) {
                    val labelObject = array.getJSONObject(i)
                    val id = labelObject.getString("id")
                    labels[id] = LabelInfo(id, labelObject.optString("name"), labelObject.optString("icon"), labelObject.optString("comment"))
                }
                val map = JSONObject(sp.getString("conversationLabels", "{}") ?: "{}")
                map.keys().forEach { conversationId ->
                    val ids = map.getJSONArray(conversationId)
                    conversationLabels[conversationId] = Array(ids.length()) { ids.getString(it) }
                }
            }
            conversations.keys.toList().forEach { id ->
                conversations[id] = conversations[id]!!.update(labels = conversationLabels[id])
            }
        }
    }

    private fun saveLabels() {
        // The JSON and user id come from one locked snapshot, so the save goes to the file the
        // labels were loaded from; apply() writes in the background.
        val (userId, labelJson, mapJson) = synchronized(lock) {
            val array = JSONArray()
            labels.values.forEach {
                array.put(JSONObject().put("id", it.id).put("name", it.name).put("icon", it.icon).put("comment", it.comment))
            }
            val map = JSONObject()
            conversationLabels.forEach { (id, ids) -> map.put(id, JSONArray(ids.toList())) }
            Triple(labelsUserId, array.toString(), map.toString())
        }
        preferences(userId).edit().putString("labels", labelJson).putString("conversationLabels", mapJson).apply()
    }

    /**
     * One preferences file per user id, so each account keeps its own labels.
     */
    private fun preferences(userId: Int) =
        Util.getAppContext().getSharedPreferences("rong_conversation_labels_$userId", Context.MODE_PRIVATE)

    // endregion

    // region 会话操作

    fun setTop(id: String, top: Boolean) {
        RongIM.getInstance().setConversationToTop(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, id, top, null)
        val item = synchronized(lock) {
            // Only a cached conversation is updated; unpinning sets topTime to 0 so it sorts among
            // the unpinned.
            conversations[id]?.update(topTime = if (top) System.currentTimeMillis() else 0L)?.also { conversations[id] = it }
        } ?: return
        notify(DataChangeType.TOP, item)
    }

    fun removeConversation(id: String) {
        RongIM.getInstance().removeConversation(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, id, null)
        // The SDK removal is requested in every case; events are sent only if the id was cached.
        val item = synchronized(lock) { conversations.remove(id) } ?: return
        notify(DataChangeType.REMOVED, item)
        notifyLabelsOf(item)
    }

    fun clearConversationUnreadCount(id: String) {
        RongIM.getInstance().clearMessagesUnreadStatus(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, id, null)
        val item = synchronized(lock) {
            // An already-read or uncached conversation sends no event, though the SDK clear call
            // above is still made.
            conversations[id]?.takeIf { it.unreadCount > 0 }?.update(unreadCount = 0)?.also { conversations[id] = it }
        } ?: return
        notify(DataChangeType.UPDATE, item)
        notifyLabelsOf(item)
    }

    /**
     * 标签下（"0" 为全部会话）所有会话标为已读，完成后在主线程回调
     */
    fun clearAllConversationUnreadCount(labelId: String, callback: () -> Unit = {}) {
        // Works on a snapshot; each clear sends its own events, and the callback is posted only
        // after every clear has been issued.
        conversationsOf(labelId).filter { it.unreadCount > 0 }.forEach { clearConversationUnreadCount(it.id) }
        handler.post(callback)
    }

    /**
     * 移除标签下（"0" 为全部会话）没有未读消息的会话，完成后在主线程回调
     */
    fun removeAllReadConversations(labelId: String, callback: () -> Unit = {}) {
        // Works on a snapshot; each removal sends its own events, and the callback is posted only
        // after all of them.
        conversationsOf(labelId).filter { it.unreadCount == 0 }.forEach { removeConversation(it.id) }
        handler.post(callback)
    }

    // endregion

    // region 监听

    fun registerConversationChangedListener(listener: (DataChangeType, ConversationBase) -> Unit) {
        // listeners is a set, so adding the same lambda twice keeps one entry.
        listeners.add(listener)
    }

    fun unregisterConversationChangedListener(listener: (DataChangeType, ConversationBase) -> Unit) {
        listeners.remove(listener)
    }

    /**
     * 监听者总在主线程被调用
     */
    private fun notify(type: DataChangeType, item: ConversationBase) {
        // On the main thread listeners run before notify returns; from any other thread they are
        // posted and run later over a copy taken then.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ArrayList(listeners).forEach { it.invoke(type, item) }
        } else {
            handler.post { ArrayList(listeners).forEach { it.invoke(type, item) } }
        }
    }

    // endregion
}
