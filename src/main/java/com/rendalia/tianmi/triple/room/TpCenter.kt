/*
 * Keeps the state of the user's current voice room as one singleton and drives the live SDK from
 * it. Requests go to the server through getApi2, and each response is handled by a listener built
 * by a matching create…Listener function. Server status snapshots pass through updateStatus, which
 * is the gate for the shared voiceStatus: it drops stale or blocked updates, tears down on room
 * close, and otherwise compares old and new seat lists to start or stop streams and apply mute
 * flags. Room id, linking checks and seat LiveData are all derived from that status. Each paged
 * member list pairs a ListState, whose page field sets the next page number, with a data source
 * factory and a request function.
 */
package com.rendalia.tianmi.triple.room

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.TianmiBackgroundDaemonService
import com.rendalia.tianmi.basic.adapters.paging2.ListState
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.adapters.paging2.XPageKeyedDataSource
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.bean.tproom.SeatInfo
import com.rendalia.tianmi.bean.tproom.TpRoomInfo
import com.rendalia.tianmi.bean.tproom.TpRoomOnlineMemberInfo
import com.rendalia.tianmi.bean.tproom.TpRoomSettingInfo
import com.rendalia.tianmi.bean.tproom.TpRoomStatusInfo
import com.rendalia.tianmi.main.live.ILiveSDKManager
import com.rendalia.tianmi.main.live.ZegoLiveSDKManager
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.main.personal.account.HeartbeatMode
import com.rendalia.tianmi.main.personal.account.OnlineHeartbeatHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.triple.room.messages.TpRoomMessage
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

object TpCenter {
    private val sLayoutY = MutableLiveData<Int>()
    val streamLayoutY: LiveData<Int> = sLayoutY

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun updateStreamLayoutY(value: Int) {
        sLayoutY.value = value
    }

    /**
     * Returns false when there is no status yet, because the null micList falls through to the
     * elvis.
     */
    fun isSelfLinking(): Boolean {
        return this@TpCenter.status.value?.micList?.any {
            it.memberId == Util.self().id
        } ?: false
    }


    /**
     * A null memberId is read as 0, so only seats with a positive id count as occupied.
     */
    fun isAnyoneLinking(): Boolean {
        return status.value?.micList?.any {
            (it.memberId ?: 0) > 0
        } ?: false
    }


    /**
     * A null id returns false before the seat list is searched.
     */
    fun isMemberLinking(memberId: Int?): Boolean {
        if (memberId == null) return false

        return status.value?.micList?.any {
            it.memberId == memberId
        } ?: false
    }


    /**
     * The stored lastTpRoomId counts only while the status carries a non-empty voiceRoomZegoId;
     * otherwise the result is null even if an old id remains.
     */
    fun getCurrentJoinedRoomId(): Int? {
        return if (this.status.value?.voiceRoomZegoId.isNullOrEmpty()) {
            null
        } else {
            lastTpRoomId
        }
    }

    /**
     * Recomputed on every read; the JvmName gives Java callers a currentJoinedRoomId() accessor.
     */
    val currentJoinedRoomId: Int?
        @JvmName("currentJoinedRoomId") get() = getCurrentJoinedRoomId()

    fun isBusy(): Boolean = getCurrentJoinedRoomId() != null

    /**
     * Created on first use rather than when the object initializes.
     */
    private val liveSDKManager: ILiveSDKManager by lazy { createLiveSDKManager() }


    /**
     * The create request and the settings fetch are sent together, and their responses can arrive
     * in either order.
     */
    fun createRoom(context: FragmentActivity, callback: (TpRoomInfo) -> Unit) {
        getApi2(context).tpRoomCreate(createRoomListener(callback))

        requestRoomSettingGet()
    }


    fun enterRoom(context: FragmentActivity, roomId: Int, roomToken: Int?, callback: (TpRoomInfo) -> Unit) {
        getApi2(context).tpRoomEnter(roomId, roomToken, enterRoomListener(context, roomId, callback))
    }


