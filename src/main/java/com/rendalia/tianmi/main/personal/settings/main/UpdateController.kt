/*
 * Starts the version check: logs the current version and the calling class, then hands userClick
 * to AppUpdateUtil.
 */
package com.rendalia.tianmi.main.personal.settings.main

import android.content.Context
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.tools.Util

/**
 * The "版本更新" entry of the settings screen.
 */
object UpdateController {

    fun tryUpdateApp(context: Context, currentVersionName: String, userClick: Boolean) {
        Util.log("UpdateController tryUpdateApp current $currentVersionName from ${context.javaClass.simpleName}")
        AppUpdateUtil.getAppVersionInfo(userClick)
    }
}
