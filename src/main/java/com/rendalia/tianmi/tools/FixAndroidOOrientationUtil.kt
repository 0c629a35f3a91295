/*
 * On Android 8.0 (API 26) only, checks whether an activity's window theme is translucent or
 * floating using a hidden framework method. If so, it sets the activity's private
 * `mActivityInfo.screenOrientation` to unspecified through reflection. Any reflection failure is
 * swallowed, so the result is false and nothing changes.
 */
package com.rendalia.tianmi.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import androidx.fragment.app.FragmentActivity

object FixAndroidOOrientationUtil {

    /**
     * Invoked as `FixAndroidOOrientationUtil(activity)`; it only changes anything when the check
     * below returns true.
     */
    operator fun invoke(activity: FragmentActivity) {
        if (needFixAndroidOreoOrientationBug(activity)) {
            fixAndroidOreoOrientation(activity)
        }
    }

    private fun fixAndroidOreoOrientation(activity: FragmentActivity) {
        runCatching {
            val activityInfoField = Activity::class.java.getDeclaredField("mActivityInfo")
            activityInfoField.isAccessible = true
            val activityInfo = activityInfoField.get(activity) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    @SuppressLint("PrivateApi")
    private fun needFixAndroidOreoOrientationBug(activity: FragmentActivity): Boolean {
        // Android O 上检查 Activity 是否透明或悬浮
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            try {
                // Reads the internal `Window` styleable attribute set so the activity's theme
                // values can be passed to the hidden `isTranslucentOrFloating`, which is static
                // and so invoked with a null receiver.
                val windowStyleable = Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
                val ta = activity.obtainStyledAttributes(windowStyleable)
                val isTranslucentOrFloating = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                isTranslucentOrFloating.isAccessible = true
                val result = isTranslucentOrFloating.invoke(null, ta) as Boolean
                ta.recycle()
                return result
            } catch (e: Throwable) {
            }
        }
        return false
    }
}
