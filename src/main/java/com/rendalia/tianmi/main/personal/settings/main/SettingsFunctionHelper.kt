/*
 * Counts logo taps in process-wide state and opens the environment dialog on the seventh tap of an
 * unbroken run.
 */
package com.rendalia.tianmi.main.personal.settings.main

import androidx.fragment.app.FragmentManager

/**
 * Hidden entry to the environment switch: seven taps on the logo, each within a second of the
 * previous one, open SwitchEnvironmentDialogFragment.
 */
object SettingsFunctionHelper {

    private const val TAPS = 7
    private const val TAP_INTERVAL = 1000L

    private var taps = 0
    private var lastTapTime = 0L

    fun switchLE(fragmentManager: FragmentManager) {
        val now = System.currentTimeMillis()
        // A gap of at most 1000 ms continues the run and a longer gap starts a new one. Since
        // lastTapTime starts at 0, the first tap counts as 1. Taps at 0, 900 and 2100 ms give 1,
        // 2, 1.
        taps = if (now - lastTapTime <= TAP_INTERVAL) taps + 1 else 1
        lastTapTime = now
        if (taps >= TAPS) {
            // Reset, so the next run needs seven taps again.
            taps = 0
            SwitchEnvironmentDialogFragment.newInstance().show(fragmentManager)
        }
    }
}