    /**
     * Builds a fresh status for a joined room. It keeps the old seat list only when the zego room
     * id is unchanged, and sets the remaining numeric fields to 0. lastTpRoomId is set before
     * updateStatus so the room id resolves once the status is stored. The seat request then
     * refills micList. If serverTime is older than statusVersion, updateStatus drops the status,
     * but lastTpRoomId has already changed.
     */
    internal fun parseByJoinRoom(
        serverTime: Long,
        groupId: Int,
        voiceRoomZegoId: String
    ) {
        val oldStatus = status.value
        val newStatus = TpRoomStatusInfo(
            serverTime,
            voiceRoomZegoId,
            if (voiceRoomZegoId == oldStatus?.voiceRoomZegoId) {
                oldStatus?.micList ?: emptyList()
            } else {
                emptyList()
            },
            0,
            0,
            0
        )

        lastTpRoomId = groupId
        updateStatus(newStatus)
        requestMicList(groupId)
    }

    /**
     * Exit is ignored only when the user is in a different room. When no room is joined, the exit
     * request is still sent. Leaving the seat is requested first, but both calls are asynchronous
     * and their responses are not ordered.
     */
    fun exitRoom(roomId: Int?) {
        roomId ?: return
        if (roomId != getCurrentJoinedRoomId() && getCurrentJoinedRoomId() != null) return

        if (isSelfLinking()) {
            getApi2().tpRoomLeaveMic(roomId, exitRoomLeaveMicListener())
        }

        getApi2().tpRoomExit(roomId, exitRoomListener(roomId))
    }

    internal fun requestMicList(groupId: Int) {
        getApi2().tpRoomMicList(groupId, requestMicListListener())
    }


    fun requestApplySeat(groupId: Int) {
        getApi2().tpRoomConnectMicApply(groupId, requestApplySeatListener(groupId))
    }

    fun requestCancelApplySeat(groupId: Int) {
        getApi2().tpRoomCancelMicApply(groupId, requestCancelApplySeatListener())
    }

    fun requestLeaveLink(groupId: Int?) {
        groupId ?: return
        getApi2().tpRoomLeaveMic(groupId, requestLeaveLinkListener())
    }

    /**
     * Every setting is optional and is passed through as given, including nulls. The listener gets
     * the same values, so it knows what was requested.
     */
    fun requestRoomSetting(
        api2: ApiService2,
        voiceRoomName: String? = null,
        applyReview: Int? = null,
        teamMode: Int? = null,
        enterLimit: Int? = null,
        backgroundImage: String? = null,
        setSuccess: ((Int?) -> Unit)? = null
    ) {
        api2.tpRoomSetting(
            voiceRoomName,
            applyReview,
            teamMode,
            enterLimit,
            backgroundImage,
            requestRoomSettingListener(voiceRoomName, backgroundImage, applyReview, teamMode, enterLimit, setSuccess)
        )
    }

    fun requestRoomSettingGet() {
        getApi2().tpRoomSettingGet(requestRoomSettingGetListener())
    }


    fun requestKickLink(memberId: Int?) {
        memberId ?: return
        getApi2().tpRoomKickMic(memberId, requestKickLinkListener(memberId))
    }

    /**
     * The same endpoint is used here with code 1 and with code 2 in tpRoomDisableChat.
     */
    fun tpRoomKickout(memberId: Int?) {
        memberId ?: return
        getApi2().tpRoomBanned(1, memberId, this.tpRoomKickoutListener(memberId))
    }

    fun tpRoomDisableChat(memberId: Int?) {
        memberId ?: return
        getApi2().tpRoomBanned(2, memberId, tpRoomDisableChatListener())
    }

    /**
     * The loading dialog is a local value handed only to the listener, so the listener is the only
     * place it can be dismissed.
     */
    fun requestInviteMemberToLinkMic(holder: Activity?, data: UserInfo?) {
        if (data == null) return
        holder ?: return

        val loadingDialog = LoadingDialog.Builder(holder).create()
        loadingDialog.show()

        getApi2().tpRoomInviteConnectMic(
            data.id,
            requestInviteMemberToLinkMicListener(loadingDialog, data)
        )
    }

    fun requestRefuseInvite(inviteId:Int?) {
        inviteId ?: return

        getApi2().tpRoomRefuseMicInvite(inviteId, requestRefuseInviteListener())
    }

