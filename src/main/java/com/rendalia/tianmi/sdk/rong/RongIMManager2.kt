/*
 * Singleton that owns the app's one RongIM session. login() runs init() once (SDK init, message
 * type and template registration, listener hookup), then fetches a token through api2 and
 * connects; loginSerial, raised by both login and logout, lets stale token replies be ignored.
 * Connection status changes are posted to the main thread, cached and fanned out to registered
 * listeners. Incoming messages pass the interceptor chain before reaching IMMessageHelper and the
 * receive listeners filtered by conversation type. Joined chat room ids are remembered so each
 * successful connect rejoins them.
 */
package com.rendalia.tianmi.sdk.rong

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.QuickMemberDetailBean
import com.rendalia.tianmi.bean.RongCloudTokenInfo
import com.rendalia.tianmi.bean.conversation.QuickGroupUserInfoResp
import com.rendalia.tianmi.main.letter.label.LabelManager
import com.rendalia.tianmi.main.letter.template.AiAssociateRecommendMessage
import com.rendalia.tianmi.main.letter.template.AiAssociateRecommendMessageProvider
import com.rendalia.tianmi.main.letter.template.AiInsertTextMessage
import com.rendalia.tianmi.main.letter.template.AiInsertTextMessageProvider
import com.rendalia.tianmi.main.letter.template.AiSceneMessage
import com.rendalia.tianmi.main.letter.template.AiSceneMessageProvider
import com.rendalia.tianmi.main.letter.template.ChargeTipsMessage
import com.rendalia.tianmi.main.letter.template.ChargeTipsMessageProvider
import com.rendalia.tianmi.main.letter.template.CommonTextMessage
import com.rendalia.tianmi.main.letter.template.CommonTextMessageProvider
import com.rendalia.tianmi.main.letter.template.CouponsTipsMessage
import com.rendalia.tianmi.main.letter.template.CouponsTipsMessageProvider
import com.rendalia.tianmi.main.letter.template.CpTagMessage
import com.rendalia.tianmi.main.letter.template.CpTagMessageProvider
import com.rendalia.tianmi.main.letter.template.CustomImageMessage
import com.rendalia.tianmi.main.letter.template.CustomImageMessageProvider
import com.rendalia.tianmi.main.letter.template.CustomTxtMessageItemProvider
import com.rendalia.tianmi.main.letter.template.CustomVideoMessage
import com.rendalia.tianmi.main.letter.template.CustomVideoMessageProvider
import com.rendalia.tianmi.main.letter.template.CustomVoiceMessageProvider
import com.rendalia.tianmi.main.letter.template.DynamicTipsMessage
import com.rendalia.tianmi.main.letter.template.DynamicTipsMessageProvider
import com.rendalia.tianmi.main.letter.template.FateBellMessage
import com.rendalia.tianmi.main.letter.template.FateBellMessageProvider
import com.rendalia.tianmi.main.letter.template.GroupRedEnvelopeMessage
import com.rendalia.tianmi.main.letter.template.HomeConversationItemProvider
import com.rendalia.tianmi.main.letter.template.LeftTipsMessage
import com.rendalia.tianmi.main.letter.template.LeftTipsMessageProvider
import com.rendalia.tianmi.main.letter.template.NormalNotificationMessage
import com.rendalia.tianmi.main.letter.template.NormalNotificationMessageItemProvider
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.main.letter.template.PrivateGiftMsgItemProvider
import com.rendalia.tianmi.main.letter.template.Remind1v1Message
import com.rendalia.tianmi.main.letter.template.Remind1v1MessageItemProvider
import com.rendalia.tianmi.main.letter.template.RemindGiftMessage
import com.rendalia.tianmi.main.letter.template.RemindGiftMessageItemProvider
import com.rendalia.tianmi.main.letter.template.SHTipMessage
import com.rendalia.tianmi.main.letter.template.SHTipMessageItemProvider
import com.rendalia.tianmi.main.letter.template.SuperFateMessage
import com.rendalia.tianmi.main.letter.template.SuperFateMessageProvider
import com.rendalia.tianmi.main.letter.template.TpRoomInviteMessage
import com.rendalia.tianmi.main.letter.template.TpRoomInviteMsgItemProvider
import com.rendalia.tianmi.main.letter.template.TranslucentMsg
import com.rendalia.tianmi.main.letter.template.TransparentMsg
import com.rendalia.tianmi.main.letter.template.UserInfoCardItemProvider
import com.rendalia.tianmi.main.letter.template.UserInfoCardMessage
import com.rendalia.tianmi.main.letter.template.VvCallMessage
import com.rendalia.tianmi.main.letter.template.VvCallMessageItemProvider
import com.rendalia.tianmi.sdk.rong.conversation.RongConversationManager
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.jiandanlangman.requester.Requester
import io.rong.imkit.RongIM
import io.rong.imkit.model.GroupUserInfo
import io.rong.imkit.model.UIMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

