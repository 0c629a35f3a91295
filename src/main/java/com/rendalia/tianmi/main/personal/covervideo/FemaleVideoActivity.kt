/*
 * A start helper, not an activity. A null context does nothing. Any other context opens
 * NewCoverVideoActivity with true as its second argument.
 */
package com.rendalia.tianmi.main.personal.covervideo

import android.content.Context
import com.rendalia.tianmi.main.videocover.NewCoverVideoActivity

/**
 * The cover video settings of a girl: her cover videos, to add, delete and reorder. That is
 * NewCoverVideoActivity in edit mode.
 */
object FemaleVideoActivity {

    fun start(context: Context?) {
        context ?: return
        NewCoverVideoActivity.start(context, true)
    }
}
