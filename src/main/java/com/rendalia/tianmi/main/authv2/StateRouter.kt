/*
 * Picks the screen for a verification step from the destination key and the cached self info.
 */
package com.rendalia.tianmi.main.authv2

import android.content.Context
import com.rendalia.tianmi.tools.Util

/**
 * Opens the screen of a verification step according to its state.
 */
object StateRouter {

    /**
     * Destination key that callers pass as dest.
     */
    const val DEST_V2_AUTH_REAL_PERSON = "v2AuthRealPerson"

    fun route(context: Context, dest: String) {
        // Any other destination matches no branch and opens nothing.
        when (dest) {
            // Not yet submitted: take the photo; otherwise show where the check stands.
            DEST_V2_AUTH_REAL_PERSON -> if (Util.self().realPersonStatus == 0) {
                RealPersonAuthActivity.to(context)
            } else {
                RealPersonAuthResultActivity.start(context)
            }
        }
    }
}
