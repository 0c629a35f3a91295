/*
 * A ClickableSpan whose subclasses decide only privacy. When privacy is true, WebJSActivity opens
 * urlPrivacyAgreement with the privacy title. When it is false, it opens urlPlatformConvention
 * with the convention title. Spans 1 and 3 give false, and spans 2 and 4 give true.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.tools.Util

/**
 * Links of the policy dialog text: policy_url1 opens the platform convention, policy_url2 the
 * privacy agreement.
 */
abstract class PolicyLinkSpan : ClickableSpan() {

    /**
     * Read on each click, so each subclass sets it as a constant.
     */
    abstract val privacy: Boolean

    override fun onClick(widget: View) {
        if (privacy) {
            WebJSActivity.start(widget.context, Constants.urlPrivacyAgreement, Util.getString(R.string.privacy_title))
        } else {
            WebJSActivity.start(widget.context, Constants.urlPlatformConvention, Util.getString(R.string.txt_setting_community_convention))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the link color and the underline first. Both are then replaced, with the
        // primary color and no underline.
        super.updateDrawState(ds)
        ds.color = Util.getColor(R.color.primary)
        ds.isUnderlineText = false
    }
}

class PolicyLinkSpan1 : PolicyLinkSpan() {
    override val privacy = false
}

class PolicyLinkSpan2 : PolicyLinkSpan() {
    override val privacy = true
}

class PolicyLinkSpan3 : PolicyLinkSpan() {
    override val privacy = false
}

class PolicyLinkSpan4 : PolicyLinkSpan() {
    override val privacy = true
}
