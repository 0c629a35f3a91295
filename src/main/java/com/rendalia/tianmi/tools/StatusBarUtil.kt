package com.rendalia.tianmi.tools

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat

/**
 * Status bar handling shared by the activities.
 */
object StatusBarUtil {

    /**
     * Lays the content out behind a transparent status bar with dark icons, and reports the status
     * bar inset to ViewUtil.systemWindowInsetsTop so that screens can pad their top bars.
     */
    @Suppress("DEPRECATION")
    fun highApiEffects(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
            ViewUtil.updateSystemWindowInsetsTop(insets.systemWindowInsetTop)
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }
}