/**
 * 融云 IM 连接管理：登录（用服务端下发的 token 连接）、登出、连接检查、消息与连接状态监听、
 * 聊天室进出、用户信息缓存刷新
 */
object RongIMManager2 {

    /**
     * Main-looper handler; SDK status changes and the first status sent to a new listener go
     * through it, so connectionStatus and its listener set are normally touched on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Only init() sets this and nothing resets it, so after logout a later login reuses the
     * registrations already made.
     */
    private var initialized = false

    /**
     * 每次登录和登出都会加一，过期的 token 回调据此丢弃
     */
    private var loginSerial = 0

    /**
     * Starts as DISCONNECTED and holds the last status passed to onConnectionStatusChanged; a
     * newly registered listener receives this value first.
     */
    private var connectionStatus = ConnectionStatus.DISCONNECTED

    /** 只在主线程读写 */
    private val connectionStatusChangedListeners = LinkedHashSet<(ConnectionStatus) -> Unit>()

    /** 监听者 -> 关心的会话类型，为空表示全部类型 */
    private val messageReceiveListeners = LinkedHashMap<(Message) -> Unit, Array<out Conversation.ConversationType>>()

    /**
     * 已加入（或等待连接后加入）的聊天室，重连后重新加入
     */
    private val chatRooms = LinkedHashSet<String>()

    /**
     * 按顺序执行：先丢弃伪造消息，再处理通知、礼物合并与本地临时消息
     */
    private val messageInterceptors: List<IMessageInterceptor> by lazy {
        // Built lazily, on the first received message or the first setConversationData call,
        // whichever comes first.
        listOf(
            FakeMessageInterceptor.instance,
            NotificationTipMessageInterceptor.instance,
            GiftMessageInterceptor.instance,
            DeleteLocalTempMessageInterceptor.instance
        )
    }

    /** 当前会话页的消息列表 */
    private var conversationData: ArrayList<UIMessage>? = null

    /**
     * login() calls this every time but it acts once; RongIM.init runs first so the later
     * registrations and listener hookups go to an initialized SDK.
     */
    private fun init() {
        if (initialized) {
            return
        }
        initialized = true
        RongIM.init(Util.getAppContext(), RongConstants.getAppKey())
        registerMessageTypes()
        registerTemplates()
        // The SDK callback is reposted to the main handler instead of handled in place.
        RongIM.setConnectionStatusListener { status ->
            handler.post { onConnectionStatusChanged(status) }
        }
        // onMessageReceived's Boolean is the lambda's result, so an intercepted message reports
        // true back to the SDK listener.
        RongIM.setOnReceiveMessageListener { message, _ ->
            onMessageReceived(message)
        }
        LabelManager.setConversationListBehaviorListener()
    }

    /**
     * The content classes here pair with the item providers in registerTemplates; TranslucentMsg,
     * TransparentMsg and GroupRedEnvelopeMessage have no provider in that list.
     */
    private fun registerMessageTypes() {
        listOf(
            CommonTextMessage::class.java,
            CustomImageMessage::class.java,
            CustomVideoMessage::class.java,
            PrivateGiftMessage::class.java,
            GroupRedEnvelopeMessage::class.java,
            NormalNotificationMessage::class.java,
            TranslucentMsg::class.java,
            TransparentMsg::class.java,
            UserInfoCardMessage::class.java,
            AiInsertTextMessage::class.java,
            AiAssociateRecommendMessage::class.java,
            AiSceneMessage::class.java,
            ChargeTipsMessage::class.java,
            CouponsTipsMessage::class.java,
            CpTagMessage::class.java,
            DynamicTipsMessage::class.java,
            FateBellMessage::class.java,
            LeftTipsMessage::class.java,
            Remind1v1Message::class.java,
            RemindGiftMessage::class.java,
            SHTipMessage::class.java,
            SuperFateMessage::class.java,
            TpRoomInviteMessage::class.java,
            VvCallMessage::class.java
        ).forEach { RongIM.registerMessageType(it) }
    }

