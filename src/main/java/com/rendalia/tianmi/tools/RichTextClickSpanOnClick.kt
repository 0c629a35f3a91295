package com.rendalia.tianmi.tools

import android.view.View
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.main.live.message.LiveMessageUtil

/**
 * Click of a text item of a running-banner message: runs the item's click action.
 */
internal class RichTextClickSpan1OnClick(private val info: PaoDaoInfo, private val widget: View) : () -> Unit {
    override fun invoke() {
        LiveMessageUtil.handleClick(info.click, widget)
    }
}

/**
 * Click of an image item of a running-banner message: runs the item's click action.
 */
internal class RichTextClickSpan2OnClick(private val info: PaoDaoInfo, private val widget: View) : () -> Unit {
    override fun invoke() {
        LiveMessageUtil.handleClick(info.click, widget)
    }
}
