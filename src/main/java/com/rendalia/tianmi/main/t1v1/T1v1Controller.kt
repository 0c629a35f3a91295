/*
 * Keeps one process-wide state for one-to-one calls and moves the live stream SDK, IM chat rooms,
 * heartbeat mode and screens along with it. Status arrives from three sources: API responses,
 * heartbeat payloads and IM messages. All three end in notifyT1v1StatusInfoChanged on the main
 * thread, which drops repeats, settles whether we are caller or callee and runs the side effects
 * for each status. A main-looper Handler holds the timed work: call-timer ticks, retries of the
 * call start and of the invite screen, and ten-second network flags. initIMCallback has to be
 * called before IM input reaches the object, while the heartbeat listener is registered on first
 * access.
 */
package com.rendalia.tianmi.main.t1v1

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.TianmiBackgroundDaemonService
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.hearbeat.HeartbeatInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.conversationlist.ConversationUtil
import com.rendalia.tianmi.main.letter.template.VvCallMessage
import com.rendalia.tianmi.main.letter.widgets.topnew.TopNewChatMessageHelper
import com.rendalia.tianmi.main.live.ILiveSDKManager
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.widget.LiveStreamView
import com.rendalia.tianmi.main.personal.account.HeartbeatMode
import com.rendalia.tianmi.main.personal.account.OnlineHeartbeatHelper
import com.rendalia.tianmi.main.t1v1.chat.T1v1ChatAdapter
import com.rendalia.tianmi.main.t1v1.floatview.T1v1TopFloatHelper
import com.rendalia.tianmi.main.t1v1.invite.T1v1ReceiverRefuseHelper
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.main.t1v1.message.T1v1FakeInviteMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1HideCameraMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1Message
import com.rendalia.tianmi.main.t1v1.message.T1v1MuteMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1StatusMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1TargetBadNetworkMessage
import com.rendalia.tianmi.main.t1v1.message.T1v1TextMessage
import com.rendalia.tianmi.main.t1v1.utils.T1v1BeInvitedHelper
import com.rendalia.tianmi.main.t1v1.utils.T1v1ReportUtil
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.BlackScreenChecker
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.google.gson.Gson
import io.rong.imlib.model.Conversation
import org.json.JSONObject

object T1v1Controller {
    /**
     * Handler message codes. When one fires, the callback first drops any other queued copy of the
     * same code, so each code works as a single timer.
     */
    private const val msgSelfDeductionTask = 224
    private const val msgOtherDeductionTask = 225
    private const val msgOtherDeduction2Task = 226

    private const val msgCallStartTask = 227
    private const val msgBeInviteRetryLaunchTask = 228
    private const val msgBeInviteKeepTopTask = 229
    private const val msgNetworkRestoreOtherTask = 232
    private const val msgNetworkSetSelfBadTask = 233

    /**
     * Stops requestSenderStarted from sending a second start request while one is in flight; both
     * callbacks clear it.
     */
    private var requestingSenderStart = false
    /**
     * True while an accept request is in flight so observers can show progress, false when it
     * ends, and null after a reset to status 0.
     */
    val requestingReceiverAccept = MutableLiveData<Boolean>()

    /**
     * JSON options passed to every enterRoom call made in this object.
     */
    const val T1V1_SDK_ENTER_ROOM_CONFIG = "{\"enableANS\":true}"
    /**
     * Our role in the current call. It becomes true once our own invite succeeds and false when a
     * status 1 arrives while the role is unknown. It is null between calls.
     */
    private var selfIsSender: Boolean? = null
    val selfSender: Boolean?
        get() = selfIsSender

