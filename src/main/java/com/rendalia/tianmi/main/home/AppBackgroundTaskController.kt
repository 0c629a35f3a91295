/*
 * Decides when to show the background-running prompt. inBackground records the time the app left
 * the foreground. outBackground runs three checks on return: time away, battery permission and the
 * last day a reminder was shown. If all pass, it posts showAppBackgroundEvent. An observer then
 * calls showBackgroundTaskDialog, which records today's date and shows the prompt, and
 * clearShowAppBackgroundEvent resets the event to null.
 */
package com.rendalia.tianmi.main.home

import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.permission.PermissionUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * For girls: calls that arrive while the app sleeps in the background are missed. After a stay
 * in the background of at least APP_BACKGROUND_TIP_TIME seconds, the home screen asks (at most once a day) to let the app run in
 * the background, i.e. to ignore battery optimizations.
 */
object AppBackgroundTaskController {

    private const val SP_KEY_LAST_REMIND_DAY = "sp_app_background_remind_day"

    val showAppBackgroundEvent = MutableLiveData<Any?>()

    /**
     * 0 means no background time is recorded; outBackground always resets it, so a return without
     * a matching inBackground never triggers the prompt.
     */
    private var backgroundSince = 0L

    fun inBackground() {
        backgroundSince = System.currentTimeMillis()
    }

    fun outBackground() {
        // With a configured time of 300, the limit is 300000 ms, so returning after 200 seconds
        // posts nothing.
        val since = backgroundSince
        backgroundSince = 0L
        // APP_BACKGROUND_TIP_TIME is in seconds.
        if (since <= 0L || System.currentTimeMillis() - since < AppConfigs.get().appBackgroundTipTime * 1000L) return
        if (PermissionUtil.hasBatteryPermission(Util.appContext)) return
        // The check compares date strings, so at most one prompt a day. The date is written only
        // when the dialog is shown, not when the event is posted.
        if (Util.spReadString(SP_KEY_LAST_REMIND_DAY) == today()) return
        showAppBackgroundEvent.value = Any()
    }

    fun clearShowAppBackgroundEvent() {
        showAppBackgroundEvent.value = null
    }

    fun showBackgroundTaskDialog(activity: FragmentActivity) {
        if (activity.isFinishing) return
        // Today's date is stored before the dialog appears, so any later event on the same day is
        // blocked even if the user ignores the dialog.
        Util.spWrite(SP_KEY_LAST_REMIND_DAY, today())
        AlertDialog.Builder(activity)
            .setTitle("允许后台运行")
            .setMessage("应用退到后台后可能收不到通话邀请，请允许应用在后台运行，以免错过来电。")
            .setNegativeButton("暂不") { _, _ -> }
            .setPositiveButton("去设置") { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The battery-optimization request is made only on Android 6.0 (M) and above,
                    // which is where battery optimization exists.
                    PermissionUtil.ignoreBatteryOptimization(activity)
                }
            }
            .create()
            .show()
    }

    /**
     * The date is formatted as yyyyMMdd in the device time zone, so the day changes at local
     * midnight.
     */
    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
}
