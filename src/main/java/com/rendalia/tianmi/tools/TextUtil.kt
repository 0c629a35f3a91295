/*
 * Text-layout helpers for TextPaint-measured text. ellipsizeText trims text to a pixel width and
 * appends "...". layoutText inserts newlines so each line fits, running the binary-style search
 * dichotomyFindEndIndex once per line. richText turns a PaoDaoInfo template into a styled
 * Spannable: it fills each [xx] text placeholder and covers each [xxx] image placeholder with
 * spans taken from params in order. Spannable input keeps its spans through trimming and wrapping;
 * plain input comes back as plain text.
 */
package com.rendalia.tianmi.tools

import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.widgets.WebImageSpan

object TextUtil {
    private const val ELLIPSIZE = "..."

    /**
     * Finds the end index of the longest run from startIndex whose measured width is at most
     * viewWidth. It guesses one em per character (viewWidth / textSize) and steps forward while
     * the run fits and back while it is too wide. The step is halved each time the direction
     * flips, until the step reaches 0 or the end passes the text. Example with 25 px characters,
     * textSize 30 and width 300: ends 10 fits, 20, 15 and 10 follow, then 12, 14 and 13, and 12
     * fits, so it returns 12.
     */
    private fun dichotomyFindEndIndex(
        text: CharSequence,
        startIndex: Int,
        viewWidth: Int,
        paint: TextPaint
    ): Int {
        var length = (viewWidth / paint.textSize).toInt()
        var endIndex = startIndex + length
        // A guess reaching the text's end is clamped; the loop then never runs and text.length is
        // returned without measuring.
        if (endIndex - text.length > 0) {
            length -= endIndex - text.length
            endIndex = text.length
        }
        var find = -1
        while (length != 0 && endIndex < text.length) {
            val layoutLength = Layout.getDesiredWidth(text, startIndex, endIndex, paint)
            if (layoutLength > viewWidth) {
                if (find == 1) {
                    length /= 2
                }
                endIndex -= length
                find = 0
            } else {
                if (find == 0) {
                    length /= 2
                }
                endIndex += length
                find = 1
            }
        }
        return if (find == 0) {
            // The search ended on a backward step, so endIndex still marks a run measured too
            // wide; one character less is returned.
            endIndex - 1
        } else {
            endIndex
        }
    }

    /**
     * Returns source if it fits. Otherwise it tries prefixes one character shorter each pass,
     * starting at length - 1, until the prefix plus "..." fits. Example: ten 20 px characters,
     * "..." at 15 px and a target of 150 give 9 (195), 8, 7, then 6 (135), which is kept. If even
     * one character plus "..." is too wide, source comes back untrimmed.
     */
    fun ellipsizeText(source: CharSequence, paint: TextPaint, targetWidth: Int): CharSequence {
        val layoutWidth = Layout.getDesiredWidth(source, paint)
        if (layoutWidth <= targetWidth) {
            return source
        }
        val ellipsizeLength: Float = paint.measureText(ELLIPSIZE)
        var i = source.length - 1
        while (i > 0) {
            if (Layout.getDesiredWidth(source, 0, i, paint) + ellipsizeLength <= targetWidth) {
                val result = source.subSequence(0, i)
                // subSequence of a SpannableStringBuilder is a new builder, so the append only
                // changes the copy. Other Spannables are rebuilt and returned as SpannableString
                // so their spans survive.
                if (result is Spannable) {
                    if (result is SpannableStringBuilder) {
                        result.append(ELLIPSIZE)
                        return result
                    } else {
                        val newResult = SpannableStringBuilder(result)
                        newResult.append(ELLIPSIZE)
                        return SpannableString.valueOf(newResult)
                    }
                }
                return source.subSequence(0, i).toString() + ELLIPSIZE
            }
            i--
        }
        return source
    }

