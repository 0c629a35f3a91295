/*
 * Waits until Volley's current requests are all answered or cancelled, with the clock standing, so
 * the app has sent and handled everything before a test checks that something did not happen.
 */
package com.rendalia.tianmi.testing

import com.android.volley.Request
import com.android.volley.RequestQueue

/**
 * Runs the main looper, its clock standing, until every request that the app has sent so far has been
 * answered and its answer delivered (Volley ends a request once its answer is delivered; the requests
 * that an answer starts are waited for too). Then the server has seen all that the app sent, and the app
 * has done all that the answers tell it: the exact state for checking that something did not happen.
 */
fun waitForReplies(seconds: Int = 20) {
    // With no requester queue there is nothing to wait for, and the function returns at once.
    val queue = requesterQueue() ?: return
    // Reads Volley's private set of current requests; each turn of the wait reads the same live
    // set.
    val current = RequestQueue::class.java.getDeclaredField("mCurrentRequests").apply { isAccessible = true }.get(queue) as Set<*>
    // cancelled requests are left out: the app asked to drop their answers, and those of earlier tests
    // (cancelled as their server stopped) may stay on the list, their delivery gone with that test's looper
    waitOnMainLooper(seconds, clockMoves = false) { synchronized(current) { current.none { !(it as Request<*>).isCanceled } }.takeIf { it } }
}
