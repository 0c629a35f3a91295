/*
 * Holds the fixed panel emoji code points and lazily derives three things from them: the bean
 * list, a hash set of their strings for quick membership checks, and one bitmap per emoji. find
 * checks the set first and only then searches the list. resultCacheBitmap draws a missing bitmap
 * and stores it, keyed by code point.
 */
package com.rendalia.tianmi.main.letter.panel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.LruCache
import com.rendalia.tianmi.bean.EmotionBean
import com.rendalia.tianmi.tools.Util

/**
 * The emoji set of the emotion panels (all outside the BMP, so each is two chars in a String) and
 * their pictures, drawn once from the system emoji font and cached.
 */
object EmotionHelperData {

    private val emotionCodePoints = intArrayOf(
        0x1F600, 0x1F601, 0x1F602, 0x1F923, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
        0x1F609, 0x1F60A, 0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F617, 0x1F619,
        0x1F61A, 0x1F642, 0x1F917, 0x1F929, 0x1F914, 0x1F928, 0x1F610, 0x1F611,
        0x1F636, 0x1F644, 0x1F60F, 0x1F623, 0x1F625, 0x1F62E, 0x1F910, 0x1F62F,
        0x1F62A, 0x1F62B, 0x1F634, 0x1F60C, 0x1F61B, 0x1F61C, 0x1F61D, 0x1F924,
        0x1F612, 0x1F613, 0x1F614, 0x1F615, 0x1F643, 0x1F911, 0x1F632, 0x1F641,
        0x1F616, 0x1F61E, 0x1F61F, 0x1F624, 0x1F622, 0x1F62D, 0x1F626, 0x1F627,
        0x1F628, 0x1F629, 0x1F92F, 0x1F62C, 0x1F630, 0x1F631, 0x1F633, 0x1F92A,
        0x1F635, 0x1F621, 0x1F620, 0x1F92C, 0x1F637, 0x1F912, 0x1F915, 0x1F922,
        0x1F92E, 0x1F927, 0x1F607, 0x1F920, 0x1F921, 0x1F925, 0x1F92B, 0x1F92D,
        0x1F9D0, 0x1F913, 0x1F608, 0x1F47F, 0x1F479, 0x1F47A, 0x1F480, 0x1F47B,
        0x1F47D, 0x1F916, 0x1F4A9, 0x1F63A, 0x1F638, 0x1F639, 0x1F63B, 0x1F63C,
        0x1F63D, 0x1F640, 0x1F63F, 0x1F63E, 0x1F648, 0x1F649, 0x1F64A, 0x1F44D,
        0x1F44E, 0x1F44C, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F44B, 0x1F91D, 0x1F48B,
        0x1F495, 0x1F496, 0x1F494, 0x1F339, 0x1F940, 0x1F381, 0x1F382, 0x1F389,
    )

    private val dataList: List<EmotionBean> by lazy {
        // Each bean gets the code point and its lowercase hex text, with no 0x prefix.
        emotionCodePoints.map { EmotionBean(it, Integer.toHexString(it)) }
    }

    private val emotionStrings: Set<String> by lazy {
        dataList.map { it.emotionString }.toHashSet()
    }

    private val bitmapSize by lazy { Util.dpToPx(28) }

    /**
     * The cache counts entries, and 160 is more than the 120 code points above, so no bitmap is
     * evicted once drawn.
     */
    private val cache = LruCache<Int, Bitmap>(160)

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The glyph is 80% of the bitmap side, which leaves a margin.
            textSize = bitmapSize * 0.8f
            textAlign = Paint.Align.CENTER
        }
    }

    fun getEmotionDataList(): List<EmotionBean> = dataList

    fun isEmotion(text: String): Boolean = emotionStrings.contains(text)

    fun resultCacheBitmap(emotionBean: EmotionBean): Bitmap {
        cache.get(emotionBean.emotionInt)?.let { return it }
        val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val fm = paint.fontMetrics
        // Centres the glyph vertically. Ascent is negative, so with a side of 84, an ascent of -62
        // and a descent of 16, the baseline is 42 + 23 = 65.
        val baseline = bitmapSize / 2f - (fm.ascent + fm.descent) / 2f
        canvas.drawText(emotionBean.emotionString, bitmapSize / 2f, baseline, paint)
        cache.put(emotionBean.emotionInt, bitmap)
        return bitmap
    }

    /**
     * The set check limits the linear search to actual emoji strings.
     */
    fun find(text: String): EmotionBean? = if (isEmotion(text)) dataList.firstOrNull { it.emotionString == text } else null
}