    /**
     * Returns null when paoDao has no content. The whole text first gets paoDao's colour (else
     * defaultColor) and its typeface style. Each params item then fills the next placeholder after
     * the previous one, using whichever of [xx] (4 chars) or [xxx] (5 chars) comes first. An item
     * with no placeholder left adds nothing. The result passes through
     * EmotionHelper.replaceEmotionToDrawable.
     */
    fun richText(
        paoDao: PaoDaoInfo,
        targetView: View?,
        defaultColor: String = "#FFFFFF",
        imageSize: Int = Util.dpToPx(17),
        isVerticalCenter:Boolean = false
    ): Spannable? {
        if (paoDao.content == null) {
            return null
        }
        val spannableStringBuilder = SpannableStringBuilder(paoDao.content)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                parseContentColor(
                    null,
                    paoDao.color,
                    defaultColor
                )
            ), 0, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            StyleSpan(paoDao.typeFaceStyle), 0, spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        paoDao.params?.also {
            var contentFindIndex = 0
            it.forEach { item ->
                val contentFind = spannableStringBuilder.indexOf("[xx]", contentFindIndex)
                val emotionFind = spannableStringBuilder.indexOf("[xxx]", contentFindIndex)
                when {
                    contentFind != -1 && (contentFind < emotionFind || emotionFind == -1) -> {
                        val text = item.content ?: ""
                        spannableStringBuilder.replace(contentFind, contentFind + 4, item.content ?: "")
                        // Searching resumes after the inserted text, so a placeholder inside
                        // item.content is never filled by a later item.
                        contentFindIndex = contentFind + text.length
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(parseContentColor(item.color, paoDao.color, defaultColor)),
                            contentFind, contentFindIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableStringBuilder.setSpan(
                            StyleSpan(item.typeFaceStyle), contentFind, contentFindIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // A plain underline is added only for text that is not clickable;
                        // RichTextClickSpan1 sets its own underline from item.underline.
                        if (item.underline != null && item.underline == 1) {
                            if (item.click.isNullOrEmpty()) {
                                spannableStringBuilder.setSpan(
                                    UnderlineSpan(), contentFind, contentFindIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        if (!item.click.isNullOrEmpty()) {
                            spannableStringBuilder.setSpan(
                                RichTextClickSpan1(item, paoDao, defaultColor), contentFind, contentFindIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // The five placeholder characters stay in the text and WebImageSpan draws over
                    // them.
                    emotionFind != -1 -> {
                        contentFindIndex = emotionFind + 5
                        // Keeps the item's aspect ratio at height imageSize; for example, w 40, h
                        // 20 and imageSize 51 give 102.
                        val width = if(item.w != null && item.h != null) (item.w *1.0f /item.h * imageSize).toInt()
                        else imageSize
                        val span = WebImageSpan(
                            targetView,
                            item.content ?: "",
                            width,
                            imageSize,
                            isVerticalCenter
                        )
                        spannableStringBuilder.setSpan(
                            span,
                            emotionFind,
                            contentFindIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        if (!item.click.isNullOrEmpty()) {
                            spannableStringBuilder.setSpan(
                                RichTextClickSpan2(item,paoDao,defaultColor), emotionFind, contentFindIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }
        return EmotionHelper.replaceEmotionToDrawable(spannableStringBuilder, Util.getAppContext())
    }

    /**
     * Returns the first non-empty of the item colour, the paoDao colour and defaultColor, resolved
     * through Util.getColor.
     */
    private fun parseContentColor(contentColor: String?, backgroundColor: String?, defaultColor: String): Int {
        return if (!contentColor.isNullOrEmpty()) {
            Util.getColor(contentColor)
        } else if (!backgroundColor.isNullOrEmpty()) {
            Util.getColor(backgroundColor)
        } else {
            Util.getColor(defaultColor)
        }
    }

    /**
     * Returns source if it fits. Otherwise it wraps the text against viewWidth minus a third of
     * the text size (300 - 30/3 = 290 px). Spannable input is copied into a SpannableStringBuilder
     * so its spans survive; plain input goes into a StringBuilder.
     */
    fun layoutText(source: CharSequence, paint: TextPaint, viewWidth: Int): CharSequence {
        val layoutWidth = Layout.getDesiredWidth(source, paint)
        if (layoutWidth <= viewWidth) {
            return source
        }
        val approximateWidth = (viewWidth - paint.textSize / 3.0f).toInt()
        val result = if (source is Spannable) {
            SpannableStringBuilder(source)
        } else {
            StringBuilder(source)
        }
        var startIndex = 0
        while (true) {
            val index = dichotomyFindEndIndex(result, startIndex, approximateWidth, paint)
            if (index >= result.length) {
                break
            }
            if (result is SpannableStringBuilder) {
                // The newline goes before the last character that fit, so that character starts
                // the next line, at index.
                result.insert(index - 1, "\n")
            } else {
                (result as StringBuilder).insert(index - 1, "\n")
            }
            startIndex = index
        }
        return result
    }
}