    /**
     * Registers item providers for message rows, then HomeConversationItemProvider for the
     * conversation list; CustomTxtMessageItemProvider and CustomVoiceMessageProvider have no
     * matching content class in registerMessageTypes.
     */
    private fun registerTemplates() {
        listOf(
            CustomTxtMessageItemProvider(),
            CustomVoiceMessageProvider(),
            CommonTextMessageProvider(),
            CustomImageMessageProvider(),
            CustomVideoMessageProvider(),
            PrivateGiftMsgItemProvider(),
            NormalNotificationMessageItemProvider(),
            UserInfoCardItemProvider(),
            AiInsertTextMessageProvider(),
            AiAssociateRecommendMessageProvider(),
            AiSceneMessageProvider(),
            ChargeTipsMessageProvider(),
            CouponsTipsMessageProvider(),
            CpTagMessageProvider(),
            DynamicTipsMessageProvider(),
            FateBellMessageProvider(),
            LeftTipsMessageProvider(),
            Remind1v1MessageItemProvider(),
            RemindGiftMessageItemProvider(),
            SHTipMessageItemProvider(),
            SuperFateMessageProvider(),
            TpRoomInviteMsgItemProvider(),
            VvCallMessageItemProvider()
        ).forEach { RongIM.registerMessageTemplate(it) }
        RongIM.getInstance().registerConversationTemplate(HomeConversationItemProvider())
    }

