/*
 * Tests ApiService2 through the requester that the app's start sets up, against the local API
 * server, with each test calling startApp first. One test checks the request headers and the
 * signature, and that the answer comes back parsed on the main thread. Another shows that a code
 * 4000 reply reaches onFailure and signs the user out. Another shows that a destroyed lifecycle
 * owner drops both the pending answer and any new request. The signIn helper stores a login and a
 * user and then idles, so what they post has run before a request goes out.
 */
package com.rendalia.tianmi.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.compress
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.bean.SignRewardRespInfo
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.bean.QuickMemberDetailBean
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import com.rendalia.tianmi.tools.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** ApiService2 over the requester as App.initRequester sets it up, against the local API server. */
@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {

    @get:Rule
    val server = LocalApiServer()

    /**
     * Stores a login with token "token-<id>" and a user of gender 1, then idles the looper so the
     * sign-in has fully applied before any request.
     */
    private fun signIn(id: Int) {
        LoginUtil.login(Util.fromJson("""{"id":$id,"token":"token-$id"}""", LoginDataBean::class.java)!!)
        AppUserController.set(SelfUserInfo(id = id, gender = 1))
        idle()
    }

    @Test
    fun requestCarriesTheSignedHeadersAndTheAnswerComesParsedOnTheMainThread() {
        server.startApp()
        // Echoes the memberId parameter back, so the parsed memberId proves the request carried
        // 42.
        server.answer("member/quickMemberDetail") { server.ok("""{"memberId":${it["memberId"]},"nickName":"Lan","intimacyScore":2.5}""") }
        signIn(7)
        var user: QuickMemberDetailBean? = null
        var onMainThread = false
        ApiService2.instance.quickMemberInfo("42", object : ApiRespListener<QuickMemberDetailBean?>() {
            override fun onSuccess(t: QuickMemberDetailBean?) {
                user = t
                // Records whether the callback ran on the main looper's thread.
                onMainThread = Looper.myLooper() == Looper.getMainLooper()
            }
        })
        val got = waitFor { user }
        assertEquals(Triple(42, "Lan", 2.5f), Triple(got.memberId, got.nickName, got.intimacyScore))
        assertTrue(onMainThread)

        // Header names are lowercased so the lookups do not depend on the case the client sent.
        val headers = server.requests.last { it.path == "member/quickMemberDetail" }
            .headers.mapKeys { it.key.lowercase() }
        val app = RuntimeEnvironment.getApplication()
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        assertEquals("token-7", headers["x-auth-token"])
        assertEquals(versionCode, headers["version"])
        assertEquals(app.packageName, headers["p"])
        // the rule of App.encryptionMap: "k=v" of the five entries sorted by key, joined by '&', then the mask
        val signed = listOf("p" to "com.rendalia.tianmi", "requestTime" to headers["requesttime"], "smId" to headers["smid"],
            "version" to versionCode, "x-auth-token" to "token-7").joinToString("&") { "${it.first}=${it.second}" }
        // The mask added before hashing is the package name, an underscore and the version code.
        assertEquals(md5(signed + "com.rendalia.tianmi_$versionCode"), headers["sg"])
    }

    @Test
    fun code4000ReachesOnFailureAndLogsOutKeepingTheServerMessage() {
        server.startApp()
        // A raw reply with code 4000 and a message but no data.
        server.answer("sign/querySignInfo") { """{"code":4000,"message":"账号已在别处登录","data":null}""" }
        signIn(8)
        var error: Throwable? = null
        ApiService2.instance.signQuerySignInfo(object : ApiRespListener<SignRewardRespInfo?>() {
            override fun onFailure(e: Throwable) {
                error = e
            }
        })
        // The failure is a ServerException that carries both the code and the server's message as
        // respTip.
        val serverError = waitFor { error } as ServerException
        assertEquals(4000, serverError.code)
        assertEquals("账号已在别处登录", serverError.respTip)
        // The sign-out is posted to the main looper, so it is run before its effects are checked.
        idle()
        assertEquals("账号已在别处登录", Util.spReadString("logoutTip"))
        assertFalse(LoginUtil.isLogin())
        // After the sign-out the stored token is the empty string.
        assertEquals("", LoginUtil.uToken)
    }

    @Test
    fun destroyedLifecycleDropsTheRequestAndTheAnswer() {
        server.startApp()
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        // The latch holds the querySignInfo reply back on the server for up to 10 s, until the
        // owner has been destroyed.
        val release = CountDownLatch(1)
        server.answer("sign/querySignInfo") { release.await(10, TimeUnit.SECONDS); server.ok("{}") }
        server.answer("sign/commonSignIn") { server.ok("{}") }
        var heard = false
        val listener = object : ApiRespListener<Nothing?>() {
            override fun onSuccess(t: Nothing?) { heard = true }
            override fun onFailure(e: Throwable) { heard = true }
        }
        ApiService2.newInstance(owner).signQuerySignInfo(listener)
        // Waits until the server has received the first request, so it was truly sent while the
        // owner was alive.
        waitFor { server.requests.firstOrNull { it.path == "sign/querySignInfo" } }
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // A request made for an already destroyed owner; the last assertion shows it is never
        // sent.
        ApiService2.newInstance(owner).signCommonSignIn(listener)
        release.countDown()

        // Once all replies are in, neither the late answer to the first request nor anything for
        // the second may reach the listener.
        waitForReplies()
        assertFalse(heard)
        assertTrue(server.requests.none { it.path == "sign/commonSignIn" })
    }

    /** DSL.kt's Drawable.compress, beside its request helpers. */
    @Test
    fun aResourceDrawableCompressedToAFileKeepsItsPicture() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "follow_bg.png")
        ContextCompat.getDrawable(app, R.drawable.follow_bg)!!.compress(Bitmap.CompressFormat.PNG).saveToFile(file)
        val saved = BitmapFactory.decodeFile(file.path)
        // A centre pixel with alpha 255 shows the PNG kept opaque picture content instead of
        // coming out blank.
        assertEquals(255, Color.alpha(saved.getPixel(saved.width / 2, saved.height / 2)))
    }
}
