/*
 * Checks the update dialog shown at start when the server offers a newer version. The update is
 * optional when the offered minimum is 0 and forced when the minimum equals the offered version.
 * startWithUpdate signs out, scripts the start answers, resets AppUpdateUtil's status and
 * launches. It then finds the dialog by its description text.
 */
package com.rendalia.tianmi.personal

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.OSSConfigLoader
import com.rendalia.tianmi.login.dialogWith
import com.rendalia.tianmi.login.idle
import com.rendalia.tianmi.login.launch
import com.rendalia.tianmi.login.signedOut
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.testing.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start-up check for a newer version of the app and its update dialog. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @get:Rule
    val server = LocalApiServer()

    @After
    fun end() = signedOut()

    /** Starts the app while the server offers version 99999, which [minVersion] or newer must run. */
    private fun startWithUpdate(minVersion: Int): Dialog {
        // Starts from nobody signed in, so a skipped update ends on the sign-in screen.
        signedOut()
        server.answerStart()
        server.answer("version/startInitSys") {
            server.ok("""{"versionInfoDto":{"versionNum":99999,"versionMinNum":$minVersion,"versionDesc":"修复了已知问题",
                "versionUrl":"https://cdn.example/update/app-99999.apk"},"pureBagFlag":0}""")
        }
        // The check runs once a process, when the config has come; a later test runs it as a new start would.
        val checkedBefore = OSSConfigLoader.httpDNSConfig.value != null
        AppUpdateUtil.loadConfigStatus.value = false
        launch()
        if (checkedBefore) AppUpdateUtil.launcherCheck()
        return dialogWith("修复了已知问题")
    }

    @Test
    fun anOptionalUpdateSkippedLetsTheStartGoOn() {
        // With a minimum of 0 the cancel button shows, and skipping lets the start go on to
        // sign-in.
        val dialog = startWithUpdate(minVersion = 0)
        val cancel = dialog.findViewById<View>(R.id.txtVersionUpdateCancel)
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        idle()
        started(LoginTypesActivity::class.java)
    }

    @Test
    fun aForcedUpdateStaysAndDownloadsThePackage() {
        // The package path answers with text that is not a package; the test only needs the
        // download to start.
        server.answer("update/app-99999.apk") { "not an apk" }
        val dialog = startWithUpdate(minVersion = 99999)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.txtVersionUpdateCancel).visibility)
        // After a full back press, down and up, and an idle, the forced dialog still shows and
        // loadConfigStatus stays false.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertTrue(dialog.isShowing)
        assertEquals(false, AppUpdateUtil.loadConfigStatus.value)

        dialog.findViewById<View>(R.id.txtVersionUpdateConfirm).performClick()
        // Confirming requests the package from the local server and shows the progress bar.
        until { server.requests.any { it.path == "update/app-99999.apk" } }
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.progressBar).visibility)
    }
}