    /**
     * 向服务端取 token 后连接；未登录（id 为 0）时不做任何事
     */
    fun login() {
        if (Util.self().id == 0) {
            return
        }
        init()
        // Each login captures a new serial. Example: login takes serial 1, then logout raises
        // loginSerial to 2; when the token reply for serial 1 arrives, 1 != 2 and nothing
        // connects.
        val serial = ++loginSerial
        api2.rongCloudToken(object : ApiRespListener<RongCloudTokenInfo?>() {
            override fun onSuccess(t: RongCloudTokenInfo?) {
                if (serial == loginSerial) {
                    connect(t?.token ?: "")
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // A failed token fetch is reported to status listeners as DISCONNECTED, but only
                // for the login that is still current.
                if (serial == loginSerial) {
                    onConnectionStatusChanged(ConnectionStatus.DISCONNECTED)
                }
            }
        })
    }

    /**
     * Sets the local user's RongIM profile from Util.self() before connecting. On success it syncs
     * conversations, starts LabelManager and rejoins every remembered room; an error or a rejected
     * token is only logged, and no status listener is told from here.
     */
    private fun connect(token: String) {
        val self = Util.self()
        RongIM.getInstance().setCurrentUserInfo(UserInfo(self.id.toString(), self.nickName, Uri.parse(self.profilePicture)))
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) {
                Util.log("RongIMManager2 connected $userId")
                RongConversationManager.sync()
                LabelManager.init()
                // Every id in chatRooms is joined again, so rooms joined before connecting or
                // before a reconnect come back after it.
                chatRooms.forEach { RongIMClient.getInstance().joinChatRoom(it, -1, null) }
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
                Util.log("RongIMManager2 connect error $e")
            }

            override fun onTokenIncorrect() {
                Util.log("RongIMManager2 token incorrect")
            }
        })
    }

    /**
     * Raising loginSerial first turns any token request still in flight into a no-op. chatRooms is
     * cleared so the next connect rejoins nothing, and RongConversationManager.clear marks it
     * unsynced so store changes are ignored until the next sync.
     */
    fun logout() {
        loginSerial++
        LabelManager.unInit()
        chatRooms.clear()
        RongIM.getInstance().logout()
        RongConversationManager.clear()
    }

    /**
     * 连接正常时回调；未连接时不回调，调用方据此超时重连
     */
    fun check(callback: () -> Unit) {
        // Reads the SDK's live status, not the cached connectionStatus, and runs callback at once
        // on the caller's thread.
        if (RongIMClient.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED) {
            callback.invoke()
        }
    }

    private fun onConnectionStatusChanged(status: ConnectionStatus) {
        connectionStatus = status
        // Listeners run over a copy, so one may unregister itself or another during the callback
        // without breaking the loop.
        ArrayList(connectionStatusChangedListeners).forEach { it.invoke(status) }
    }

    /**
     * 注册后立即在主线程收到一次当前状态
     */
    fun registerConnectionStatusChangedListener(listener: (ConnectionStatus) -> Unit) {
        connectionStatusChangedListeners.add(listener)
        // Because delivery is posted, the first call comes after this method returns, even on the
        // main thread.
        handler.post {
            // Membership is checked again, so a listener removed before the post runs gets no
            // initial status.
            if (connectionStatusChangedListeners.contains(listener)) {
                listener.invoke(connectionStatus)
            }
        }
    }

    fun unRegisterConnectionStatusChangedListener(listener: (ConnectionStatus) -> Unit) {
        connectionStatusChangedListeners.remove(listener)
    }

    /**
     * @param conversationTypes 只接收这些会话类型的消息，不传表示全部
     */
    fun registerMessageReceiveListener(listener: (Message) -> Unit, vararg conversationTypes: Conversation.ConversationType) {
        // Locked because onMessageReceived reads the map on the receiving thread. Registering the
        // same lambda again replaces its type filter instead of adding a second entry.
        synchronized(messageReceiveListeners) {
            messageReceiveListeners[listener] = conversationTypes
        }
    }

    fun unRegisterMessageReceiveListener(listener: (Message) -> Unit) {
        synchronized(messageReceiveListeners) {
            messageReceiveListeners.remove(listener)
        }
    }

    /**
     * 在接收消息的线程调用；拦截器可能等待 UI 线程，因此这里不能在 UI 线程执行
     * @return true 表示消息已被拦截
     */
    private fun onMessageReceived(message: Message): Boolean {
        // any stops at the first interceptor that returns true, so later interceptors never see
        // that message; it is then deleted locally by id and reaches no listener.
        if (messageInterceptors.any { it.onIntercept(message) }) {
            RongIMClient.getInstance().deleteMessages(intArrayOf(message.messageId), null)
            return true
        }
        IMMessageHelper.onMessageReceived(message)
        // The entries are copied under the lock and listeners run outside it, so no listener code
        // runs while the lock is held and a listener may unregister itself.
        val listeners = synchronized(messageReceiveListeners) {
            messageReceiveListeners.entries.map { it.key to it.value }
        }
        listeners.forEach { (listener, types) ->
            if (types.isEmpty() || types.contains(message.conversationType)) {
                listener.invoke(message)
            }
        }
        return false
    }

    fun joinChatRoom(chatRoomId: String) {
        // The id is stored before joining, so connect() rejoins it after a reconnect; joining the
        // same room twice stores it once.
        chatRooms.add(chatRoomId)
        RongIMClient.getInstance().joinChatRoom(chatRoomId, -1, null)
    }

    fun exitChatRoom(chatRoomId: String) {
        // Removing the id keeps a later reconnect from rejoining the room.
        chatRooms.remove(chatRoomId)
        RongIMClient.getInstance().quitChatRoom(chatRoomId, null)
    }

    /**
     * 删除一条消息，并通知会话页移除；回调在主线程
     */
    fun deleteMessages(message: Message, callback: () -> Unit = {}) {
        // callback runs on both success and error; neither the Boolean result nor the error code
        // is passed on.
        RongIM.getInstance().deleteMessages(message, object : RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean?) {
                callback.invoke()
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
                callback.invoke()
            }
        })
    }

    /**
     * 清空一个会话的全部消息；回调在主线程
     */
    fun deleteMessages(conversationType: Conversation.ConversationType, targetId: String, callback: () -> Unit = {}) {
        // As with the single-message overload, callback runs alike on success and error.
        RongIM.getInstance().deleteMessages(conversationType, targetId, object : RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean?) {
                callback.invoke()
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
                callback.invoke()
            }
        })
    }

    /**
     * 只从本地删除，调用方已自行从会话页的列表中移除
     */
    fun deleteMessagesDontNotifyUI(message: Message) {
        // Same RongIMClient call that onMessageReceived uses for intercepted messages.
        RongIMClient.getInstance().deleteMessages(intArrayOf(message.messageId), null)
    }

    fun clearUnreadStatus(conversationType: Conversation.ConversationType, targetId: String) {
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null)
    }

    /**
     * 所有私聊会话标为已读
     */
    fun clearAllUnreadStatus() {
        forEachPrivateConversation {
            // Only conversations with unread messages get a clear call; already-read ones are
            // skipped.
            if (it.unreadMessageCount > 0) {
                RongIM.getInstance().clearMessagesUnreadStatus(it.conversationType, it.targetId, null)
            }
        }
    }

    /**
     * 移除所有没有未读消息的私聊会话
     */
    fun clearReadConversationList() {
        forEachPrivateConversation {
            // The opposite of clearAllUnreadStatus: only conversations whose unread count is
            // exactly 0 are removed.
            if (it.unreadMessageCount == 0) {
                RongIM.getInstance().removeConversation(it.conversationType, it.targetId, null)
            }
        }
    }

    /**
     * Fetches PRIVATE conversations only; a null list or an error means action never runs.
     */
    private fun forEachPrivateConversation(action: (Conversation) -> Unit) {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                t?.forEach(action)
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    /**
     * 系统账号（id 不大于 100）的会话不在会话列表中显示
     */
    fun isSystemTargetId(targetId: String?): Boolean {
        // A null or non-numeric id is not a system id. Examples: "57" and "100" give true, "101"
        // gives false, and "0" or "-3" give false because the range starts at 1.
        val id = targetId?.toIntOrNull() ?: return false
        return id in 1..100
    }

    /**
     * 通过服务端给 toMemberId 发送 IM
     */
    fun sendIMByServer(msgContent: String, toMemberId: Int, isIncludeSender: Int) {
        // The empty listener means the server's reply and any failure are not acted on here.
        api2.imMsgServerSend(msgContent, toMemberId, isIncludeSender, object : ApiRespListener<Any?>() {})
    }

    /**
     * 会话页打开时传入它的消息列表，关闭时传 null
     */
    fun setConversationData(datas: ArrayList<UIMessage>?) {
        // conversationData keeps the null, so getLastConversationData returns null after the page
        // closes, while interceptors receive an empty list instead.
        conversationData = datas
        messageInterceptors.forEach { it.onConversationDataChanged(datas ?: ArrayList()) }
    }

    /**
     * 当前会话页的最后一条消息
     */
    fun getLastConversationData(): UIMessage? = conversationData?.lastOrNull()

    fun requestUpdateUserInfo(memberId: String) {
        // A non-null reply is written to the IM cache through refreshUserInfoCache; this listener
        // adds no failure handling.
        api2.quickMemberInfo(memberId, object : ApiRespListener<QuickMemberDetailBean?>() {
            override fun onSuccess(t: QuickMemberDetailBean?) {
                t?.let { refreshUserInfoCache(it) }
            }
        })
    }

    /**
     * 用户资料写入 IM 的用户信息缓存，资料的全部字段以 JSON 放在 extra 中
     */
    fun refreshUserInfoCache(info: QuickMemberDetailBean) {
        val userInfo = UserInfo(info.memberId.toString(), info.nickName, Uri.parse(info.profilePicture))
        userInfo.extra = Util.toJson(info)
        RongIM.getInstance().refreshUserInfoCache(userInfo)
    }

    /**
     * 家族群成员的群名片，群名片的全部字段以 JSON 放在 nickname 中
     */
    fun requestUpdateGroupUserInfo(groupId: Int, userId: Int) {
        // Uses Requester directly, with this object as the second argument, instead of api2.
        Requester.get("family/quickGroupUserInfo", this)
            .addParam("familyId", groupId)
            .addParam("memberId", userId)
            .start(QuickGroupUserInfoResp::class.java) {
                // A missing parse result, a nonzero code or missing data returns from the lambda
                // without touching the cache.
                val data = it.parsedData?.takeIf { resp -> resp.code == 0 }?.data ?: return@start
                RongIM.getInstance().refreshGroupUserInfoCache(GroupUserInfo(groupId.toString(), userId.toString(), Util.toJson(data)))
            }
    }
}
