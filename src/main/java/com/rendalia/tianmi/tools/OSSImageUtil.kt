/*
 * Converts dp to pixels, parses color strings and builds image-processing query URLs, each with a
 * small in-memory cache kept for the life of the object. The Int dp conversion and the URL builder
 * remember every result, while color parsing caches only successful parses.
 */
package com.rendalia.tianmi.tools

import android.content.Context
import android.graphics.Color
import android.util.LruCache
import android.util.SparseIntArray
import android.util.TypedValue

object OSSImageUtil {

    fun dp2px(dpValue: Int) = dp2px(dpValue, Util.appContext)

    private val dps = SparseIntArray()
    /**
     * The cache is checked first. SparseIntArray returns 0 for a missing key, so a value that
     * converts to 0 or less is computed again on every call. The key is the dp value alone, so the
     * first context's density fixes the cached result; at density 2.0, 13 dp gives 26 px.
     */
    fun dp2px(dpValue: Int, context: Context): Int {
        var value = dps[dpValue]
        if (value > 0) {
            return value
        }
        value = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue.toFloat(),
                context.resources.displayMetrics).toInt()
        dps.put(dpValue, value)
        return value
    }

    fun dp2px(dpValue: Float):Float{
        if (dpValue == 0f) return 0f
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                Util.appContext.resources.displayMetrics)
    }

    private val colors = LruCache<String, Int>(100)
    fun getColor(color: String): Int {
        // A string that fails to parse is logged and returns TRANSPARENT without being cached, so
        // it is parsed and logged again next time.
        return colors[color] ?: run {
            try {
                Color.parseColor(color).apply {
                    colors.put(color, this)
                }
            } catch (e: Exception) {
                Util.log("getColor error color is $color")
                e.printStackTrace()
                Color.TRANSPARENT
            }
        }
    }



    private val thumbnails = LruCache<String, String>(100)
    /**
     * iopcmd : 操作指令，convert为格式转换，thumbnail为缩略图
     * dst    : 生成目标文件名称(后缀)。
     * type   :
     *    0：等比例缩放，缩略图大于指定宽高时，对原图做等比例缩放。
     *    1：等比例缩放，强制更改图片大小/收缩图片大小。
     *    2：居中裁减(缩略后会裁减，并居中显示图片，多余的图片部分会被截掉。)
     *    3：等比例缩放，缩略图大于指定宽高时，对原图做等比例缩放(这个方式转存的jpg质量高些)。
     *    4：GIF，只缩放GIF的第一帧。
     *    5.缩放大小，缩略图大于指定宽高，对原图做等比例缩放。
     *    8.最长边等比例缩放(同0)(长边和指定宽或高(之前两个)一样，才能缩略)。
     *    9.最短边等比例缩放(短边和指定宽或高(之前两个)一样，才能缩略)。
     * Q      : 缩略图质量的百分比。
     */
    fun thumbnail(url: String?, width: Int, height: Int = width, quality: Int = 75, type: Int = 8, format: String? = null): String? {
        if (url == null || url.isEmpty())
            return url
        // format is not part of the key, so a cached URL is returned whatever format a later call
        // passes.
        val key = "$url-$width-$height-$quality-$type"
        var thumbnail = thumbnails[key]
        if (thumbnail != null && thumbnail.isNotEmpty()) {
            return thumbnail
        }

        // Zero width and height mean format conversion only. Otherwise a thumbnail command follows
        // the '|': for example, a.png with width 100 gives
        // a.png?iopcmd=convert&dst=png&Q=75|iopcmd=thumbnail&type=8&width=100&height=100.
        thumbnail = if (width == 0 && height == 0)
            "$url?iopcmd=convert&dst=${format ?: url.dst()}&Q=$quality"
        else
            "$url?iopcmd=convert&dst=${format ?: url.dst()}&Q=$quality|iopcmd=thumbnail&type=$type&width=$width&height=$height"
        thumbnails.put(key, thumbnail)
        return thumbnail
    }

    private fun String.dst()
            = when (substring(lastIndexOf(".") + 1)) {
        "png" -> "png"
        "jpg" -> "jpg"
        "jpeg" -> "jpeg"
        else -> "webp"
    }
}
