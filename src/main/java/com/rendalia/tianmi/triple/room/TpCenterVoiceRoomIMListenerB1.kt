/*
 * Reacts to live IM messages on the UI thread. When a kick message targets the current user, it
 * clears TpCenter's voice status, broadcasts finishGroup with the joined room id, and schedules
 * the kicked dialog.
 */
package com.rendalia.tianmi.triple.room

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.rendalia.tianmi.bean.tproom.TpRoomStatusInfo
import com.rendalia.tianmi.main.live.message.LiveKickMessage
import com.rendalia.tianmi.main.live.message.LiveMessage
import com.rendalia.tianmi.tools.Util

internal object TpCenterVoiceRoomIMListenerB1 : (LiveMessage) -> Unit {
    override fun invoke(it: LiveMessage) {
        val msg = it
        Util.runOnUIThread {
            if (msg is LiveKickMessage) {
                // Kicks aimed at other members, and all other message types, are ignored.
                if (msg.target?.memberId == Util.self().id) {
                    // This can be null if no room is joined.
                    val roomId = TpCenter.currentJoinedRoomId
                    TpCenter.updateStatus(TpRoomStatusInfo.none(msg.serverTime))
                    LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(
                        Intent("com.rendalia.tianmi.finishGroup").putExtra("roomId", roomId))
                    TpCenter.alertRoomBeKickedDialogDelay()
                }
            }

        }

    }
}
