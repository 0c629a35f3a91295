/*
 * Holds factory functions for the listener and callback objects used by the voice room requests.
 * It also holds the paging factories, id mappers and refreshers of four member lists: online, mic
 * applications, kicked and muted. Each function passes its arguments straight on to the class or
 * object that does the same job. The exceptions are the room listeners, which drop a null room,
 * and the room-setting listener, which adapts its callback type. Values typed as functions are
 * used without a call, so every read gives the same instance.
 */
package com.rendalia.tianmi.triple.room

import androidx.fragment.app.FragmentActivity
import androidx.paging.DataSource
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.tproom.ApplyListInfo
import com.rendalia.tianmi.bean.tproom.TpRoomInfo
import com.rendalia.tianmi.main.live.ZegoLiveSDKManager
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.triple.room.messages.TpRoomMessage
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/*
 * The listeners, tasks and paging parts that TpCenter and its listeners hand to requests, by the
 * names they use for them; each one is the class of the same job in this package.
 */

internal fun createLiveSDKManager(): ZegoLiveSDKManager = LiveSdkManagerProvider()

// The callers act on a joined room only; a failed create or enter (null room) calls them not.
internal fun createRoomListener(callback: (TpRoomInfo) -> Unit) = CreateRoomListener { it?.let(callback) }

/**
 * Same rule as createRoomListener: the callback runs only for a non-null room.
 */
internal fun enterRoomListener(context: FragmentActivity, roomId: Int, callback: (TpRoomInfo) -> Unit) =
    EnterRoomListener(context, roomId) { it?.let(callback) }

internal fun exitRoomLeaveMicListener() = ExitRoomListener()

internal fun exitRoomListener(roomId: Int?) = ExitRoomFinishListener(roomId)

internal fun requestMicListListener() = MicListListener()

internal fun requestApplySeatListener(groupId: Int) = ApplySeatCallback(groupId)

internal fun requestCancelApplySeatListener() = CancelApplySeatCallback()

internal fun requestLeaveLinkListener() = LeaveLinkListener()

/**
 * A null callback stays null; otherwise it is wrapped in an (Int) -> Unit that forwards the code,
 * so the callback never receives null.
 */
internal fun requestRoomSettingListener(
    voiceRoomName: String?,
    backgroundImage: String?,
    applyReview: Int?,
    teamMode: Int?,
    enterLimit: Int?,
    callback: ((Int?) -> Unit)?
) = TpCenterRequestRoomSetting1(voiceRoomName, backgroundImage, applyReview, teamMode, enterLimit, callback?.let { cb -> { code: Int -> cb(code) } })

internal fun requestRoomSettingGetListener() = TpCenterRequestRoomSettingGet1()

internal fun requestKickLinkListener(memberId: Int?) = KickLinkCallback(memberId)

/**
 * Declared as an extension on TpCenter, so callers need a TpCenter receiver in scope.
 */
internal fun TpCenter.tpRoomKickoutListener(memberId: Int?) = TpCenterTpRoomKickout1(memberId)

internal fun tpRoomDisableChatListener() = TpCenterTpRoomDisableChat1()

internal fun requestInviteMemberToLinkMicListener(loadingDialog: LoadingDialog, userInfo: UserInfo) =
    InviteMemberToLinkMicCallback(loadingDialog, userInfo)

internal fun requestRefuseInviteListener() = RefuseInviteListener()

internal fun requestAcceptInviteListener() = AcceptInviteListener()

internal fun requestAddFriendListener(roomId: Int, memberId: Int, callback: (Boolean) -> Unit) =
    AddFriendListener(roomId, memberId, callback)

internal fun sendMessageListener() = TpCenterSendMessage1()

/**
 * Returns the same instance on every call rather than building a new one.
 */
internal fun createVoiceRoomIMListener(): (TpRoomMessage) -> Unit = TpCenterVoiceRoomIMListener1

internal fun createVoiceRoomIMListenerB(): (LiveMessage) -> Unit = TpCenterVoiceRoomIMListenerB1

internal fun createHeartBeatListener(): (String) -> Unit = HeartBeatListener

//region online members
internal fun requestOnlineListListener(initial: Boolean) = OnlineListListener(initial)

internal fun createDataSourceFactory(): DataSource.Factory<Int, Cell> = OnlineMemberDataSourceFactory()

/**
 * Like the refresher below, this is a shared value read as a property, not built per call.
 */
internal val onlineMemberListMapper: (Cell) -> String = OnlineMemberIdMapper

internal val onlineMemberListRefresher: () -> Unit = OnlineMemberListRefresher
//endregion

//region mic applications
internal fun requestApplyListListener(initial: Boolean) = ApplyListCallback(initial)

/**
 * Each call gets its own listener holding the given dialog and member id.
 */
internal fun requestAcceptApplyListener(loadingDialog: LoadingDialog, memberId: Int?) = AcceptApplyListener(loadingDialog, memberId)

internal fun requestIgnoreApplyListener(loadingDialog: LoadingDialog, memberId: Int?) = IgnoreApplyCallback(loadingDialog, memberId)

internal fun createApplyDataSourceFactory(): DataSource.Factory<Int, Cell> = ApplyMemberDataSourceFactory()

internal val applyMemberListMapper: (Cell) -> String = ApplyMemberIdSelector

internal val applyMemberListRefresher: () -> Unit = ApplyMemberNoOp
//endregion

//region kicked members
internal fun requestKickListListener(initial: Boolean) = KickListListener(initial)

/**
 * Unlike the other lists, kicked members also have success and failure tasks; the success task
 * takes the page of ApplyListInfo as it was received.
 */
internal fun kickListSuccessTask(initial: Boolean, page: List<ApplyListInfo>) = KickListSuccessTask(initial, page)

internal fun kickListFailureTask(initial: Boolean) = KickListFailureTask(initial)

internal fun createKickedDataSourceFactory(): DataSource.Factory<Int, Cell> = KickedMemberDataSourceFactoryProvider()

internal val kickedMemberListMapper: (Cell) -> String = KickedMemberIdMapper

internal val kickedMemberListRefresher: () -> Unit = KickedMemberListNoop
//endregion

//region muted members
internal fun requestMutedListListener(initial: Boolean) = MutedListListener(initial)

internal fun createMutedDataSourceFactory(): DataSource.Factory<Int, Cell> = MutedMemberDataSourceFactoryProvider()

internal val mutedMemberListMapper: (Cell) -> String = MutedMemberIdMapper

internal val mutedMemberListRefresher: () -> Unit = MutedMemberListNoop
//endregion
