/*
 * Tests the IM connection of RongIMManager2 against a LocalApiServer that answers or ignores
 * member/getRongCloudToken. A listener records every ConnectionStatus in arrival order, and
 * checked() is the probe for a live connection. The tests cover login, logout, a missing user, a
 * token request nobody answers, and a token that only arrives after logout. Each test registers
 * the listener inside try and removes it in finally, because RongIMManager2 is reached statically
 * and a listener left behind would keep recording in later tests.
 */
package com.rendalia.tianmi.im

import com.rendalia.tianmi.im.ImTesting.connect
import com.rendalia.tianmi.im.ImTesting.idle
import com.rendalia.tianmi.im.ImTesting.signIn
import com.rendalia.tianmi.im.ImTesting.waitFor
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The IM connection of RongIMManager2: login with the server's token, the status listeners, check, logout. */
@RunWith(RobolectricTestRunner::class)
class ImConnectionTest {

    @get:Rule
    val server = LocalApiServer()

    /**
     * The last entry is the most recent status heard.
     */
    private val statuses = ArrayList<ConnectionStatus>()
    private val listener: (ConnectionStatus) -> Unit = { statuses.add(it) }

    private fun checked(): Boolean {
        // called is read as soon as check returns, so it is true only if the block ran before
        // check returned.
        var called = false
        RongIMManager2.check { called = true }
        return called
    }

    @Test
    fun loginConnectsWithTheServerTokenAndLogoutEndsIt() {
        // connect answers the token request and waits for CONNECTED before going on.
        connect(server, 1101)
        RongIMManager2.registerConnectionStatusChangedListener(listener)
        try {
            // a listener hears the current status as soon as it registers
            waitFor { statuses.lastOrNull() }
            assertEquals(ConnectionStatus.CONNECTED, statuses.last())
            assertTrue(server.requests.any { it.path == "member/getRongCloudToken" })
            assertTrue(checked())

            RongIMManager2.logout()
            // Polls until DISCONNECTED is the latest status recorded.
            waitFor { statuses.last().takeIf { it == ConnectionStatus.DISCONNECTED } }
            assertFalse(checked())
        } finally {
            RongIMManager2.unRegisterConnectionStatusChangedListener(listener)
        }
    }

    @Test
    fun noConnectionWithoutAUserOrAToken() {
        signIn(server, 1102)
        // The logout makes the test start disconnected, whatever state it found.
        RongIMManager2.logout()
        RongIMManager2.registerConnectionStatusChangedListener(listener)
        try {
            // signed out: no token is asked for
            AppUserController.set(null)
            // The idle lets the cleared user land before login reads it.
            idle()
            RongIMManager2.login()
            // Lets any request that login might send finish, so that the none check is meaningful.
            waitForReplies()
            assertFalse(server.requests.any { it.path == "member/getRongCloudToken" })

            // the token request fails (nothing answers it): the listeners hear of the disconnection
            signIn(server, 1102)
            // Cleared so that the wait sees only the statuses from this login.
            statuses.clear()
            RongIMManager2.login()
            waitFor { statuses.lastOrNull()?.takeIf { it == ConnectionStatus.DISCONNECTED } }
            assertFalse(checked())

            // a token that comes after a logout belongs to the old login and connects nobody
            server.answer("member/getRongCloudToken") {
                // The reply is held for 500 ms, so the logout below runs before the token gets
                // back.
                Thread.sleep(500)
                server.ok("""{"token":"token-1102"}""")
            }
            // Requests from here on belong to this login, so the wait looks only past this index.
            val asked = server.requests.size
            RongIMManager2.login()
            RongIMManager2.logout()
            waitFor { server.requests.drop(asked).firstOrNull { it.path == "member/getRongCloudToken" } }
            // Lets the delayed token reply be delivered before the status is checked.
            waitForReplies()
            assertEquals(ConnectionStatus.DISCONNECTED, RongIMClient.getInstance().currentConnectionStatus)
            assertFalse(checked())
        } finally {
            RongIMManager2.unRegisterConnectionStatusChangedListener(listener)
        }
    }
}
