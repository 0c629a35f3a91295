/*
 * Pairs each settings web page with its URL and title.
 */
package com.rendalia.tianmi.main.personal.settings.main

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.tools.Util

/**
 * The settings screen's web pages: the anti-harassment rules (part of the platform convention)
 * and the user agreement.
 */
enum class WebViewExtra(private val urlProvider: () -> String, private val titleRes: Int) {
    fangsaorao({ Constants.urlPlatformConvention }, R.string.txt_setting_community_convention),
    agreement({ Constants.urlPrivacyAgreement }, R.string.privacy_title);

    /**
     * Evaluated on every read, so it returns the value Constants holds at that moment, not the one
     * it held when the enum was created.
     */
    val url: String get() = urlProvider()
    /**
     * Resolved from the string resource on every read.
     */
    val title: String get() = Util.getString(titleRes)
}

/**
 * The settings screen opens its pages in the app's web activity.
 */
typealias WebViewActivity1 = WebJSActivity
