/*
 * Holds the free chat-up state and turns its remaining time into a clock string.
 */
package com.rendalia.tianmi.bean

/**
 * 今日缘分 (free chat-up) state: fateStatus 0 可发送, 1 倒计时, else 去充值. [fateTime] is the time left
 * in ms, counted down on the client; [leftTimestamp] is when the state was received.
 */
data class TodayFateBean(
    val fateStatus: Int = 0,
    val fateTime: Long = 0L,
    val fateButton: String? = null,
    val leftTimestamp: Long = 0L,
) {
    /**
     * [fateTime] as HH:mm:ss; a negative time shows as 00:00:00.
     */
    val leftTimeDesc: String
        get() {
            // Negative times become zero, then the value is cut to whole seconds; e.g. 3725999 ms
            // gives 3725 s.
            val seconds = maxOf(0L, fateTime) / 1000
            // 3725 s gives 01:02:05; hours are not capped at 24, so 90000 s shows 25:00:00.
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        }
}
