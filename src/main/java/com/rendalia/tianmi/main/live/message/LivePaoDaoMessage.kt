/*
 * Turns a live message's "extra" object into a PaoDaoInfo and renders it as rich text. The text is
 * built once and cached, and later calls only rebind its image spans to the view now showing it.
 */
package com.rendalia.tianmi.main.live.message

import android.content.Context
import android.text.Spannable
import android.view.View
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.WebImageSpan
import org.json.JSONObject

class LivePaoDaoMessage(data: JSONObject) : LiveMessage(data) {

    /**
     * A missing "extra" is parsed as "{}", which gives a PaoDaoInfo whose null content makes the
     * rendered text null.
     */
    val paoDao = gson.fromJson(data.optJSONObject("extra")?.toString() ?: "{}", PaoDaoInfo::class.java)

    private val defaultColor = "#FFFFFF"

    private var formattedContent: CharSequence? = null

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        if (formattedContent == null) {
            formattedContent = createRichText(targetView)
        }else {
            (formattedContent as Spannable).getSpans(0, formattedContent!!.length, WebImageSpan::class.java).forEach {
                it.updateTargetView(targetView)
            }
        }
        return formattedContent
    }

    private fun createRichText(targetView: View?): Spannable? {
        // Returning null leaves the cache empty, so every later call tries to build the text
        // again.
        if (paoDao.content == null) return null
        return TextUtil.richText(paoDao, targetView, defaultColor, Util.dpToPx(17))
    }

}
