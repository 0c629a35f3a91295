/*
 * Shared helpers for the core tests: running the main looper, waiting on it, starting the app the
 * way the launcher does, and computing the MD5 against which notice signs are checked.
 */
package com.rendalia.tianmi.core

import com.rendalia.tianmi.testing.waitOnMainLooper
import android.os.Looper
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.OSSConfigLoader
import com.rendalia.tianmi.testing.LocalApiServer
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

internal fun <T : Any> waitFor(seconds: Int = 20, value: () -> T?): T = waitOnMainLooper(seconds, clockMoves = false, value)

/** The start as the launcher makes it: App.initialize(), whose config arrival sets up the requester. */
internal fun LocalApiServer.startApp() {
    answerStart()
    App.initialize()
    // The wait holds until httpDNSConfig is non-null, the point at which the config has arrived;
    // idle() then runs the work that was queued behind it.
    waitFor { OSSConfigLoader.httpDNSConfig.value }
    idle()
}

/** Lower-case hex MD5 of the UTF-8 text: the digest of the native library's signatures. */
internal fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
