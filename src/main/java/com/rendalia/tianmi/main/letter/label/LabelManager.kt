/*
 * Keeps two conversation labels on private chats: "miyou" for close-friend chats and "unReply" for
 * stale chats, and handles clicks and long clicks on conversation-list rows. `init` picks which
 * labels exist from remote config and wires listeners; after that, user-info updates and
 * conversation changes add or drop labels one at a time. A main-looper Handler repeats a
 * background sweep that applies "unReply" in bulk. That sweep stores a per-account timestamp in
 * SharedPreferences, so each pass only looks at conversations newer than the last boundary.
 * `setConversationListBehaviorListener` is separate and can be called on its own.
 */
package com.rendalia.tianmi.main.letter.label

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.IntimacyDetailBean
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.conversation.ConversationBase
import com.rendalia.tianmi.sdk.rong.conversation.DataChangeType
import com.rendalia.tianmi.sdk.rong.conversation.RongConversationManager
import com.rendalia.tianmi.sdk.rong.conversation.UserInfoManager
import com.rendalia.tianmi.sdk.rong.conversation.bean.Conversation
import com.rendalia.tianmi.sdk.rong.conversation.bean.Label
import com.rendalia.tianmi.sdk.rong.conversation.ui.ConversationListActivity
import com.rendalia.tianmi.sdk.rong.conversation.ui.RongUIManager
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.triple.room.quick.TpConversationListDialogFragment
import com.rendalia.tianmi.triple.room.quick.TpQuickChatDialogActivity
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import io.rong.imlib.model.UserInfo
import org.json.JSONObject

object LabelManager {

    /**
     * Each array holds one label id from the constants below; they are `const`, so they are
     * inlined and can be used here before their declaration.
     */
    val HIDDEN_LABELS = arrayOf(LABEL_ID_MI_YOU)
    val EXCLUDE_LABELS = arrayOf(LABEL_ID_UN_REPLY)

    const val LABEL_ID_MI_YOU = "miyou"
    const val LABEL_ID_UN_REPLY = "unReply"

    private var inited = false

