/*
 * Applies room-status IM messages for the currently joined room to TpCenter's voice status on the
 * UI thread. Other message classes, and messages for other rooms, are dropped before anything is
 * posted. Each handled type builds a new status: "created" starts an empty mic list, "delete"
 * removes a seat, "add" and "refresh" replace a seat by memberId, and "exit" clears the status,
 * sends local broadcasts and leaves the room.
 */
package com.rendalia.tianmi.triple.room

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.basic.adapters.Collections
import com.rendalia.tianmi.bean.tproom.TpRoomStatusInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.room.messages.TpRoomMessage
import com.rendalia.tianmi.triple.room.messages.TpRoomStatusMessage

internal object TpCenterVoiceRoomIMListener1 : (TpRoomMessage) -> Unit {
    override fun invoke(it: TpRoomMessage) {
        val msg = it
        if (msg !is TpRoomStatusMessage) return
        // When no room is joined, the left side is a string and the right side is null, so every
        // message is dropped.
        if (msg.roomId != TpCenter.currentJoinedRoomId?.toString()) return
        Util.runOnUIThread {
            when (msg.type) {
                "created" -> {
                    val settings = msg.settings ?: return@runOnUIThread
                    // The three trailing Int arguments are set to 0 here and in every rebuild
                    // below.
                    TpCenter.updateStatus(TpRoomStatusInfo(msg.serverTime, settings.voiceRoomZegoId, listOf(), 0, 0, 0))
                }
                "delete" -> {
                    val seat = msg.seat ?: return@runOnUIThread
                    val status = TpCenter.voiceStatus.value ?: return@runOnUIThread
                    TpCenter.updateStatus(
                        TpRoomStatusInfo(
                            msg.serverTime, status.voiceRoomZegoId,
                            Collections.removeIf(status.micList) { it.memberId == seat.memberId },
                            0, 0, 0
                        )
                    )
                }
                "exit" -> {
                    val roomId = msg.roomId
                    TpCenter.updateStatus(TpRoomStatusInfo.none(msg.serverTime))
                    LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(Intent("com.rendalia.tianmi.closeRefreshVoiceList"))
                    LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(Intent("com.rendalia.tianmi.finishGroup").putExtra("roomId", roomId))
                    // 结束语音直播流程
                    TpCenter.exitRoom(roomId.toIntOrNull())
                    // The close dialog is shown only when the closed room is not the user's own
                    // room number.
                    if (roomId != Util.self().roomNo.toString()) {
                        TpCenter.alertRoomCloseDialogDelay()
                    }
                }
                "add", "refresh" -> {
                    val seat = msg.seat ?: return@runOnUIThread
                    val status = TpCenter.voiceStatus.value ?: return@runOnUIThread
                    TpCenter.updateStatus(
                        TpRoomStatusInfo(
                            msg.serverTime, status.voiceRoomZegoId,
                            Collections.add(Collections.removeIf(status.micList) { it.memberId == seat.memberId }, seat),
                            0, 0, 0
                        )
                    )
                }
            }
        }

    }
}
