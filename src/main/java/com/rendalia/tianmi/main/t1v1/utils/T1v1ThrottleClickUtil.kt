/*
 * All callers share one lastTime, so a tap on one button also holds back taps on another.
 */
package com.rendalia.tianmi.main.t1v1.utils

/**
 * Lets one call button tap through per second.
 */
object T1v1ThrottleClickUtil {

    private var lastTime = 0L

    /**
     * True when the tap comes within a second of the last accepted one and must be dropped.
     */
    fun interceptThrottleFirst(): Boolean {
        val now = System.currentTimeMillis()
        // Example: with a tap accepted at 10000 ms, a tap at 11000 is dropped and leaves lastTime
        // unchanged, while one at 11001 passes.
        if (now - lastTime > 1000L) {
            lastTime = now
            return false
        }
        return true
    }
}
