/*
 * Forwards to CloseFriendActivity.start and does nothing when the context is null.
 */
package com.rendalia.tianmi.main.closefriend

import android.content.Context

/**
 * Entry of the close friends from the message page. CloseFriendActivity is that page (the grid of
 * close friends), so this entry opens it.
 */
object CloseFriendHomeActivity {

    fun start(context: Context?) {
        context ?: return
        CloseFriendActivity.start(context)
    }
}