    val loadingAcceptInvite = MutableLiveData<LoadStatus>()
    val acceptInviteEvent = MutableLiveData<Any>()
    /**
     * LOADING is posted before the request, so observers see it even if the response comes back
     * quickly.
     */
    fun requestAcceptInvite(inviteId:Int?) {
        inviteId?: return
        loadingAcceptInvite.value = LoadStatus.LOADING
        getApi2().tpRoomAcceptMicInvite(inviteId, requestAcceptInviteListener())
    }

    val roomSettings = MutableLiveData<TpRoomSettingInfo>()
    val roomInfo = MutableLiveData<TpRoomInfo>()

    /**
     * Writable inside the module and exposed outward only as the read-only status.
     */
    internal val voiceStatus = MutableLiveData<TpRoomStatusInfo>()
    val status: LiveData<TpRoomStatusInfo> = voiceStatus
    val seatInfoList: LiveData<List<SeatInfo>> = Transformations.map(status) { it?.micList ?: emptyList() }
    /**
     * Counts only seats with micIndex 0 to 2. For example, indexes [0, 1, 3] give 2.
     */
    val seatCount: LiveData<Int> = Transformations.map(status) {
        (it?.micList ?: emptyList()).count { seat -> seat.micIndex in 0..2 }
    }
    val muteAll = MutableLiveData<Boolean>(false)

    /** 已经加入过的融云聊天室Id */
    internal val joinedIMRooms = mutableListOf<String>()

    /**
     * Timestamp of the last accepted status. It starts at 0, so the first status with a
     * non-negative timestamp is accepted.
     */
    internal var statusVersion: Long = 0

    private var had1v1Busy = false // 1v1与语音房之间切换的标记
    private var lastTpRoomId: Int? = null