    /**
     * Built on first use; every enter, publish, play, mute and exit in this object goes through
     * this one instance.
     */
    val liveSDKManager: ILiveSDKManager by lazy {
        TianmiSDK.getLiveSDKManager().apply3A()
    }
    /**
     * Full-size views built with the application context, so they are not tied to any one screen.
     */
    val selfRenderHolder: LiveStreamView by lazy {
        LiveStreamView(Util.appContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    /**
     * Receives the remote stream started in the status 1 branch of notifyT1v1StatusInfoChanged.
     */
    val otherRenderHolder: LiveStreamView by lazy {
        LiveStreamView(Util.appContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    /**
     * Written only on the main thread; outside code sees it through the read-only t1v1Status.
     */
    private val t1v1StatusInfo = MutableLiveData<T1v1StatusInfo>()
    val t1v1Status: LiveData<T1v1StatusInfo> = t1v1StatusInfo
    /**
     * Set to the invite at status 1 and cleared at status 0; bad-network IM messages are matched
     * against its memberId.
     */
    val invitedInfo = MutableLiveData<T1v1StatusInfo>()
    /**
     * Call timing shown on screen; updateConnectedInfo replaces it and the Handler ticks advance
     * it between server updates.
     */
    val connectingInfo = MutableLiveData<T1v1StatusInfo>()

    /**
     * Null outside a call; each side goes back on its own ten-second timer unless something
     * refreshes it.
     */
    val networkBadStatus = MutableLiveData<Pair<Boolean, Boolean>>()// first:self, second:other

    // 请求邀请时间点
    private var request1v1Timestamp = System.currentTimeMillis()
    // 最后一条状态IM通知服务端时间戳
    private var lastStatusIMServerTime = 0L

    /**
     * 1 while muted during the invite stage, 0 once the call reaches status 3, and null after a
     * reset.
     */
    var muteSelfFlag: Int? = null
    var muteOtherFlag: Int? = null
    /**
     * Only cleared in this object; hideCameraFlag is set to 2 or 0 by hide-camera IM messages, and
     * both go back to null at status 0.
     */
    var usingFloatFlag: Int? = null
    var hideCameraFlag: Int? = null

    /**
     * Chat rooms joined from invite and accept responses; at status 0 every one is exited and the
     * list cleared.
     */
    private val joinedIMRooms = mutableListOf<String>()

    /**
     * Set back to true when a call connects and again when it ends.
     */
    var cameraFront = true

    /**
     * Runs on the main looper, so every task below can call setValue on the LiveData fields
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
        msg.target.removeMessages(msg.what)
        when (msg.what) {
            msgSelfDeductionTask -> {
                // 自行推算剩余时长
                val status = msg.obj as T1v1StatusInfo
                updateConnectedInfo(status.copy(
                    timeLeft = status.timeLeft?.let {
                        Math.max(0, it - 490)
                    }
                ))
            }
            // Fills the gap between server updates while another member is charged. At 1 s and 2 s
            // after a status, callTime gains 1000 and timeLeft loses 1000: 5000/60000 becomes
            // 6000/59000, then 7000/58000. Nothing more ticks until the next status arrives.
            msgOtherDeductionTask, msgOtherDeduction2Task -> {
                connectingInfo.value = connectingInfo.value?.let { status ->
                    status.copy(
                        callTime = status.callTime?.let {
                            Math.max(0, it + 1000)
                        },
                        timeLeft = status.timeLeft?.let {
                            Math.max(0, it - 1000)
                        }
                    )
                }
            }
            // Retry of the call-start request, queued after a failed attempt.
            msgCallStartTask -> {
                requestSenderStarted()
            }
            msgBeInviteRetryLaunchTask -> {
                retryToLaunch()
            }
            // Brings the task stack forward only while the invite is still pending; fires 2 s
            // after the invite screen is launched.
            msgBeInviteKeepTopTask -> {
                if (t1v1Status.value?.callStatus == 1) {
                    T1v1Util.stackKeepTop()
                }
            }
            // Ten seconds after the last bad-network message from the peer, its flag clears.
            msgNetworkRestoreOtherTask-> {
                networkBadStatus.apply {
                    value = value?.copy(second = false) ?: Pair(false, false)
                }
            }
            // Each heartbeat during a call re-arms this task, so ten seconds without a heartbeat
            // marks our own network bad.
            msgNetworkSetSelfBadTask -> {
                networkBadStatus.apply {
                    value = value?.copy(first = true) ?: Pair(true, false)
                }
            }
        }
        true
    })
    /**
     * IM call messages are moved to the main thread before any state is touched.
     */
    private val t1v1IMListener: (T1v1Message) -> Unit = {
        Util.runOnUIThread(IMMessageTask(it))
    }
    /**
     * Handles call-ending messages from the IM SDK and resets the state when one matches the
     * current call.
     */
    private val t1v1IMRongMsgListener: (io.rong.imlib.model.Message) -> Unit = lets@ {
        if (LiveController.isBusy()) return@lets
        // Messages with no send time, or sent more than 60 s before now, are dropped, as is any
        // content that is not a VvCallMessage.
        if (Util.isNullOrZero(it.sentTime)) return@lets
        if (System.currentTimeMillis() - it.sentTime > 60 * 1000) return@lets

        val content = it.content
        val message = content as? VvCallMessage ?: return@lets
        // A message older than the last heartbeat response or the last status message is dropped,
        // so an earlier notice cannot override newer state.
        if (message.serverTime < OnlineHeartbeatHelper.lastHeartbeatServerRespTimestamp) return@lets
        if (message.serverTime < lastStatusIMServerTime) return@lets
        val current = t1v1Status.value
        // Only messages for the call currently held are acted on; with no status held, a non-null
        // callId never matches.
        if (current?.callId != message.callId) return@lets
        // Recorded before the filters below, so the threshold moves forward even for a message
        // skipped afterwards.
        lastStatusIMServerTime = message.serverTime
        val senderSelf = message.memberId == Util.self().id

        // As callee, copies of messages we sent ourselves are ignored.
        if (selfIsSender == false && senderSelf) {
            return@lets
        }

        if ((message.receiveDelete ?: 0) == 1) return@lets

        // Reason 4 is acted on only when we sent it, and reason 1 is ignored while receiver
        // matching is on.
        if (message.closeReason == 4 && !senderSelf) return@lets

        // 匹配中时 closeReason为1直接忽略
        if (T1v1QuickMatchController.isReceiverMatching.value == true && message.closeReason == 1) return@lets

        // 显示不同的提示文案
        val toastText = when(message.closeReason) {
            // The text depends on the close reason and on whether the message came from us; any
            // other reason gives null.
            1 -> {
                if (senderSelf) "\u5df2\u53d6\u6d88" else "\u5bf9\u65b9\u5df2\u53d6\u6d88"
            }
            2 -> {
                if (senderSelf) "\u5bf9\u65b9\u5df2\u62d2\u7edd" else "\u5df2\u62d2\u7edd"
            }
            3 -> {
                if (senderSelf) "\u5bf9\u65b9\u65e0\u5e94\u7b54" else "\u672a\u63a5\u542c"
            }
            4 -> {
                if (senderSelf) "\u5bf9\u65b9\u65e0\u5e94\u7b54" else "\u5fd9\u7ebf\u672a\u63a5\u542c"
            }
            5 -> {
                if (senderSelf) "\u4f59\u989d\u4e0d\u8db3\uff0c\u901a\u8bdd\u7ed3\u675f" else "\u5bf9\u65b9\u4f59\u989d\u4e0d\u8db3\uff0c\u901a\u8bdd\u7ed3\u675f"
            }
            6 -> {
                if (senderSelf) "\u7f51\u7edc\u5f02\u5e38\uff0c\u901a\u8bdd\u4e2d\u65ad" else "\u5bf9\u65b9\u7f51\u7edc\u5f02\u5e38\uff0c\u901a\u8bdd\u4e2d\u65ad"
            }
            7 -> {
                when(message.violationClose) {
                    1 -> {
                        if (senderSelf) "\u60a8\u5df2\u6d89\u5acc\u8fdd\u89c4\uff0c\u901a\u8bdd\u7ed3\u675f" else "\u5bf9\u65b9\u6d89\u5acc\u8fdd\u89c4\uff0c\u901a\u8bdd\u7ed3\u675f"
                    }
                    else -> {
                        if (senderSelf) "\u901a\u8bdd\u7ed3\u675f" else "\u5bf9\u65b9\u5df2\u6302\u65ad\uff0c\u901a\u8bdd\u7ed3\u675f"
                    }
                }
            }
            else -> null
        }

        // No toast is shown in pure mode.
        if (!AppUpdateUtil.appPureMode) {
            Util.showToast(toastText)
        }

        // Posted to the main thread; if no status is held by the time it runs, nothing is reset.
        Util.runOnUIThread {
            t1v1StatusInfo.value ?: return@runOnUIThread
            notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
            ConversationUtil.tryRemindNotificationOpenDialog()
        }
    }
    /**
     * Heartbeat responses come in as raw JSON and are parsed by HeartbeatDataTask.
     */
    private val heartBeatListener: (String) -> Unit = {
        HeartbeatDataTask(it).invoke()
    }


    /**
     * Runs on first access to the object; the violation checker gets the mutable status LiveData
     * itself.
     */
    init {
        OnlineHeartbeatHelper.registerHeartBeatResponseListener(heartBeatListener)
        T1v1ViolationChecker.register(t1v1StatusInfo)
    }

    /**
     * Starts an outgoing call. The timestamp is taken first, so heartbeats requested before this
     * invite are ignored. On success we become the caller, the returned chat rooms are joined and
     * remembered, the status is applied and callback gets 0. On failure callback gets the server
     * code or -1. Codes 13006 and 4005 keep the state, 13003 calls T1v1Util.toAuth, and anything
     * else resets to NONE.
     */
    @MainThread
    fun requestSenderInvite(
        api2: ApiService2,
        memberId: Int, callType: Int,
        source: Int,
        fakeId: Int?,
        fateInviteOrderId: Int = 0,
        hideCamera: Int = 0,
        callback: (Int) -> Unit = {}
    ) {
        require(Util.isMainThread())
        request1v1Timestamp = System.currentTimeMillis()
        api2.t1v1SenderInvite(memberId, callType, source, fakeId, fateInviteOrderId, hideCamera, object : ApiRespListener<T1v1StatusInfo>() {
            override fun onSuccess(t: T1v1StatusInfo) {
                selfIsSender = true
                t.chatRoomList.orEmpty().let { list ->
                    joinedIMRooms.addAll(list)
                    list.forEach {
                        RongIMManager2.joinChatRoom(it)
                    }
                }

                notifyT1v1StatusInfoChanged(t)
                callback(0)
            }

            override fun onFailure(e: Throwable) {
                val code = if (e is ServerException) {
                    e.code
                } else -1
                callback(code)

                if (e is ServerException && e.code == 13006) {
                    // 保持当前状态
                } else if (e is ServerException && e.code == 13003) {
                    T1v1Util.toAuth()
                } else if (e is ServerException && e.code == 4005) {
                    // 保持当前状态
                } else {
                    notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
                }
            }
        })
    }

    /**
     * Tells the server the caller has started, but only while the status is 2 and no other start
     * request is running. A failure queues a retry 3 s later through the Handler. That retry reads
     * the status again, so leaving status 2 ends the loop. invoke is overridden to sync the server
     * time offset from each response.
     */
    @MainThread
    private fun requestSenderStarted() {
        require(Util.isMainThread())
        val status = t1v1Status.value ?: return
        if (status.callStatus == 2) {
            if (requestingSenderStart) return
            requestingSenderStart = true

            // Clears any queued retry so a direct start and a retry do not overlap.
            handler.removeMessages(msgCallStartTask)
            // Also moves the heartbeat threshold forward.
            request1v1Timestamp = System.currentTimeMillis()
            api2.t1v1Started(
                object : ApiRespListener<T1v1StatusInfo>() {
                    override fun invoke(response: BaseResponseBean<T1v1StatusInfo>) {
                        T1v1Util.syncT1v1ServerTimeOffset(response.serverTime)
                    }

                    override fun onSuccess(t: T1v1StatusInfo) {
                        requestingSenderStart = false
                        notifyT1v1StatusInfoChanged(t)
                    }
                    override fun onFailure(e: Throwable) {
                        requestingSenderStart = false

                        handler.removeMessages(msgCallStartTask)
                        handler.sendEmptyMessageDelayed(msgCallStartTask, 3000)
                    }
                }
            )
        }
    }

    /**
     * The callee accepts the pending invite; this runs only at status 1 and while no accept is in
     * flight. On success the call's chat rooms are joined and the new status applied. A failure
     * with code 13002 resets to NONE; any other failure leaves the invite as it is.
     */
    @MainThread
    fun requestReceiverAcceptedInvited() {
        require(Util.isMainThread())
        val status = t1v1Status.value ?: return
        if (status.callStatus == 1 && requestingReceiverAccept.value != true) {
            requestingReceiverAccept.value = true
            api2.t1v1ReceiverAcceptInvite(
                System.currentTimeMillis(),
                object : ApiRespListener<T1v1StatusInfo>() {
                    override fun invoke(response: BaseResponseBean<T1v1StatusInfo>) {
                        T1v1Util.syncT1v1ServerTimeOffset(response.serverTime)
                    }

                    override fun onSuccess(t: T1v1StatusInfo) {
                        requestingReceiverAccept.value = false

                        t.chatRoomList.orEmpty().let { list ->
                            joinedIMRooms.addAll(list)
                            list.forEach {
                                RongIMManager2.joinChatRoom(it)
                            }
                        }

                        notifyT1v1StatusInfoChanged(t)
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        requestingReceiverAccept.value = false

                        if (e is ServerException && e.code == 13002) {
                            notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
                        }
                    }
                }
            )
        }
    }

    /**
     * Stops a second cancel request while one is in flight.
     */
    private var requestingCancelAccept = false
    @MainThread
    fun requestSenderCancelInvite() {
        require(Util.isMainThread())
        if (requestingCancelAccept) return
        requestingCancelAccept = true
        api2.t1v1SenderCancelInvite(
            object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any) {
                    requestingCancelAccept = false
                    notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)

                    requestingCancelAccept = false
                }
            }
        )
    }
    /**
     * Refusing a fake invite resets locally before asking the server. The VvCallMessage the server
     * returns is inserted as a sent message into the private conversation with memberId. The
     * reminder helper runs at once, without waiting for the response.
     */
    @MainThread
    fun requestSenderRefuseFakeInvite(memberId: Int, fakeId: Int) {
        notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
        api2.t1v1FakeInviteRefuse(
            memberId, fakeId,
            object : ApiRespListener<VvCallMessage>() {
                override fun onSuccess(t: VvCallMessage) {
                    RongIMMessageSender.insertOutgoingMessage(
                        Conversation.ConversationType.PRIVATE,
                        memberId,
                        io.rong.imlib.model.Message.SentStatus.SENT,
                        t,
                        { }
                    )
                }
            }
        )
        T1v1ReceiverRefuseHelper.tryShowWuRaoRemindAfterRefuse()
    }

    private var requestingRefuseInvite = false
    @MainThread
    fun requestReceiverRefuseInvite(memberId: Int) {
        require(Util.isMainThread())
        if (requestingRefuseInvite) return
        requestingRefuseInvite = true
        api2.t1v1ReceiverRefuseInvite(System.currentTimeMillis(), object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                requestingRefuseInvite = false
                notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)

                T1v1ReceiverRefuseHelper.tryShowWuRaoRemindAfterRefuse()
            }

            override fun onFailure(e: Throwable) {
                requestingRefuseInvite = false
            }
        })
    }

    /**
     * Resets locally before telling the server, so the UI does not wait on the network; the close
     * result is not handled here.
     */
    @MainThread
    fun requestClose(closeReason: Int = 0) {
        require(Util.isMainThread())
        notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
        api2.t1v1Close(closeReason, ApiRespListener())
    }

    /**
     * Single entry point for every status change. The broadcast and the status 3 timer refresh run
     * for every input, even repeats, so heartbeats during a call keep the timer in step. The rest
     * runs only when callStatus differs from the one held. The role is settled before the held
     * value changes, and the helpers below see the new value.
     */
    @MainThread
    fun notifyT1v1StatusInfoChanged(statusInfo: T1v1StatusInfo?) {
        require(Util.isMainThread())
        // While LiveController reports busy, all status input is discarded, resets included.
        if (LiveController.isBusy()) return
        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(Intent("com.rendalia.tianmi.action1V1StatusChanged").putExtra("status", statusInfo?.callStatus ?: 0))
        if (statusInfo?.callStatus == 3) {
            updateConnectedInfo(statusInfo)
        }

        // Equal statuses stop here, null against null included.
        if (t1v1Status.value?.callStatus == statusInfo?.callStatus) return

        // Any status other than 1 ends the keep-top and relaunch loops.
        if (statusInfo?.callStatus != 1) {
            handler.removeMessages(msgBeInviteKeepTopTask)
            handler.removeMessages(msgBeInviteRetryLaunchTask)
        }
        if (selfIsSender == null && statusInfo?.callStatus == 1) {
            selfIsSender = false
        }
        // A status 2 or 3 with no known role means neither our invite nor an incoming invite was
        // seen, so the call is closed; requestClose feeds NONE back through this method.
        if (selfIsSender == null && (statusInfo?.callStatus == 2 || statusInfo?.callStatus == 3)) {
            requestClose()
            return
        }
        // Kept to decide at status 0 whether the SDK room has to be left.
        val lastStatus = t1v1StatusInfo.value?.callStatus
        t1v1StatusInfo.value = statusInfo
        LogRecordUtil.record("appLog1v1", "status changed: $lastStatus -> ${statusInfo?.callStatus}")
        T1v1Mp3Helper.process(selfIsSender, statusInfo)
        TopNewChatMessageHelper.process1v1Status(statusInfo)
        BlackScreenChecker.process1v1Status(statusInfo)
        TianmiBackgroundDaemonService.process1v1Status(statusInfo)
        T1v1TopFloatHelper.process1v1Status(statusInfo)
        // For the callee, receiver matching, callSource 6 or autoAccept 1 accepts at once.
        // Otherwise, unless the float helper takes the invite, the invite screen opens and the
        // keep-top and relaunch tasks are queued for 2 s.
        if (statusInfo?.callStatus == 1) {
            invitedInfo.value = statusInfo

            if (selfIsSender == false) {
                val isReceiverMatching = T1v1QuickMatchController.isReceiverMatching.value ?: false
                val isFromMatch = statusInfo.callSource == 6
                if (isReceiverMatching || isFromMatch) {
                    requestReceiverAcceptedInvited()
                } else if (statusInfo.autoAccept == 1) {
                    requestReceiverAcceptedInvited()
                } else if (!T1v1TopFloatHelper.intercept(statusInfo)) {
                    T1v1Util.stackKeepTop()
                    val activity = Activities.get().top ?: Util.appContext
                    T1v1Activity.startForBeInvited(
                        activity,
                        statusInfo.callSource!!,
                        statusInfo.memberId!!,
                        statusInfo.callType!!
                    )
                    handler.sendEmptyMessageDelayed(msgBeInviteKeepTopTask, 2000)
                    handler.sendEmptyMessageDelayed(msgBeInviteRetryLaunchTask, 2000)
                }
            }

            // The caller joins the room named in the status and the callee uses its own room
            // number. A null role cannot reach here, because status 1 sets a null role to false
            // above.
            val roomNo = if (selfIsSender == true) {
                statusInfo.roomNo!!
            } else if (selfIsSender == false) {
                Util.self().roomNo
            } else {
                throw IllegalStateException("unreachable")
            }
            // callType 1 publishes full screen.
            val isFullScreen = statusInfo.callType == 1
            liveSDKManager.enterRoom(roomNo.toString(), true, T1V1_SDK_ENTER_ROOM_CONFIG)

            liveSDKManager.startPublishStream(Util.self().id.toString(), isFullScreen, false, null)
            liveSDKManager.startPlayingStream(
                roomNo.toString(),
                statusInfo.memberId!!.toString(),
                otherRenderHolder,
                false,
                null
            )
            // Both directions start muted during the invite stage, and the flags record it.
            liveSDKManager.mute(true)
            muteOtherFlag = 1
            liveSDKManager.micOff(true)
            muteSelfFlag = 1
            OnlineHeartbeatHelper.updateHeartbeatMode(HeartbeatMode.T1v1Calling)
        } else if (statusInfo?.callStatus == 2) {
            if (selfIsSender == true) {
                requestSenderStarted()
            }
        } else if (statusInfo?.callStatus == 3) {
            // At status 3 audio opens both ways and the camera flag goes back to front.
            liveSDKManager.mute(false)
            muteOtherFlag = 0
            liveSDKManager.micOff(false)
            muteSelfFlag = 0
            cameraFront = true

            updateConnectedInfo(statusInfo)

            // If the call screen is not on top for the callee, it is opened, in quick-match
            // waiting mode when receiver matching is on.
            if (selfIsSender == false) {
                val isReceiverMatching = T1v1QuickMatchController.isReceiverMatching.value ?: false
                if (Activities.get().top !is T1v1Activity) {
                    if (isReceiverMatching) {
                        T1v1Activity.startForWaitingQuickMatch(Activities.get().top ?: Util.appContext, false)
                    } else {
                        T1v1Activity.startForBeInvited(
                            Activities.get().top ?: Util.appContext,
                            statusInfo.callSource!!,
                            statusInfo.memberId!!,
                            statusInfo.callType!!
                        )
                    }
                }
            }
        } else if (statusInfo?.callStatus == 0) {
            // The role is cleared, so the next status 1 starts a new callee call.
            selfIsSender = null

            // With receiver matching on and a self gender of 2, the heartbeat goes back to
            // matching mode instead of normal.
            var isFromMatchReceiver = false
            if (T1v1QuickMatchController.isReceiverMatching.value == true) {
                if (Util.self().gender == 2) {
                    isFromMatchReceiver = true
                }
            }

            requestingReceiverAccept.value = null
            invitedInfo.value = null
            T1v1ChatAdapter.clearAndExit()
            updateConnectedInfo(null)
            networkBadStatus.value = null
            handler.removeMessages(msgSelfDeductionTask)
            handler.removeMessages(msgOtherDeductionTask)
            handler.removeMessages(msgOtherDeduction2Task)
            handler.removeMessages(msgCallStartTask)
            handler.removeMessages(msgNetworkSetSelfBadTask)
            handler.removeMessages(msgNetworkRestoreOtherTask)

            OnlineHeartbeatHelper.updateHeartbeatMode(
                if (isFromMatchReceiver) HeartbeatMode.T1v1ReceiverMatching else HeartbeatMode.Normal
            )

            T1v1BeInvitedHelper.clearT1v1Notification()

            // toList copies the rooms before each exit, then the list is cleared.
            joinedIMRooms.toList().forEach {
                RongIMManager2.exitChatRoom(it)
            }
            joinedIMRooms.clear()

            // The SDK room is left only when a status had been held and receiver matching is off.
            if (lastStatus != null && T1v1QuickMatchController.isReceiverMatching.value != true) {
                liveSDKManager.stopPublishStream()
                liveSDKManager.stopPreview()
                liveSDKManager.exitRoom()
            }
            // Set to null after the helpers have seen the reset, so isBusy turns false.
            t1v1StatusInfo.value = null

            hideCameraFlag = null
            usingFloatFlag = null
            muteSelfFlag = null
            muteOtherFlag = null
            cameraFront = true

            // Other screens get a broadcast when the call screen is not on top.
            tryHandleNullStatusEvenIfConnectedUIPaused()
        }
    }

    /**
     * Opens the invite screen for the held status and queues the keep-top and relaunch tasks, as
     * the status 1 branch does.
     */
    @MainThread
    fun launch1v1BeInvited() {
        val status = t1v1Status.value ?: return
        T1v1Util.stackKeepTop()
        val activity = Activities.get().top ?: Util.appContext
        T1v1Activity.startForBeInvited(
            activity,
            status.callSource!!,
            status.memberId!!,
            status.callType!!
        )
        handler.sendEmptyMessageDelayed(msgBeInviteKeepTopTask, 2000)
        handler.sendEmptyMessageDelayed(msgBeInviteRetryLaunchTask, 2000)
    }

    private fun tryHandleNullStatusEvenIfConnectedUIPaused() {
        if (Activities.get().top !is T1v1Activity) {
            LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(
                Intent("com.rendalia.tianmi.action1v1StatusToNull")
            )
        }
    }

    /**
     * Relaunch loop that runs every 2 s while the status stays 1 and no T1v1Activity is in the
     * stack. It starts the screen only in the foreground but keeps polling in the background, so
     * the screen appears once the app returns. notifyT1v1StatusInfoChanged removes this code when
     * the status leaves 1.
     */
    private fun retryToLaunch() {
        val status = t1v1Status.value
        val isT1v1Top = Activities.get().contains(T1v1Activity::class.java)
        val isAppForeground = AppLifecycle.isForeground()
        if (status?.callStatus == 1 && !isT1v1Top) {
            if (isAppForeground) {
                val activity = Activities.get().top ?: Util.appContext
                T1v1Activity.startForBeInvited(
                    activity,
                    status.callSource!!,
                    status.memberId!!,
                    status.callType!!
                )
            }
            handler.sendEmptyMessageDelayed(msgBeInviteRetryLaunchTask, 2000)
        }
    }

    /**
     * Rebuilds the connecting info and restarts the tick chain; every queued tick is removed
     * first, so only one chain runs.
     */
    private fun updateConnectedInfo(value: T1v1StatusInfo?) {
        require(Util.isMainThread())
        handler.removeMessages(msgSelfDeductionTask)
        handler.removeMessages(msgOtherDeductionTask)
        handler.removeMessages(msgOtherDeduction2Task)

        if (value == null) {
            connectingInfo.value = null
        } else if (value.deductionMemberId != Util.self().id) {
            if (!Util.isNullOrZero(value.deductionMemberId)) {
                connectingInfo.value = value
                handler.sendEmptyMessageDelayed(msgOtherDeductionTask, 1000)
                handler.sendEmptyMessageDelayed(msgOtherDeduction2Task, 2000)
            }
        } else {
            // 自行推算已通话时长
            val callTime = System.currentTimeMillis() - (value.callStartTime
                ?: System.currentTimeMillis()) - T1v1Util.t1v1ServerTimeOffset
            // When we are charged, elapsed time comes from the local clock, callStartTime and the
            // server offset: now 100000, start 40000 and offset 2000 give 58000. With no start
            // time the result is minus the offset. The tick is queued with the raw value so its
            // timeLeft keeps falling.
            connectingInfo.value = value.copy(callTime = callTime)

            handler.sendMessageDelayed(
                Message.obtain(handler, msgSelfDeductionTask, value),
                490
            )
        }
    }

    /**
     * True while any status is held; the reset at status 0 clears it.
     */
    fun isBusy(): Boolean {
            return t1v1Status.value?.callStatus != null
        }

    /**
     * Registers both IM listeners; IM messages reach this object only after this call.
     */
    fun initIMCallback() {
        RongIMManager2.registerMessageReceiveListener(t1v1IMRongMsgListener)
        IMMessageHelper.register1v1MessageReceiver(t1v1IMListener)
    }

    private class HeartbeatDataTask(private val json: String) : () -> Unit {
        override fun invoke() {
            // A heartbeat without a parsable requestTime uses now and always passes; one requested
            // before the last invite or start request is dropped.
            val requestTime = JSONObject(json).optString("requestTime").toLongOrNull()
                ?: System.currentTimeMillis()
            if (requestTime < request1v1Timestamp) {
                return
            }

            val data = JSONObject(json).optJSONObject("data")
            if (data != null) {
                val info = Gson().fromJson(data.toString(), HeartbeatInfo::class.java)

                // During a call, each heartbeat clears our bad-network flag and re-arms the
                // ten-second timer that sets it again.
                Util.runOnUIThread {
                    t1v1Status.value?.let {
                        networkBadStatus.apply {
                            value = value?.copy(first = false) ?: Pair(false, false)
                        }
                        handler.removeMessages(msgNetworkSetSelfBadTask)
                        handler.sendEmptyMessageDelayed(msgNetworkSetSelfBadTask, 10 * 1000)
                    }

                    // A call in the heartbeat goes through notify, and is reported first when it
                    // is an invite not yet held. No call in the heartbeat while we still hold one
                    // resets only when T1v1Activity is in the stack.
                    val callHeartInfo = info.callHeartInfo
                    if (callHeartInfo != null) {
                        if (callHeartInfo.callStatus == 1 && t1v1Status.value == null) {
                            T1v1ReportUtil.reportBeInvitedReceivedByHeartbeat(callHeartInfo.memberId)
                        }
                        notifyT1v1StatusInfoChanged(callHeartInfo)
                    } else if (t1v1Status.value != null) {
                        if (Activities.get().contains(T1v1Activity::class.java)) {
                            notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)
                        }
                    }
                }
            }
        }
    }
    /**
     * Runs on the main thread through runOnUIThread, and acts by message type.
     */
    private class IMMessageTask(private val message: T1v1Message) : () -> Unit {
        override fun invoke() {
            if (message is T1v1FakeInviteMessage) {
                val activity = Activities.get().top ?: Util.appContext
                T1v1Activity.startForBeFakeInvitedVideo(
                    activity,
                    message.memberId,
                    message.fakeId,
                    message.videoUrl,
                    message.callPrice
                )
            } else if (message is T1v1StatusMessage) {
                // 过期的状态消息不处理
                if (message.serverTime < OnlineHeartbeatHelper.lastHeartbeatServerRespTimestamp) return
                // Shares this threshold with the IM SDK listener, so both sources drop anything
                // older than the newest status seen.
                if (message.serverTime < lastStatusIMServerTime) return
                lastStatusIMServerTime = message.serverTime

                // An invite with no expiry time, or one already past it, is dropped.
                if (message.statusInfo.callStatus == 1) {
                    if (Util.isNullOrZero(message.statusInfo.inviteExpireTime)) return
                    if (System.currentTimeMillis() > message.statusInfo.inviteExpireTime!!) return
                }
                if (message.statusInfo.callStatus == 1 && t1v1Status.value == null) {
                    T1v1ReportUtil.reportBeInvitedReceivedByIM(message.statusInfo.memberId)
                }
                notifyT1v1StatusInfoChanged(message.statusInfo)
            } else if (message is T1v1TargetBadNetworkMessage) {
                // Only the peer of the current invite can raise the bad-network flag; it clears 10
                // s after the latest such message.
                if (invitedInfo.value?.memberId == message.sender?.memberId) {
                    networkBadStatus.apply {
                        value = value?.copy(second = true) ?: Pair(false, true)
                    }
                    handler.removeMessages(msgNetworkRestoreOtherTask)
                    handler.sendEmptyMessageDelayed(msgNetworkRestoreOtherTask, 10 * 1000)
                }
            } else if (message is T1v1MuteMessage) {
                val status = t1v1Status.value ?: return
                // 只有在通话中才接收
                if (status.callStatus != 3) return
                // 限制下这个通知的有效期
                if (message.invokeTime > System.currentTimeMillis() - 30000) {
                    // Values other than 0 or 1 are ignored; type is passed to the SDK unchanged.
                    val mute = when(message.mute) {
                        0 -> false
                        1 -> true
                        else -> return
                    }
                    liveSDKManager.mutePublishingStream(message.type, mute)
                }
            } else if (message is T1v1TextMessage) {
                // Text messages go straight to the chat adapter.
                T1v1ChatAdapter.add(message)
            } else if (message is T1v1HideCameraMessage) {
                // Posted to the main thread again; hidden gives 2 and shown gives 0.
                Util.runOnUIThread {
                    hideCameraFlag = if (message.hide) {
                        2
                    } else {
                        0
                    }
                }
            }
        }
    }

}
