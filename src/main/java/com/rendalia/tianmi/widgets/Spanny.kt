/*
 * Chainable text builder: each append returns this, and the form that takes spans places them over
 * exactly the characters just added.
 */
package com.rendalia.tianmi.widgets

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * SpannableStringBuilder whose appends chain and take the spans that cover the appended text.
 */
class Spanny(text: CharSequence? = "") : SpannableStringBuilder(text ?: "") {

    /**
     * A null text appends nothing.
     */
    override fun append(text: CharSequence?): Spanny {
        super.append(text ?: "")
        return this
    }

    /**
     * Appends text with every span in spans set over it, e.g. a colour and a size together.
     */
    fun append(text: CharSequence?, vararg spans: Any): Spanny {
        val start = length
        super.append(text ?: "")
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends out of these spans. For example, appending
        // "ab" and then "cd" with a span covers positions 2 to 4 only.
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}
