/*
 * Shows the rule page in a dialog. The WebView gets a fixed height of 420dp, and show loads the
 * URL, opens the dialog and then narrows the window to 5/6 of the screen width.
 */
package com.rendalia.tianmi.main.hd.invitation

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.tools.Util

/**
 * The invitation rules, a web page shown in a dialog.
 */
class InvitationRuleDialog(context: Context) : AppCompatDialog(context) {

    private val webView = WebView(context).apply {
        // With a WebViewClient set, links open inside this WebView instead of being handed to a
        // browser.
        webViewClient = WebViewClient()
    }

    init {
        setCanceledOnTouchOutside(true)
        setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(420)))
    }

    fun show(ruleUrl: String) {
        webView.loadUrl(ruleUrl)
        show()
        // The width is applied after show() so it acts on the shown window; on a 1080px-wide
        // screen it is 900px.
        window?.setLayout(Util.screenWidth * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
