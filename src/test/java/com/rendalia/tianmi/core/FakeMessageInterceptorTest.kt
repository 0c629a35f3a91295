/*
 * Calls FakeMessageInterceptor.instance directly on hand-built Message objects, where onIntercept
 * returning false lets a message through and true drops it. Each test starts the app and signs in
 * as user 7, since private notices are signed with the signed-in user as receiver. sign()
 * recomputes the expected sign, and a dropped forged notice is expected to send a feedback/report
 * request. Config-dependent cases set INTERCEPTOR_MESSAGES and reset AppConfigs afterwards.
 */
package com.rendalia.tianmi.core

import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.template.CommonTextMessage
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.sdk.rong.FakeMessageInterceptor
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.tools.AppConfigs
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandMessage
import io.rong.message.TextMessage
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The IM's first interceptor: server notices carry noticeStr and a sign made by the rule of
 * checkMessageNative (MD5 of "noticeStr=..&receiverId=..&senderId=.."), recomputed here.
 */
@RunWith(RobolectricTestRunner::class)
class FakeMessageInterceptorTest {

    @get:Rule
    val server = LocalApiServer()

    private val interceptor = FakeMessageInterceptor.instance

    private fun signedIn(id: Int) {
        server.startApp()
        // The user id set here becomes the receiverId that private notice signs must use.
        AppUserController.set(SelfUserInfo(id = id, gender = 1))
        idle()
    }

    /**
     * For example, sign("n1", "7", "99") is the MD5 of "noticeStr=n1&receiverId=7&senderId=99".
     */
    private fun sign(notice: String, receiver: String, sender: String) = md5("noticeStr=$notice&receiverId=$receiver&senderId=$sender")

    private fun received(sender: String, type: ConversationType, target: String, objectName: String, content: MessageContent) =
        Message().apply {
            senderUserId = sender
            conversationType = type
            targetId = target
            this.objectName = objectName
            this.content = content
        }

    /**
     * putOpt skips null values, so text(null, null) carries neither noticeStr nor sign.
     */
    private fun text(notice: String?, sign: String?) = TextMessage.obtain("hi").apply {
        extra = JSONObject().putOpt("noticeStr", notice).putOpt("sign", sign).toString()
    }

    /**
     * The same notice fields, but inside the message's own content JSON instead of an extra.
     */
    private fun commonText(notice: String?, sign: String?) =
        CommonTextMessage(JSONObject().put("content", "hi").putOpt("noticeStr", notice).putOpt("sign", sign).toString().toByteArray())

    @Test
    fun genuineNoticesPassAndForgedOnesAreDroppedAndReported() {
        signedIn(7)
        server.answer("feedback/report") { server.ok("null") }
        // a private notice is signed for this user as receiver, a group one for the group
        assertFalse(interceptor.onIntercept(received("99", ConversationType.PRIVATE, "99", "RC:TxtMsg", text("n1", sign("n1", "7", "99")))))
        assertFalse(interceptor.onIntercept(received("99", ConversationType.GROUP, "g5", "app:commonText", commonText("n2", sign("n2", "g5", "99")))))

        // Signed with 99 as receiver instead of the signed-in 7, so the check fails, the message
        // is dropped and a report is sent.
        assertTrue(interceptor.onIntercept(received("99", ConversationType.PRIVATE, "99", "RC:TxtMsg", text("n1", sign("n1", "99", "99")))))
        waitFor { server.requests.firstOrNull { it.path == "feedback/report" } }
    }

    @Test
    fun ownMessagesPassUnsignedListedOrUncheckedOnesDoNot() {
        signedIn(7)
        // The listed object names that the following cases are checked against.
        server.answerStart("INTERCEPTOR_MESSAGES" to "app:bannedTip,app:bannedNotice")
        AppUpdateUtil.launcherCheck()
        waitFor { AppConfigs.get().interceptorMessages }
        try {
            // The user's own message of a listed type passes even without a sign.
            assertFalse(interceptor.onIntercept(received("7", ConversationType.PRIVATE, "99", "app:bannedNotice", commonText(null, null))))
            // A noticeStr without a sign is dropped.
            assertTrue(interceptor.onIntercept(received("99", ConversationType.PRIVATE, "99", "app:commonText", commonText("n3", null))))
            // A listed type from someone else is dropped even when its sign is correct.
            assertTrue(interceptor.onIntercept(received("99", ConversationType.PRIVATE, "99", "app:bannedNotice", commonText("n3", sign("n3", "7", "99")))))

            // The data field holds the method as JSON text, inside the command's JSON.
            fun command(method: String) = CommandMessage(JSONObject().put("name", "cmd").put("data", JSONObject().put("method", method).toString()).toString().toByteArray())
            assertTrue(interceptor.onIntercept(received("99", ConversationType.PRIVATE, "99", "RC:CmdMsg", command("app:exec"))))
            assertFalse(interceptor.onIntercept(received("99", ConversationType.PRIVATE, "99", "RC:CmdMsg", command("app:openPage"))))
        } finally {
            AppConfigs.get().setup(null)
        }
    }
}
