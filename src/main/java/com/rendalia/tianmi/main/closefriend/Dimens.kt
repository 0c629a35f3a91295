package com.rendalia.tianmi.main.closefriend

import com.rendalia.tianmi.tools.Util

/**
 * This many dp in pixels, e.g. 8.dp2px.
 */
val Int.dp2px: Int
    get() = Util.dpToPx(this)
