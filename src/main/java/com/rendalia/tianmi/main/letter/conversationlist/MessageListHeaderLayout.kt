/*
 * Stacks its header rows vertically and gives itself full width and wrap-content height in init,
 * so a parent that adds it without layout params still sizes it that way.
 */
package com.rendalia.tianmi.main.letter.conversationlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Header of the conversation list; the rows added to it (such as the system message row) stack
 * vertically.
 */
class MessageListHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
