/*
 * Groups nullable status snapshots for a call, a match and a voice room, plus a nullable integer
 * isCalling value.
 */
package com.rendalia.tianmi.bean.hearbeat

import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.bean.tproom.TpRoomStatusInfo

data class HeartbeatInfo (
    val callHeartInfo: T1v1StatusInfo?,
    val matchHeartInfo: MatchHeartInfo?,
    val voiceRoomInfo: TpRoomStatusInfo?,
    val isCalling: Int?
)
