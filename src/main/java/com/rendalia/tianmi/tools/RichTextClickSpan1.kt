/*
 * Clickable span that TextUtil.richText puts over filled text placeholders that have a click
 * value. It underlines when info.underline is 1 and colours text with the first non-empty of
 * info.color, paoDao.color and defaultColor. On click it hands RichTextClickSpan1OnClick(info,
 * widget) to Util.runOnUIThread.
 */
package com.rendalia.tianmi.tools

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.rendalia.tianmi.bean.PaoDaoInfo

class RichTextClickSpan1
    (private val info :PaoDaoInfo, paoDao: PaoDaoInfo, defaultColor: String) : ClickableSpan() {

        // Resolved once, on first draw.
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
        Util.runOnUIThread (
            RichTextClickSpan1OnClick(info, widget))
    }
}