    /**
     * Fails with IllegalArgumentException when called off the main thread, because it writes
     * LiveData with setValue.
     */
    fun updateStatus(status: TpRoomStatusInfo) {
        require(Util.isMainThread())

        // While a 1v1 call is active, the whole update is dropped and remembered. The next
        // accepted update for the same room re-enters the SDK room and restarts every seat's
        // stream.
        if (T1v1Controller.isBusy()) {
            had1v1Busy = true
            return
        }

        // An equal timestamp is still processed. With statusVersion 100, a timestamp of 99 is
        // dropped and 100 is handled.
        if (status.timestamp < statusVersion) return // 比之前的小，忽略

        // A kick neither advances statusVersion nor stores the status. The dialog appears 500 ms
        // later while the exit request goes out.
        if (status.kickOutFlag == 1) { // 1为踢出房间
            alertRoomBeKickedDialogDelay()

            this@TpCenter.exitRoom(getCurrentJoinedRoomId())

            return
        }

        // With no room held and no room named ("" or "0"), the status is ignored without touching
        // the version.
        if (this.voiceStatus.value == null && (status.voiceRoomZegoId.isEmpty() || status.voiceRoomZegoId == "0")) {
            return // 不在连麦房中
        }

        statusVersion = status.timestamp

        val oldStatus: TpRoomStatusInfo? = this.voiceStatus.value
        // Runs for every accepted status, including the one that closes the room.
        TianmiBackgroundDaemonService.processTpStatus(status)

        // Closing applies only when a room was held. The broadcast reads the room id before
        // lastTpRoomId is cleared below, so this order must stay.
        if (oldStatus != null && (status.voiceRoomZegoId.isEmpty() ||status.voiceRoomZegoId == "0")) {
            // 房间关闭！
            LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(Intent("com.rendalia.tianmi.finishGroup").putExtra("roomId", getCurrentJoinedRoomId()))


            // Publishing stops before the SDK room is left.
            liveSDKManager.stopPublishStream()
            liveSDKManager.exitRoom()

            muteAll.value = false
            voiceStatus.value = null
            roomInfo.value = null
            // Clears the apply list state and invalidates its data source, so the paged list
            // reloads empty.
            applyMemberState = applyMemberState.copy(list = emptyList())
            applyMemberDataSource?.invalidate()
            // Loops over a copy, so changes to joinedIMRooms during the exits don't disturb the
            // loop before it is cleared.
            joinedIMRooms.toList().forEach { RongIMManager2.exitChatRoom(it) }
            joinedIMRooms.clear()
            lastTpRoomId = null

            OnlineHeartbeatHelper.updateHeartbeatMode(HeartbeatMode.Normal)
        } else {
            OnlineHeartbeatHelper.updateHeartbeatMode(HeartbeatMode.TpRoom)

            LogRecordUtil.record("appLogVoice", "语音房 状态更新 -> status $status oldStatus $oldStatus")
            // First entry or room switch: enter the SDK room, then reapply the current mute-all
            // setting.
            if (oldStatus?.voiceRoomZegoId != status.voiceRoomZegoId) { // 第一次进房间或切换房间
                liveSDKManager.enterRoom(
                    status.voiceRoomZegoId,
                    false,
                    VOICE_ROOM_SDK_ENTER_ROOM_CONFIG
                )

                updateMuteAll(muteAll.value ?: false)
            } else if (had1v1Busy) {
                had1v1Busy = false
                liveSDKManager.enterRoom(
                    status.voiceRoomZegoId,
                    false, VOICE_ROOM_SDK_ENTER_ROOM_CONFIG
                )

                updateMuteAll(muteAll.value ?: false)

                    status.micList.forEach { seat ->
                    if (seat.memberId == Util.self().id) { // 我连麦的
                        liveSDKManager.startPublishStream(Util.self().id.toString(), videoFlag = true)
                    } else {
                        liveSDKManager.startPlayingStream(
                            status.voiceRoomZegoId,
                            seat.memberId.toString()
                        )
                    }
                }
            }


            // Seats are compared by memberId. For example, old [A, B] and new [B, C] give joinList
            // [C] and leftList [A].
            val oldMicList = oldStatus?.micList ?: emptyList()
            val newMicList = status.micList
            val joinList = newMicList.filter { newSeat ->
                oldMicList.none { oldSeat -> oldSeat.memberId == newSeat.memberId }
            }
            val leftList = oldMicList.filter { oldSeat ->
                newMicList.none { newSeat -> oldSeat.memberId == newSeat.memberId }
            }

            // The user's own seat publishes with the user's id as the stream id. Other seats play
            // the stream named by their memberId.
            joinList.forEach { seat ->
                if (seat.memberId == Util.self().id) { // 我连麦的
                    liveSDKManager.startPublishStream(Util.self().id.toString(), videoFlag = true)
                } else {
                    liveSDKManager.startPlayingStream(
                        status.voiceRoomZegoId,
                        seat.memberId.toString()
                    )
                }
            }

            leftList.forEach { seat ->
                if (seat.memberId == Util.self().id) {
                    liveSDKManager.stopPublishStream()
                } else {
                    liveSDKManager.stopPlayingStream(
                        status.voiceRoomZegoId,
                        seat.memberId.toString()
                    )
                }
            }

            // Mute flags are applied to every seat on each update, not just changed ones. A
            // muteFlag of 1 means muted.
            newMicList.forEach { seat ->
                if (seat.memberId == Util.self().id) {
                    liveSDKManager.micOff(seat.muteFlag == 1)
                } else {
                    liveSDKManager.muteStreamId(
                        seat.muteFlag == 1,
                        status.voiceRoomZegoId,
                        seat.memberId.toString()
                    )
                }

            }

            // Stored last, so all stream handling above compares against the previous status.
            this.voiceStatus.value = status
        }
    }

    fun requestAddFriend(
        api2: ApiService2,
        roomId: Int,
        memberId: Int,
        callback: (Boolean) -> Unit
    ) {
        api2.tripleCpAddFriend(
            roomId,
            memberId,
            requestAddFriendListener(roomId, memberId, callback)
        )
    }

    //////// 在线成员列表
    val loadingOnlineMember = MutableLiveData<LoadStatus>()
    val onlineMemberTotalCount = MutableLiveData<Int>(0)
    internal var onlineRoomId: Int? = null
    internal var onlineMemberState = ListState<TpRoomOnlineMemberInfo>()

    /**
     * An initial call asks for page 1; otherwise it asks for state.page + 1 with size 20. For
     * example, page 3 leads to a request for 4.
     */
    fun requestOnlineList(initial: Boolean, roomId: Int?) {
        roomId ?: return
        onlineRoomId = roomId

        val page = if (initial) 1 else onlineMemberState.page + 1
        this.loadingOnlineMember.value = LoadStatus.LOADING
        getApi2().tpRoomOnlineMemberList(
            roomId,
            page,
            20,
            requestOnlineListListener(initial)
        )
    }