    private val context = App.getInstance()
    internal val userInfoManager = UserInfoManager.getInstance(context)
    /**
     * The callback ignores the message contents, so any message sent to this handler starts a
     * sweep; the code only uses message 200 and removes it before each send, so at most one sweep
     * is pending.
     */
    internal val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        foldUnReplyConversations()
        true
    })
    private val sp = context.getSharedPreferences("label_manager", Context.MODE_PRIVATE)

    /**
     * Config minutes become milliseconds; for example, an interval of 30 gives 30 * 60 * 1000 =
     * 1,800,000 ms. A chat whose latest message is older than now minus this value counts as
     * unreplied.
     */
    private val foldTime = AppConfigs.get().noReplyMessageInterval * 60 * 1000L
    internal val syncTime = AppConfigs.get().noReplyMessageSyncTime * 60 * 1000L
    internal val pageSize = 100

    /**
     * Keyed by the current user's id, so each account on the device keeps its own sweep boundary;
     * 0 (the default) means no boundary yet.
     */
    private var unReplyConversationLatestSyncTime: Long
        get() = sp.getLong("unReplyLatestSyncTime_${Util.self().id}", 0)
        set(value) {
            sp.edit().putLong("unReplyLatestSyncTime_${Util.self().id}", value).apply()
        }

    /**
     * Repeat calls return early only after `inited` is set, which happens only for non-voice
     * accounts. Label handling runs only when the user's gender is 1; other users get just the
     * private-message listener.
     */
    fun init() {
        if (inited) {
            return
        }
        messageListen()
        if (!AppUserController.isVoiceType()) {
            inited = true
            val me = Util.self()
            if (me.gender == 1) {
                labelMessageListen()
                if (AppConfigs.get().conversationListVersionMiyou == 1) {
                    RongConversationManager.createLabel(
                        LABEL_ID_MI_YOU,
                        "密友消息",
                        "https://static.assets-host.example/icon_tebieguanxin.png",
                        ""
                    )
                } else {
                    // Clearing the backfill flag makes `labelMessageListen` rerun the close-friend
                    // backfill if the config turns the label back on later.
                    RongConversationManager.deleteLabel(LABEL_ID_MI_YOU)
                    Util.spWrite("close_friend_label_${Util.self().id}", "")
                }

                if (AppConfigs.get().conversationListVersionUnreply == 1) {
                    RongConversationManager.createLabel(
                        LABEL_ID_UN_REPLY,
                        "未回复消息",
                        "https://static.assets-host.example/icon_unreply_tag.png",
                        "长时间未回复的陌生消息在这里哦"
                    )
                    handler.removeMessages(200)
                    // Starts the first sweep now; each sweep schedules the next one.
                    handler.sendEmptyMessage(200)
                } else {
                    RongConversationManager.deleteLabel(LABEL_ID_UN_REPLY)
                    // Resets the boundary so a later re-enable scans the whole history again.
                    unReplyConversationLatestSyncTime = 0
                }
            }
        }
    }

    fun unInit() {
        inited = false
    }

    private fun messageListen() {
        RongIMManager2.registerMessageReceiveListener(
            {
                /**
                 * 收到私聊消息时，请求更新对方的用户信息
                 */
                RongIMManager2.requestUpdateUserInfo(it.targetId)
            },
            io.rong.imlib.model.Conversation.ConversationType.PRIVATE
        )
    }

    /**
     * Registered before the backfill so conversations added while it runs still go through
     * `onUserInfoChanged`; ADDED events check intimacy, UPDATE events can only remove "unReply".
     */
    private fun labelMessageListen() {
        userInfoManager.addUserInfoUpdatedListener { onUserInfoChanged(it) }
        RongConversationManager.registerConversationChangedListener { type, conversation ->
            if (type == DataChangeType.ADDED && conversation is Conversation) {
                val userInfo = userInfoManager.getUserInfo(conversation.id)
                if (userInfo != null) {
                    onUserInfoChanged(userInfo)
                }
            } else if (type == DataChangeType.UPDATE && conversation is Conversation) {
                onUnReplyChanged(conversation)
            }
        }

        val flagVersion = Util.spReadString("close_friend_label_${Util.self().id}")
        // The flag holds the user id once the backfill has started, so the full scan runs once per
        // account unless the flag is cleared.
        if (flagVersion.isNullOrEmpty()) {
            insertMiyouMessageList()
        }
    }

    private fun insertMiyouMessageList() {
        Util.spWrite("close_friend_label_${Util.self().id}", "${Util.self().id}")
        // Makes one intimacy request per conversation; each one adds the "miyou" label on its own
        // callback, so labels appear in any order.
        iterationMessageList(0) {
            it.forEach { item ->
                privateChatIntimacyDeatil(item.id) { intimacyDetail ->
                    if (intimacyDetail.intimacyLevel > 0) {
                        RongConversationManager.addConversationLabel(item.id, LABEL_ID_MI_YOU)
                    }
                }
            }
        }
    }

    /**
     * Pages through the list `pageSize` at a time. Each page that comes back full recurses with
     * its last item's timestamp as the next cursor. A short page ends the chain, and each level
     * appends the deeper results after its own page before calling `completion`. For example,
     * pages of 100, 100 and 40 give one list of 240.
     */
    internal fun iterationMessageList(
        labLatestTime: Long,
        completion: (List<Conversation>) -> Unit
    ) {
        val returnList = ArrayList<Conversation>()
        var latestTime = labLatestTime
        RongConversationManager.getConversationList("0", true, pageSize, latestTime) {
            returnList.addAll(it)
            if (it.size < pageSize) {
                completion(returnList)
            } else {
                latestTime = it.last().latestTimestamp
                iterationMessageList(latestTime) { rest ->
                    returnList.addAll(rest)
                    completion(returnList)
                }
            }
        }
    }

    internal fun privateChatIntimacyDeatil(
        chatMemberId: String,
        completion: (IntimacyDetailBean) -> Unit
    ) {
        // Only `onSuccess` is overridden, so on failure `completion` is never called and that
        // conversation gets no label.
        api2.privateChatIntimacyDeatil(chatMemberId, object : ApiRespListener<IntimacyDetailBean>() {
            override fun onSuccess(t: IntimacyDetailBean) {
                super.onSuccess(t)
                completion(t)
            }
        })
    }

    /**
     * Reads intimacy fields from the user-info `extra` JSON; with no extra, nothing changes.
     * "unReply" is added only if intimacy is 0 or less, a conversation exists, its direction is
     * not 2 and its latest message is older than the fold boundary; positive intimacy removes it.
     * A separate positive `intimacyScore` adds "miyou".
     */
    internal fun onUserInfoChanged(userInfo: UserInfo) {
        userInfo.extra?.also { extra ->
            JSONObject(extra).also {
                val intimacy = it.optLong ("intimacy", 0L)
                if (it.optInt("userType") == 1) {
                    // userType 为 1 的用户不处理
                } else {
                    // 不是密友时要加上未回复标签
                    if (intimacy <= 0) {
                        val conversation =
                            RongConversationManager.getConversation(userInfo.userId)

                        if (conversation != null && conversation.direction != 2) {
                            val boundaryTime = System.currentTimeMillis() - foldTime

                            if (conversation.latestTimestamp <= boundaryTime) {
                                RongConversationManager.addConversationLabel(
                                    userInfo.userId,
                                    LABEL_ID_UN_REPLY
                                )
                            }
                        }
                    } else {
                        RongConversationManager.removeConversationLabel(userInfo.userId, LABEL_ID_UN_REPLY)
                    }

                    // 有 "亲密积分" 时要加上密友标签
                    if (it.optLong("intimacyScore", 0) > 0L) {
                        RongConversationManager.addConversationLabel(userInfo.userId, LABEL_ID_MI_YOU)
                    }
                }
            }
        }
    }

    /**
     * Only removes the label: the conversation has direction 2, or its latest message is within
     * the fold window. With a 30-minute window, a message 10 minutes ago qualifies. Adding the
     * label is left to the sweep and `onUserInfoChanged`.
     */
    internal fun onUnReplyChanged(conversation: Conversation) {
        if (conversation.direction == 2 || conversation.latestTimestamp > System.currentTimeMillis() - foldTime) {
            RongConversationManager.removeConversationLabel(conversation.id, LABEL_ID_UN_REPLY)
        }
    }

    /**
     * The completion runs on the sweep's background thread, so labelling and the boundary write
     * happen there; the handler still delivers the next sweep on the main looper.
     */
    private fun foldUnReplyConversations() {
        val latestSyncTime = unReplyConversationLatestSyncTime
        val boundaryTime = System.currentTimeMillis() - foldTime
        getNewedConversations2(latestSyncTime, boundaryTime) {
            it.forEach { conversation ->
                if (conversation.direction == 2) return@forEach
                // Conversations whose user info is not cached yet are skipped here;
                // `onUserInfoChanged` can label them when the info arrives.
                val userInfo = userInfoManager.getUserInfo(conversation.id) ?: return@forEach
                userInfo.extra?.also { extra ->
                    if (JSONObject(extra).optInt("userType", 0) > 0 ||
                        JSONObject(extra).optLong("intimacy", 0L) > 0L) {
                        return@forEach
                    }
                }
                RongConversationManager.addConversationLabel(conversation.id, LABEL_ID_UN_REPLY)
            }
            // Once a boundary exists, or this pass found conversations, the next pass starts after
            // this boundary. A first pass that finds nothing stores 0 again, so the next pass
            // rescans everything.
            unReplyConversationLatestSyncTime = when {
                latestSyncTime != 0L -> boundaryTime
                it.isNotEmpty() -> boundaryTime
                else -> 0
            }
            handler.removeMessages(200)
            // Reschedules every `syncTime` ms (config minutes times 60,000) for as long as the
            // process runs.
            handler.sendEmptyMessageDelayed(200, syncTime)
        }
    }

    /**
     * 在后台线程获取最新时间大于latestSyncTime且不大于boundaryTime的会话
     */
    private fun getNewedConversations2(
        latestSyncTime: Long,
        boundaryTime: Long,
        completion: (List<Conversation>) -> Unit
    ) {
        val returnList = ArrayList<Conversation>()
        Thread {
            // Paging starts at the boundary and moves the cursor to each page's last timestamp.
            // The filter keeps only the window (latestSyncTime, boundaryTime]: with 1000 and 5000,
            // timestamps 1001 through 5000 are kept.
            var latestTime = boundaryTime
            while (true) {
                val conversationList =
                    RongConversationManager.getConversationList("0", true, 100, latestTime)
                returnList.addAll(
                    conversationList.filter {
                        it.latestTimestamp in (latestSyncTime + 1)..boundaryTime
                    }
                )
                // Stops on a short page, or once a page's last item is older than the stored
                // boundary, because later pages would fall outside the window.
                if (conversationList.isEmpty() || conversationList.size < 100 ||
                    conversationList.last().latestTimestamp < latestSyncTime) {
                    break
                }
                latestTime = conversationList.last().latestTimestamp
            }
            completion(returnList)
        }.start()
    }

    /**
     * 获取latestSyncTime到boundaryTime之间的会话
     */
    private fun getNewedConversations(
        latestSyncTime: Long,
        boundaryTime: Long,
        completion: (List<Conversation>) -> Unit
    ) {
        val returnList = ArrayList<Conversation>()

        // Does the same window filter and stop rules as `getNewedConversations2`, but through the
        // callback form of `getConversationList`, recursing on each full page instead of looping
        // on a thread.
        fun fetchConversations(lastTime: Long) {
            RongConversationManager.getConversationList("0", true, 100, lastTime) {
                returnList.addAll(
                    it.filter { conversation ->
                        conversation.latestTimestamp in (latestSyncTime + 1)..boundaryTime
                    }
                )
                if (it.isEmpty() || it.size < 100 ||
                    it.last().latestTimestamp < latestSyncTime) {
                    completion(returnList)
                } else {
                    fetchConversations(it.last().latestTimestamp)
                }
            }
        }

        fetchConversations(boundaryTime)
    }

    /**
     * Installs one listener object on `RongUIManager`; both handlers return early while
     * `TpConversationListDialogFragment` reports it is displaying.
     */
    fun setConversationListBehaviorListener() {
        LogRecordUtil.record("appLogTest", "LabelManager init setConversationListBehaviorListener")
        RongUIManager.setConversationListBehaviorListener(object :
            RongUIManager.ConversationListBehaviorListener {
            override fun onConversationClick(context: Context, conversation: ConversationBase) {
                LogRecordUtil.record("appLogTest", "LabelManager onConversationClick=$conversation")
                if (TpConversationListDialogFragment.getDisplaying()) {
                    // toInt() throws on an id that is not numeric, so only conversations open the
                    // quick chat. The quick chat dialog takes priority over both conversation and
                    // label clicks.
                    if (conversation is Conversation) {
                        TpQuickChatDialogActivity.start(conversation.id.toInt(), "")
                    }
                    return
                }
                when (conversation) {
                    is Conversation -> {
                        // The id goes through `toInt()`, so a non-numeric conversation id throws
                        // here; the name falls back to an empty string when no user info is
                        // cached.
                        val privateChatMemberId = conversation.id.toInt()
                        val privateChatMemberName = userInfoManager.getUserInfo(conversation.id)?.name ?: ""
                        ConversationActivity.startPrivateChat(context, privateChatMemberId, privateChatMemberName, "conversation")
                    }
                    is Label -> {
                        //新私聊会话列表  点击标签进入列表
                        val map: MutableMap<String,Any> = HashMap()
                        map["id"] = Util.self().id.toString()
                        // Every label click logs the "unReplyLabelClick" event with the current
                        // user id before opening that label's list, whichever label it is.
                        DataRangerHelper.analytics("unReplyLabelClick", map)
                        ConversationListActivity.start(context, conversation.id, conversation.name)
                    }
                }
            }

            override fun onConversationLongClick(context: Context, conversation: ConversationBase) {
                if (TpConversationListDialogFragment.getDisplaying())
                    return
                LogRecordUtil.record("appLogTest", "LabelManager onConversationLongClick=$conversation")
                when (conversation) {
                    is Conversation -> {
                        SheetDialog.Builder(context)
                            .apply {
                                // The pin and unpin entry is left out for conversations carrying
                                // "unReply"; the menu text and the `setTop` argument both come
                                // from the current `isTop`, so the entry flips it.
                                if (conversation.labels?.contains(LABEL_ID_UN_REPLY) != true) {
                                    addMenu(
                                        context.getString(
                                            if (conversation.isTop) R.string.cancel_top else R.string.on_top
                                        )
                                    ) { _, _ ->
                                        RongConversationManager.setTop(
                                            conversation.id, conversation.isTop.not()
                                        )
                                    }
                                }
                                addMenu(
                                    context.getString(R.string.remove_conversation)
                                ) { _, _ ->
                                    RongConversationManager.removeConversation(conversation.id)
                                }.addMenu(
                                    context.getString(R.string.clear_unread_count)
                                ) { _, _ ->
                                    RongConversationManager.clearConversationUnreadCount(conversation.id)
                                }.create().show()
                            }
                    }
                    is Label -> {
                        // A label row's menu has only one entry, which passes the label's id to
                        // `clearAllConversationUnreadCount`.
                        SheetDialog.Builder(context)
                            .addMenu(
                                context.getString(R.string.clear_unread_count)
                            ) { _, _ ->
                                RongConversationManager.clearAllConversationUnreadCount(conversation.id)
                            }.create().show()
                    }
                }
            }
        })
    }
}
