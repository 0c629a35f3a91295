/*
 * Snapshot of a room's seat list with kick, mute and apply flags, plus a readable string form and
 * an empty factory.
 */
package com.rendalia.tianmi.bean.tproom

data class TpRoomStatusInfo(
    val timestamp: Long, //时间戳
    val voiceRoomZegoId: String, //房间zego ID
    val micList: List<SeatInfo>, //麦位列表
    val kickOutFlag: Int?, //是否被踢 0 否 1 是
    val muteFlag: Int?, //是否被禁言 0 否 1 是
    val applyStatus: Int?,
) {
    override fun toString() = StringBuilder().apply {
        append("[版本:$timestamp]")
        append("[ID:$voiceRoomZegoId]")
        append("[座位:$micList]")
        // A tag is appended only for 1; null or any other value appends nothing.
        append(kickOutFlag?.let { if (it == 1) "[被踢]" else "" } ?: "")
        append(muteFlag?.let { if (it == 1) "[被禁言]" else "" } ?: "")
    }.toString()

    companion object {
        // Empty status for the given timestamp: blank ID, no seats, all flags 0.
        fun none(timestamp: Long) = TpRoomStatusInfo(
            timestamp, "", listOf(), 0, 0, 0
        )
    }
}
