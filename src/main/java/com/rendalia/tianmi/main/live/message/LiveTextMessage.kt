/*
 * Builds the body and a sender title for a text message and caches each one after it is first
 * built.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View

import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.widgets.Spanny

import org.json.JSONObject

class LiveTextMessage(data: JSONObject) : LiveMessage(data) {

    private var formattedContent: CharSequence? = null
    private var titleFormattedContent: CharSequence? = null

    private val data:JSONObject = data

    /**
     * The body is extra.text, or empty text when it is missing, with emotion markup turned into
     * drawables by EmotionHelper at 0.72 scale; it is built once, and later calls return it
     * whatever context or view they pass.
     */
    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        if(formattedContent == null) {
            val spanny = Spanny()

            spanny.append(
                EmotionHelper.replaceEmotionToDrawable(
                    SpannableStringBuilder(
                        data.optJSONObject("extra")?.optString("text", "") ?: ""
                    ), context, scale = 0.72f
                )
            )
            formattedContent = spanny
        }

        return formattedContent
    }

    /**
     * Returns null and caches nothing when there is no sender, so the title is built on the first
     * call that has one.
     */
    override fun getTitleFormattedContent(context: Context, targetView: View?): CharSequence? {
        if(sender == null) {
            return null
        }
        if (titleFormattedContent == null) {
            val spanny = Spanny()

            // Title order: the nickname and a space, then the gender and age, level and cp spans
            // from UserInfoSpanUtil.
            spanny.append(sender!!.nickName).append(" ")
            UserInfoSpanUtil.appendGenderAgeSpan(
                spanny,
                context,
                sender!!.gender,
                sender?.age,
            )

            UserInfoSpanUtil.appendLevelSpan(
                spanny,
                context,
                gender = sender!!.gender,
                memberLevel = sender!!.memberLevel,
                financeLevel = sender!!.financeLevel,
            )

            // A null cpLevel is passed as 0.
            UserInfoSpanUtil.appendCpSpan(
                spanny,
                context,
                cpNickName = sender!!.cpNickName,
                cpName = sender!!.cpName,
                cpLevel = sender!!.cpLevel ?: 0,
            )

            titleFormattedContent = spanny
        }

        return titleFormattedContent
    }
}
