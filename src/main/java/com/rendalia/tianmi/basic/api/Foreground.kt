/*
 * Gives the activity that Activities reports on top, or null when it reports none.
 */
package com.rendalia.tianmi.basic.api

import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.basic.Activities

/**
 * The screen in front, as Activities tracks it.
 */
internal object Foreground {

    val top: FragmentActivity?
        get() = Activities.get().getTop()
}
