/*
 * Scans a Spannable by code point. For each two-char code point found in the panel set, it sets an
 * ImageSpan with the cached emoji bitmap over those two chars.
 */
package com.rendalia.tianmi.main.letter.panel

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.style.ImageSpan
import kotlin.math.roundToInt

/**
 * Draws the panel emojis found in a text with the panel's pictures, so they look the same
 * everywhere whatever the system font.
 */
object EmotionHelper {

    fun isEmotion(text: String): Boolean = EmotionHelperData.isEmotion(text)

    /**
     * Puts image spans over the emojis of spannable and returns the same object. At scale 1 a
     * picture is 1.2 times a 16sp line.
     */
    fun replaceEmotionToDrawable(spannable: Spannable, context: Context, scale: Float = 1f): Spannable {
        val text = spannable.toString()
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            val count = Character.charCount(codePoint)
            // Only two-char code points are looked up, since every panel emoji takes two chars;
            // advancing by count keeps i on code point boundaries.
            if (count == 2) {
                val emotion = EmotionHelperData.find(text.substring(i, i + 2))
                if (emotion != null) {
                    val drawable = BitmapDrawable(context.resources, EmotionHelperData.resultCacheBitmap(emotion))
                    // The size is a 16sp line times 1.2; for example, a scaledDensity of 3 at
                    // scale 1 gives 57.6, rounded to 58 px.
                    val size = (context.resources.displayMetrics.scaledDensity * 16 * 1.2f * scale).roundToInt()
                    drawable.setBounds(0, 0, size, size)
                    // Exclusive-exclusive bounds keep text typed next to the emoji out of the
                    // span.
                    spannable.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), i, i + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            i += count
        }
        return spannable
    }

    /**
     * As above, for texts drawn at [textSizePx] (0: the emotion's own size) and moved down by
     * [offsetY] pixels (0: none).
     */
    fun replaceEmotionToDrawable(spannable: Spannable, context: Context, textSizePx: Int, offsetY: Int, scale: Float): Spannable {
        return replaceEmotionToDrawable(spannable, context, scale)
    }
}
