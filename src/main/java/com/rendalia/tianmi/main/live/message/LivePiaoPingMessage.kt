/*
 * Turns the message's extra object into two styled texts, a main one and a right-hand one, each a
 * template whose "[xx]" and "[xxx]" markers are filled from a parameter list. Gson maps extra into
 * piaoPingData once. getFormattedContent and getRightFormattedContent build their text on the
 * first call, through buildPiaoPingContent or rightContent, and cache it. Later calls only hand
 * the view they receive to the cached WebImageSpans. Both builders run the same placeholder walk
 * and differ only in which content, colour and params fields of piaoPingData they read.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.WebImageSpan
import com.rendalia.tianmi.widgets.runing.PiaoPingInfo

import org.json.JSONObject

class LivePiaoPingMessage(data: JSONObject) : LiveMessage(data) {


    /**
     * Cached result of buildPiaoPingContent; while piaoPingData.content is null it stays null and
     * is rebuilt on every call.
     */
    private var formattedContent: CharSequence? = null

    /**
     * Right-hand counterpart of formattedContent, cached from rightContent with the same null
     * behaviour.
     */
    private var rightFormattedContent: CharSequence? = null

    /**
     * The text marker "[xx]" cannot match inside "[xxx]", because the fourth character there is x,
     * not ], so the two searches never match the same marker.
     */
    private val textPlaceholder = "[xx]"
    private val imagePlaceholder = "[xxx]"
    /**
     * Fallback used when neither the param nor the template supplies a colour; always passed
     * through parseColor.
     */
    private val defaultColor = "#FFFFFF"
    private val data: JSONObject = data
    /**
     * Parsed from extra, or from "{}" when extra is absent, so a message without extra still
     * yields an instance rather than null.
     */
    val piaoPingData: PiaoPingInfo =
        gson.fromJson(
            data.optJSONObject("extra")?.toString() ?: "{}",
            PiaoPingInfo::class.java
        )


    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        // The Spannable cast in the else branch holds because both builders return a
        // SpannableStringBuilder.
        if (formattedContent == null) {
            formattedContent =  buildPiaoPingContent(targetView);
        } else {
            (formattedContent as Spannable)?.getSpans(
                0,
                formattedContent!!.length,
                WebImageSpan::class.java
            )?.forEach {
                // The cached text is reused across views, so each image span is given the current
                // targetView instead of the text being rebuilt.
                it.updateTargetView(targetView)
            }
        }
        return formattedContent
    }

     /**
      * Same caching and view rebinding as getFormattedContent, applied to the text built by
      * rightContent.
      */
     fun getRightFormattedContent(
        context: Context,
        targetView: View?
    ): CharSequence? {
        if (rightFormattedContent == null) {
            rightFormattedContent = rightContent(targetView)
        } else {
            (rightFormattedContent as Spannable)?.getSpans(
                0,
                rightFormattedContent!!.length,
                WebImageSpan::class.java
            )?.forEach {
                it.updateTargetView(targetView)
            }
        }
        return rightFormattedContent
    }

    /**
     * Mirrors buildPiaoPingContent but reads rightContent, rightColor and rightParams; returns
     * null when rightContent is null.
     */
    private fun rightContent(targetView: View?): Spannable? {
        val content = piaoPingData.rightContent
            ?: return null

        val builder = SpannableStringBuilder(content)
        // Base colour over the whole template; each param's span is added on top of it afterwards.
        builder.setSpan(
            ForegroundColorSpan(parseColor(piaoPingData.rightColor ?: defaultColor)), 0,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Where the next search starts, so each param takes the first marker after the one the
        // previous param used.
        var previousIndex = 0
        piaoPingData.rightParams.forEach { info ->
            val textPlaceholderIndex = builder.indexOf(textPlaceholder, previousIndex)
            val imagePlaceholderIndex = builder.indexOf(imagePlaceholder, previousIndex)

            // Takes whichever marker comes first. Example: "Hi [xx] sent [xxx]" with two params;
            // the text index 3 beats the image index 13, "[xx]" becomes "Bob" and previousIndex is
            // 6; the second param then finds no text marker and takes the image marker at 12.
            if (textPlaceholderIndex != -1 && (textPlaceholderIndex < imagePlaceholderIndex || imagePlaceholderIndex == -1)) {
                //占位2
                val content = info.content ?: ""
                // The placeholder is replaced by the text, so the span ends at textPlaceholderIndex
                // plus the text length. Null content leaves an empty span.
                builder.replace(textPlaceholderIndex, textPlaceholderIndex + textPlaceholder.length, content)
                val end = textPlaceholderIndex + content.length
                previousIndex = end
                // Params with no click value get a plain colour span; params with one get a
                // ClickableSpan drawn in the same colour.
                builder.setSpan(
                    if (info.click.isNullOrEmpty()) {
                        ForegroundColorSpan(
                            parseColor(info.color ?: piaoPingData.rightColor ?: defaultColor)
                        )
                    } else
                        object : ClickableSpan() {
                            /**
                             * Resolved on first draw rather than when the span is created.
                             */
                            private val color: Int by lazy {
                                parseColor(info.color ?: piaoPingData.rightColor ?: defaultColor)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // Clears the underline and link colour that super.updateDrawState
                                // applies, so clickable text looks like the rest of the line apart
                                // from its colour.
                                ds.isUnderlineText = false
                                ds.color = color
                            }

                            override fun onClick(widget: View) {
                                // The click runs the param's clickAction on the clicked widget,
                                // handed to Util.runOnUIThread.
                                Util.runOnUIThread { info.clickAction(widget) }
                            }
                        },
                    textPlaceholderIndex,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (imagePlaceholderIndex != -1) {
                //占位3
                val content = info.content ?: ""

                // Unlike the text marker, "[xxx]" stays in the text and the image span covers its
                // five characters, so the indexes of later markers do not shift.
                val end = imagePlaceholderIndex + imagePlaceholder.length
                previousIndex = end
                builder.setSpan(
                    WebImageSpan(
                        targetView,
                        content, Util.dpToPx(12), Util.dpToPx(12)
                    ),
                    imagePlaceholderIndex,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return builder
    }

    /**
     * Returns null when content is null. Each param fills the next marker; a param with no marker
     * left is skipped, and a marker with no param left stays as literal text.
     */
    private fun buildPiaoPingContent(targetView: View?): Spannable? {
        val content = piaoPingData.content
            ?: return null

        val builder = SpannableStringBuilder(content)
        builder.setSpan(
            ForegroundColorSpan(parseColor(piaoPingData.color ?: defaultColor)), 0,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        var previousIndex = 0
        piaoPingData.params.forEach { info ->
            val textPlaceholderIndex = builder.indexOf(textPlaceholder, previousIndex)
            val imagePlaceholderIndex = builder.indexOf(imagePlaceholder, previousIndex)

            if (textPlaceholderIndex != -1 && (textPlaceholderIndex < imagePlaceholderIndex || imagePlaceholderIndex == -1)) {
                //占位2
                val content = info.content ?: ""
                // The replacement shifts the text after the marker by content.length minus 4, so
                // the span end is measured from the inserted text, not from the old marker.
                builder.replace(textPlaceholderIndex, textPlaceholderIndex + textPlaceholder.length, content)
                val end = textPlaceholderIndex + content.length
                previousIndex = end
                builder.setSpan(
                    if (info.click.isNullOrEmpty()) {
                        ForegroundColorSpan(
                            parseColor(info.color ?: piaoPingData.color ?: defaultColor)
                        )
                    } else
                        object : ClickableSpan() {
                            private val color: Int by lazy {
                                parseColor(info.color ?: piaoPingData.color ?: defaultColor)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.color = color
                            }

                            override fun onClick(widget: View) {
                                Util.runOnUIThread { info.clickAction(widget) }
                            }
                        },
                    textPlaceholderIndex,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (imagePlaceholderIndex != -1) {
                //占位3
                val content = info.content ?: ""

                val end = imagePlaceholderIndex + imagePlaceholder.length
                previousIndex = end
                // info.content and targetView go to WebImageSpan, sized by Util.dpToPx(12) on both
                // sides.
                builder.setSpan(
                    WebImageSpan(
                        targetView,
                        content, Util.dpToPx(12), Util.dpToPx(12)
                    ),
                    imagePlaceholderIndex,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return builder
    }

    /**
     * Returns 0, a fully transparent ARGB value, whenever Color.parseColor throws, so a malformed
     * colour string renders its range transparent instead of throwing.
     */
    private fun parseColor(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Throwable) {
            0
        }
    }


}