    ////////

    ////////在线成员列表
    private val dataSourceFactory by lazy { createDataSourceFactory() }
    val onlineMemberList = Paging2.toLiveData(
        dataSourceFactory,
        onlineMemberListMapper,
        onlineMemberListRefresher
    )

    /**
     * Drops placeholder rows, members with roomRole 1 and members on seats. It reruns only when
     * onlineMemberList emits, not when the seats change.
     */
    val simpleOnlineMemberList = Transformations.map(onlineMemberList) {
        it.filterNot {
            it.id == "id_empty" || it.id == "id_error" || it.id == "id_no_more" || it.id == "id_more_loading"
        }.filterNot {
            val memberInfo = it.extra as? TpRoomOnlineMemberInfo
            memberInfo?.roomRole == 1 ||
                    // 麦上人群都不显示了
                    isMemberLinking(memberInfo?.memberId)
        }
    }
    ////////

    ////////连麦申请列表
    private val applyDataSourceFactory by lazy { createApplyDataSourceFactory() }
    val loadingApplyMember = MutableLiveData<LoadStatus>()
    val applyMemberList = Paging2.toLiveData(applyDataSourceFactory, applyMemberListMapper, applyMemberListRefresher)
    /**
     * Counts apply rows, excluding placeholder ids.
     */
    val applyingCount = Transformations.map(applyMemberList) {
        it.filterNot {
            it.id == "id_empty" || it.id == "id_error" || it.id == "id_no_more" || it.id == "id_more_loading"
        }.size
    }
    internal var applyMemberState = ListState<ApplyListInfo>()

    /**
     * No page is sent. The initial flag reaches only the listener.
     */
    fun requestApplyList(initial: Boolean) {
        loadingApplyMember.value = LoadStatus.LOADING
        getApi2().tpRoomMicApplyList(requestApplyListListener(initial))
    }


    fun requestAcceptApply(fragment: Fragment, memberId: Int?) {
        memberId ?: return
        // Returns before any dialog appears when the fragment has no context.
        val context = fragment.context ?: return
        val loadingDialog = LoadingDialog.Builder(context).create()
        loadingDialog.show()

        getApi2(fragment).tpRoomAcceptMicApply(memberId, requestAcceptApplyListener(loadingDialog, memberId))
    }


    fun requestIgnoreApply(fragment: Fragment, memberId: Int?) {
        memberId ?: return

        val context = fragment.context ?: return
        val loadingDialog = LoadingDialog.Builder(context).create()
        loadingDialog.show()

        getApi2(fragment).tpRoomRefuseMicApply(memberId, requestIgnoreApplyListener(loadingDialog, memberId))
    }

    ////////
    private val voiceRoomIMListener: (TpRoomMessage) -> Unit = createVoiceRoomIMListener()
    /**
     * Kept in fields so the same instances are registered in init and initIMCallback.
     */
    private val voiceRoomIMListenerB: (LiveMessage) -> Unit = createVoiceRoomIMListenerB()
    private val heartBeatListener: (String) -> Unit = createHeartBeatListener()

    ////////  连麦人群声纹
    val volumes = MutableLiveData<Pair<Int, Float>>()

    /**
     * Registered in init with ZegoLiveSDKManager.instance directly, not through liveSDKManager.
     */
    private val voiceVolumeListener = object : ILiveSDKManager.EventHandler {
        override fun onCapturedSoundLevelUpdate(soundLevels: Map<String, Float>) {
            updateVolume(soundLevels)
        }
    }

    /**
     * Matches each sound level key to a seat's memberId string and posts one pair per match, for
     * seats 0 to 2 only. For example, {"42": 0.5} with member 42 at micIndex 1 posts (1, 0.5).
     */
    private fun updateVolume(soundLevels: Map<String, Float>) {

        val micList: List<SeatInfo> = voiceStatus.value?.micList
            ?: return // 空? 没连麦位
        soundLevels.keys.forEach { key ->
            val seatIndex = micList.firstOrNull { it.memberId.toString() == key }?.micIndex
            if (seatIndex != null && seatIndex >= 0 && seatIndex < 3) {

                volumes.value = Pair(seatIndex, soundLevels[key] ?: 0F)
            }
        }
    }

