package com.rendalia.tianmi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.OSSConfigLoader
import com.rendalia.tianmi.main.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start: App from the manifest, then the activity that the launcher intent filter names, with the
 * main looper running until the start-up config has loaded. The README's start command runs this class:
 * it prints the activity that shows and its visible texts and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherShowsItsFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        assertEquals(LauncherActivity::class.java.name, info.name)

        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch.setClassName(app, info.name)).setup().get()
        // The HttpDNS config and then the start-up check come back on other threads: the hosts file points
        // their hosts at this machine, where no server answers, so the launcher ends with its retry dialog.
        val deadline = System.currentTimeMillis() + 30_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertNotNull(OSSConfigLoader.httpDNSConfig.value)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog?.isShowing == true)

        val texts = listOf(activity.window.decorView, dialog!!.window!!.decorView).flatMap { visibleTexts(it) }
        println("activity showing: ${activity.javaClass.name}")
        println("visible texts: $texts")
        saveScreenshot(activity.window.decorView, dialog.window!!.decorView, File("target/start-screen.png"))
        assertTrue(activity is LauncherActivity && !activity.isFinishing)
        assertTrue(texts.containsAll(listOf("网络连接失败", "重试", "退出应用")))
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window with the dialog's window drawn over it, centred as the window manager places it. */
    private fun saveScreenshot(root: View, dialog: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        canvas.drawColor(0x99000000.toInt())
        canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
        dialog.draw(canvas)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
