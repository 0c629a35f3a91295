/*
 * Foreground colour span fixed to MENTION_COLOR. It carries atUserBean so that code finding the
 * span in the text can recover which member it marks.
 */
package com.rendalia.tianmi.widgets

import android.content.Context
import android.text.style.ForegroundColorSpan
import com.rendalia.tianmi.bean.conversation.AtUserBean

/**
 * Colours an "@name" mention in the message input; atUserBean holds the member and the span's
 * place in the text.
 */
class LDSpan(context: Context, val atUserBean: AtUserBean) : ForegroundColorSpan(MENTION_COLOR) {

    private companion object {
        const val MENTION_COLOR = 0xFF4A90E2.toInt()
    }
}
