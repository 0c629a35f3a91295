/*
 * Renders a score as centred pink text with two spans: the integer part at 28dp in bold, and the
 * two truncated decimals plus ℃ at 16dp. The init block sets 0, so the view shows 0.00℃ until a
 * score arrives.
 */
package com.rendalia.tianmi.main.closefriend

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.rendalia.tianmi.tools.Util
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The intimacy score of a relationship, e.g. "23.21℃": the whole part large and bold, the
 * decimals and unit smaller.
 */
class ScoreView2321 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(0xFFFF5C8D.toInt())
        setScore(0f)
    }

    fun setScore(score: Float) {
        // Converting through the float's string avoids binary float noise. RoundingMode.DOWN
        // truncates rather than rounds, so 23.219 shows as 23.21.
        val value = BigDecimal(score.toString()).setScale(2, RoundingMode.DOWN)
        val whole = value.toBigInteger().toString()
        // With scale 2 the plain string always contains a '.'. For example, 5f becomes 5.00,
        // giving whole "5" and fraction "00".
        val fraction = value.toPlainString().substringAfter('.', "00")
        val text = SpannableStringBuilder()
        text.append(whole)
        text.setSpan(AbsoluteSizeSpan(Util.dpToPx(28)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = text.length
        text.append(".").append(fraction).append("℃")
        text.setSpan(AbsoluteSizeSpan(Util.dpToPx(16)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(text)
    }
}
