package com.rendalia.tianmi.tools

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formatting of times (epoch milliseconds) and durations (seconds) for display.
 */
object TimeDateUtil {

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    private fun format(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

    /**
     * time in pattern, or null for a null time.
     */
    fun timeDesc(time: Long, pattern: String): String = format(time, pattern)

    fun timeDesc(time: Long?, pattern: String): String? = time?.let { format(it, pattern) }

    fun getDate(time: Long, pattern: String): String = format(time, pattern)

    fun getDateFullStyle(time: Long): String = format(time, "yyyy-MM-dd HH:mm:ss")

    /**
     * Epoch milliseconds of date read with pattern, or 0 when it does not parse.
     */
    fun timestamp(date: String, pattern: String): Long {
        return try {
            SimpleDateFormat(pattern, Locale.CHINA).parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }
    }

    /**
     * Call durations are never shown negative.
     */
    fun fixT1v1LinkingTime(seconds: Long): Long = seconds.coerceAtLeast(0L)

    /**
     * A running call's time: "mm:ss", or "HH:mm:ss" from one hour on or when showHours is set.
     */
    fun connectingTime(seconds: Long?, showHours: Boolean = false): String {
        val s = (seconds ?: 0L).coerceAtLeast(0L)
        val hours = s / 3600
        val minutes = s % 3600 / 60
        val secs = s % 60
        return if (hours > 0 || showHours) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        }
    }

    /**
     * A duration in seconds as "HH:mm:ss".
     */
    fun getFormatHMS(seconds: Long): String {
        val s = seconds.coerceAtLeast(0L)
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    /**
     * A duration in seconds in words, e.g. "1小时2分3秒", "2分5秒", "8秒".
     */
    fun getTimeDiffStringByDuration(seconds: Long): String {
        val s = seconds.coerceAtLeast(0L)
        val hours = s / 3600
        val minutes = s % 3600 / 60
        val secs = s % 60
        return buildString {
            if (hours > 0) append(hours).append("小时")
            if (hours > 0 || minutes > 0) append(minutes).append("分")
            append(secs).append("秒")
        }
    }

    /**
     * How long ago, from the elapsed milliseconds: "刚刚", "5分钟前", "3小时前", "2天前".
     */
    fun getTimeFormatText(elapsed: Long): String {
        return when {
            elapsed < MINUTE -> "刚刚"
            elapsed < HOUR -> "${elapsed / MINUTE}分钟前"
            elapsed < DAY -> "${elapsed / HOUR}小时前"
            elapsed < 30 * DAY -> "${elapsed / DAY}天前"
            elapsed < 365 * DAY -> "${elapsed / (30 * DAY)}个月前"
            else -> "${elapsed / (365 * DAY)}年前"
        }
    }

    /**
     * When something happened at time, seen from now: relative within a day, "昨天 HH:mm" for
     * yesterday, else the date.
     */
    fun testPassedTime(now: Long, time: Long): String {
        val elapsed = now - time
        if (elapsed < DAY) return getTimeFormatText(elapsed.coerceAtLeast(0L))
        val today = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        return when {
            time >= today - DAY -> "昨天 " + format(time, "HH:mm")
            format(time, "yyyy") == format(now, "yyyy") -> format(time, "MM-dd")
            else -> format(time, "yyyy-MM-dd")
        }
    }

    /**
     * testPassedTime from now; an unknown time shows nothing.
     */
    fun getTimeState(time: Long?): String = if (time == null || time <= 0) "" else testPassedTime(System.currentTimeMillis(), time)
}
