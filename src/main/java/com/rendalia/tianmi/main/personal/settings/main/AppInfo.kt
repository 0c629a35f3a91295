/*
 * Holds the installed build's version name, read once from BuildConfig.
 */
package com.rendalia.tianmi.main.personal.settings.main

import com.rendalia.tianmi.BuildConfig

/**
 * Version of the installed build, as shown and checked by the settings screen.
 */
object AppInfo {
    val verName: String = BuildConfig.VERSION_NAME
}