    ////////

    ////////被踢人群列表
    private val kickedDataSourceFactory by lazy { createKickedDataSourceFactory() }
    val loadingKickedMember = MutableLiveData<LoadStatus>()
    internal var kickedMemberDataSource: XPageKeyedDataSource? = null
    val kickedMemberList = Paging2.toLiveData(kickedDataSourceFactory, kickedMemberListMapper, kickedMemberListRefresher)

    internal var kickedMemberState = ListState<ApplyListInfo>()

    fun requestKickList(initial: Boolean) {
        loadingKickedMember.value = LoadStatus.LOADING
        // An empty string is sent as the first argument. The page is chosen as in
        // requestOnlineList.
        getApi2().tpRoomKickedList("", if (initial) 1 else kickedMemberState.page + 1, 20, requestKickListListener(initial))
    }

    ////////

    ////////禁言人群列表
    private val mutedDataSourceFactory by lazy { createMutedDataSourceFactory() }
    val loadingMutedMember = MutableLiveData<LoadStatus>()
    internal var mutedMemberDataSource: XPageKeyedDataSource? = null
    val mutedMemberList =
        Paging2.toLiveData(mutedDataSourceFactory, mutedMemberListMapper, mutedMemberListRefresher)

    internal var mutedMemberState = ListState<ApplyListInfo>()

    fun requestMutedList(initial: Boolean) {
        loadingMutedMember.value = LoadStatus.LOADING
        // Same paging rule as the kicked list.
        getApi2().tpRoomMuteddList("", if (initial) 1 else mutedMemberState.page + 1, 20, requestMutedListListener(initial))
    }
    ////////

    init {
        // Properties run in text order, so the listener fields declared above are already set when
        // these registrations happen.
        OnlineHeartbeatHelper.registerHeartBeatResponseListener(heartBeatListener)
        ZegoLiveSDKManager.instance.registerEventHandler(voiceVolumeListener)
    }

    ////////发送消息
    fun sendMessage(text: String) {
        getApi2().tpRoomSendMessage(text, sendMessageListener())
    }
    ////////

    ////////通用
    internal fun alertRoomCloseDialogDelay() {
        // Shows nothing if there is no top activity after the 500 ms delay.
        Handler(Looper.getMainLooper()).postDelayed({
            Activities.get().top?.also {
                AlertDialog.Builder(it)
                    .setTitle("房间已关闭")
                    .setMessage("主持人已离开，房间已关闭，去别的房间看看吧")
                    .setPositiveButton("确认") { _, _ -> }
                    .create().show()
            }
        }, 500)
    }

    internal fun alertRoomBeKickedDialogDelay() {
        Handler(Looper.getMainLooper()).postDelayed({
            Activities.get().top?.also {
                AlertDialog.Builder(it)
                    .setTitle("提示")
                    .setMessage("你已被踢出房间.")
                    .setPositiveButton("确认") { _, _ -> }
                    .create().show()
            }
        }, 500)
    }
    ////////

    ///////其他

    fun updateMuteAll(value: Boolean) {
        // Only posts a changed value, but the SDK mute is applied on every call.
        if (muteAll.value != value) {
            muteAll.value = value
        }

        liveSDKManager.mute(value)
    }

    /**
     * Not called from init, so IM room messages reach this object only after this runs.
     */
    fun initIMCallback() {
        IMMessageHelper.registerTpRoomMessageReceiver(voiceRoomIMListener)
        IMMessageHelper.registerLiveMessageReceiver(voiceRoomIMListenerB)
    }

    ///////

    internal var onlineMemberDataSource: XPageKeyedDataSource? = null
    /**
     * The room close in updateStatus invalidates this data source.
     */
    internal var applyMemberDataSource: XPageKeyedDataSource? = null

    /**
     * Passed on every SDK enterRoom call in updateStatus.
     */
    private const val VOICE_ROOM_SDK_ENTER_ROOM_CONFIG = "{\"streamSuffix\":\"voiceRoom\"}"
}
