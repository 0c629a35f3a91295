/*
 * Vibrates the device once. From Android O on it uses a one-shot VibrationEffect; on older
 * versions it uses the duration call.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object ShakeUtil {

    /**
     * Vibrates once for [milliseconds]. Devices without a vibrator are left alone.
     */
    fun vibrator(context: Context, milliseconds: Long) {
        // Returns quietly when the service is missing or is not a Vibrator.
        val vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) {
            return
        }
        // Any exception, such as a SecurityException when the VIBRATE permission is missing, is
        // printed and swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(milliseconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
