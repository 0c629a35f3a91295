/*
 * Holds one Gson-parsed TV message and turns it into styled text for a TextView.
 * getFormattedContent builds the text once through buildFormattedContent and caches it in
 * formattedContent. Later calls reuse the cached spans and only point each WebImageSpan at the new
 * view. parseColor wraps every colour string.
 */
package com.rendalia.tianmi.bean.tv

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.WebImageSpan
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TVDataBean(
    @SerializedName("color")
    val color: String?,
    @SerializedName("content")
    val content: String,
    @SerializedName("lockShow")
    val lockShow: Int,
    @SerializedName("params")
    val params: List<Param>?,
    @SerializedName("profilePicture")
    val profilePicture: String,
    @SerializedName("showTime")
    val showTime: Long,
) {
    @Expose
    private var formattedContent: CharSequence? = null

    data class Param(
        @SerializedName("color")
        val color: String?,
        @SerializedName("content")
        val content: String?
    )

    /**
     * Later calls don't rebuild, so text cut to fit the first view's paint keeps that length; only
     * image spans are rebound.
     */
    fun getFormattedContent(targetView: TextView):CharSequence{
        if (formattedContent == null) {
            formattedContent = buildFormattedContent(targetView)
        } else {
            val spannable = formattedContent as Spannable
            val spans = spannable.getSpans(0, spannable.length, WebImageSpan::class.java)
            spans?.forEach {
                it.updateTargetView(targetView)
            }
        }
        return formattedContent!!
    }

    private fun buildFormattedContent(targetView: TextView): Spannable {
        val spannableString = SpannableStringBuilder(content)
        // 设置默认文字颜色
        spannableString.setSpan(
            ForegroundColorSpan(parseColor(color ?: "#FFFFFF")),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        var start = 0

        // Each param takes the earliest placeholder left after start: "[xx]" takes text and
        // "[xxx]" takes an image. A param with neither left does nothing. For example, "Hi [xx]
        // sent [xxx]" with two params: the first finds text at 3 before the image at 13, and the
        // second finds only the image.
        params?.forEach { param ->
            val indexOfText = spannableString.indexOf("[xx]", start)
            val indexOfImage = spannableString.indexOf("[xxx]", start)

            if (indexOfText != -1 && (indexOfImage > indexOfText || indexOfImage == -1)) {
                // 处理纯文字
                val ellipsized = TextUtil.ellipsizeText(param.content ?: "", targetView.paint, (targetView.paint.textSize * 6).toInt())
                // Replaces the 4-char "[xx]" with text cut to about six text sizes wide, then
                // moves start past the inserted text.
                spannableString.replace(indexOfText, indexOfText + 4, ellipsized)
                start = indexOfText + ellipsized.length
                var contentColor = param.color ?: color ?: "#FFFFFF"
                spannableString.setSpan(
                    ForegroundColorSpan(parseColor(contentColor)),
                    indexOfText,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (indexOfImage != -1) {
                // 处理图片 Span
                start = indexOfImage + 5
                // The 5-char "[xxx]" stays in the text, and the 12dp image span is drawn over it.
                val webImageSpan = WebImageSpan(
                    targetView,
                    param.content ?: "",
                    Util.dpToPx(12),
                    Util.dpToPx(12)
                )
                spannableString.setSpan(
                    webImageSpan,
                    indexOfImage,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return spannableString
    }

    /**
     * Bad colour strings yield 0 instead of throwing.
     */
    private fun parseColor(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Throwable) {
            0
        }
    }
}
