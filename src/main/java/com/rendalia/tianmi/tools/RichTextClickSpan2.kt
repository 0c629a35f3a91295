/*
 * Works like RichTextClickSpan1, but clicks go to RichTextClickSpan2OnClick, and TextUtil.richText
 * attaches it over image placeholders that have a click value. Colour is the first non-empty of
 * info.color, paoDao.color and defaultColor, read once on first draw.
 */
package com.rendalia.tianmi.tools

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.rendalia.tianmi.bean.PaoDaoInfo

class RichTextClickSpan2 (private val info :PaoDaoInfo, paoDao: PaoDaoInfo, defaultColor: String) : ClickableSpan() {

    private val color: Int by lazy {
        if (!info.color.isNullOrEmpty()) {
            Util.getColor(info.color)
        } else if (!paoDao.color.isNullOrEmpty()) {
            Util.getColor(paoDao.color)
        } else {
            Util.getColor(defaultColor)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = info.underline == 1
        ds.color = color
    }

    override fun onClick(widget: View) {
        Util.runOnUIThread(RichTextClickSpan2OnClick(info, widget))
    }
}
