/*
 * Polls a value on the main looper, with or without moving the looper's clock, and fails after a
 * real-time limit.
 */
package com.rendalia.tianmi.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [value] gives something, for up to [seconds] of real time: the app's replies
 * arrive on other threads and are delivered there. With [clockMoves] the looper's clock moves on with the
 * wait (50 ms a turn), so the app's delayed posts and animations run too.
 */
fun <T : Any> waitOnMainLooper(seconds: Int, clockMoves: Boolean, value: () -> T?): T {
    val looper = shadowOf(Looper.getMainLooper())
    // The limit is in real time: 5 seconds gives a deadline 5000 ms from now, however far the
    // looper clock moves.
    val deadline = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < deadline) {
        // idleFor moves the looper clock 50 ms and runs what has come due; idle runs only what is
        // due now.
        if (clockMoves) looper.idleFor(Duration.ofMillis(50)) else looper.idle()
        // The first value other than null ends the wait.
        value()?.let { return it }
        // Real sleep gives other threads time to post their replies to the looper.
        Thread.sleep(50)
    }
    // Thrown as an AssertionError, so the test fails with this message.
    throw AssertionError("nothing came within $seconds s")
}
