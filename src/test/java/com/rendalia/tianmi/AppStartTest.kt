/*
 * Boots the app under Robolectric against a local API server with no user signed in. It resolves
 * the launcher activity through the package manager and builds it. Then it waits until the
 * launcher starts another screen, and checks that screen and that the launcher is finishing.
 * Finally it builds the started screen, drains the main looper, and prints what it shows.
 */
package com.rendalia.tianmi

import com.rendalia.tianmi.testing.waitOnMainLooper
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start: App from the manifest, then the activity that the launcher intent filter names, with the
 * main looper running until the start-up config has loaded. The README's start command runs this class:
 * it prints the activity that shows and its visible texts and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The server exists for each test, so answers set in one test do not reach another.
     */
    @get:Rule
    val server = LocalApiServer()

    @Test
    fun startShowsTheFirstScreen() {
        server.answerStart()
        LoginUtil.clearUserSpInfo() // no one signed in, whatever ran before in this JVM
        val app = RuntimeEnvironment.getApplication() as App
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity answers the launcher intent.
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        assertEquals(LauncherActivity::class.java.name, info.name)

        @Suppress("UNCHECKED_CAST")
        val launcher = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch.setClassName(app, info.name)).setup().get()
        // The HttpDNS config and the start-up check come back on other threads; with no one logged in the
        // launcher then opens the sign-in screen and finishes.
        val next = waitFor { shadowOf(launcher).nextStartedActivity }
        assertEquals(LoginTypesActivity::class.java.name, next.component?.className)
        assertTrue(launcher.isFinishing)

        val shown = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        // Runs everything queued on the main looper, so work the screen posted is done before its
        // texts and pixels are read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = visibleTexts(shown.window.decorView)
        println("activity showing: ${shown.javaClass.name}")
        println("visible texts: $texts")
        saveScreenshot(shown.window.decorView, File("target/start-screen.png"))
    }

    /**
     * Forwards to waitOnMainLooper with a 30-second default and clockMoves set to false, and
     * returns the first non-null value.
     */
    private fun <T : Any> waitFor(seconds: Int = 30, value: () -> T?): T = waitOnMainLooper(seconds, clockMoves = false, value)

    /**
     * A hidden view drops its whole subtree. Blank texts are left out. A TextView is not descended
     * into, while any other ViewGroup is searched in child order.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun saveScreenshot(root: View, file: File) {
        // createBitmap rejects a width or height of 0, which an unmeasured view has, so both are
        // at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
