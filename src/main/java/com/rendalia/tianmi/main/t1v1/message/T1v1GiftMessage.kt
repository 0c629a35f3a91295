/*
 * Builds a gift notice once, at construction: gender badge, nickname, gift name in amber, a 16dp
 * web image of the gift, and the amount. The same text is reused on every render, and only the
 * image span's target view is updated.
 */
package com.rendalia.tianmi.main.t1v1.message

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.View

import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.WebImageSpan

import org.json.JSONObject

class T1v1GiftMessage constructor(data: JSONObject) : T1v1Message(data) {

    val gift: PrivateGiftMessage

    private val webImageSpan: WebImageSpan
    private val formattedContent: CharSequence

    init {
        val jsonStr = data.optJSONObject("gift")?.toString() ?: "{}"
        gift = gson.fromJson(jsonStr, PrivateGiftMessage::class.java)

        webImageSpan = WebImageSpan(null, gift.giftImgUrl ?: "", Util.dpToPx(16), Util.dpToPx(16))
        formattedContent = Spanny().apply {
            // The payload must hold a user object, because sender!! throws when it is absent.
            T1v1MessageUtil.appendGenderSpan(Util.appContext, this, sender!!)
            append(" ")
            T1v1MessageUtil.appendNickNameSpan(this, sender)

            append(" 送出 ")
            append("${gift.giftName} ", ForegroundColorSpan(Util.getColor("#FFBB33")))
            append("[giftIcon]", webImageSpan)
            append(" x${gift.giftAmount}")
        }
    }

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        // Points the shared image span at the view now showing this text, then returns the cached
        // content.
        webImageSpan.updateTargetView(targetView)
        return formattedContent
    }
}
