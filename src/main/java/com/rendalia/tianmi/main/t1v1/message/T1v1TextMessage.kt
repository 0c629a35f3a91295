/*
 * Builds a chat line once, at construction: the sender's nickname and a colon, then the text with
 * emotion codes swapped for drawables, both in the bubble text color. The cached result is
 * returned on every render.
 */
package com.rendalia.tianmi.main.t1v1.message

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny

import org.json.JSONObject

class T1v1TextMessage constructor(data: JSONObject) : T1v1Message(data) {

    private val text: String
    /**
     * Exposed for outside readers, and empty when the payload has none.
     */
    val bubbleUrl9: String
    private val bubbleTextColor: String

    private val formattedContent: CharSequence

    init {
        text = data.optString("text") ?: ""
        bubbleUrl9 = data.optString("bubbleUrl9") ?: ""
        // An empty or absent bubbleTextColor falls back to white, #FFFFFF.
        bubbleTextColor = data.optString("bubbleTextColor").run {
            if (this.isEmpty()) {
                "#FFFFFF"
            } else {
                this
            }
        }

        formattedContent = Spanny().apply {
            append("${sender?.nickName}: ", ForegroundColorSpan(Util.getColor(bubbleTextColor)))

            val textContent =
                EmotionHelper.replaceEmotionToDrawable(
                    SpannableStringBuilder(text),
                    Util.appContext,
                    scale = 1.2f * 0.6f
                )
            append(textContent, ForegroundColorSpan(Util.getColor(bubbleTextColor)))
        }
    }

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        return formattedContent
    }
}
