/*
 * A single function that measures a nickname with the given paint and shortens it only when it is
 * too wide; a null name becomes empty.
 */
package com.rendalia.tianmi.main.personal.profile

import android.graphics.Paint
import android.text.TextUtils
import android.text.TextPaint

/**
 * Fits a nickname into the room a row leaves for it.
 */
object NickNameUtil {

    /**
     * The nickname, cut and ended with "…" when it is wider than maxWidth pixels in paint.
     */
    fun calc(maxWidth: Int, nickName: String?, paint: Paint): String {
        val name = nickName ?: ""
        // A maxWidth of 0 or less means no limit, and the full name is returned.
        if (maxWidth <= 0 || paint.measureText(name) <= maxWidth) return name
        // TextUtils.ellipsize takes a TextPaint, so a plain Paint is copied into a new one.
        val textPaint = paint as? TextPaint ?: TextPaint(paint)
        return TextUtils.ellipsize(name, textPaint, maxWidth.toFloat(), TextUtils.TruncateAt.END).toString()
    }
}
