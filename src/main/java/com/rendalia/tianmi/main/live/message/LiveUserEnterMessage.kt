/*
 * Builds an entry notice for the sender once, through TpMessageUtil: a gender and age span, a
 * space, the nickname span, then a fixed suffix.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.view.View

import com.rendalia.tianmi.triple.room.chat.TpMessageUtil
import com.rendalia.tianmi.widgets.Spanny

import org.json.JSONObject

class LiveUserEnterMessage(data: JSONObject) : LiveMessage(data) {

    private var formattedContent: CharSequence? = null

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        if(formattedContent == null) {
            val spanny = Spanny()

            // A non-null sender is required on the first call; sender!! throws otherwise.
            TpMessageUtil.appendGenderAgeSpan(context, spanny, sender!!)
            spanny.append(" ")
            TpMessageUtil.appendNickNameSpan(context = context, output = spanny, userInfo = sender)
            spanny.append(" 进入房间")

            formattedContent = spanny
        }
        return formattedContent
    }
}
