/*
 * Shows a policy-consent dialog whose text mixes plain strings with four linked spans. A Builder
 * stores the context and an optional click callback in Params, and create() then sizes the window,
 * inflates the layout, fills the policy text and wires both buttons; show() is just
 * create().show(). Confirming dismisses the dialog and calls the callback with which set to 1.
 * Cancelling dismisses it and calls Activities.get().finishAll(), since back presses and outside
 * touches cannot close this dialog.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny

class PolicyDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    class Builder(context: Context) {
        private val p = Params()

        init {
            p.mContext = context
        }

        fun show() {
            create().show()
        }

        fun setCallback(callback: DialogInterface.OnClickListener): Builder {
            p.callback = callback
            return this
        }

        fun create(): PolicyDialog {
            val dialog = PolicyDialog(p.mContext, R.style.Theme_Light_NoTitle_Dialog)

            // Rounds density to the nearest whole number, so 2.75 becomes 3 and the 40 * dp side
            // padding is 120 px; a density of 1.5 rounds up to 2.
            val dp = (p.mContext.resources.displayMetrics.density + 0.5f).toInt()
            dialog.window?.run {
                decorView.setPadding(40 * dp, 0, 40 * dp, 0)

                val lp: WindowManager.LayoutParams = attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes = lp
            }

            val view = LayoutInflater.from(p.mContext).inflate(R.layout.dialog_policy, null)

            view.findViewById<TextView>(R.id.messageText).run {
                initPolicyText(this)
            }

            view.findViewById<View>(R.id.cancel).setOnClickListener {
                Tracker.onClick(it)
                dialog.dismiss()
                Activities.get().finishAll()
            }

            view.findViewById<View>(R.id.confirm).setOnClickListener {
                Tracker.onClick(it)
                dialog.dismiss()
                p.callback?.onClick(dialog, 1)
            }

            dialog.setContentView(view)
            // canCancel is a val fixed at false, so back presses and outside taps never close this
            // dialog and only the two buttons do.
            dialog.setCanceledOnTouchOutside(p.canCancel)
            dialog.setCancelable(p.canCancel)

            return dialog
        }

        /**
         * Appends text1, link1, text2, link2, text3, then link1, text2 and link2 again with
         * different span objects, and finally a closing text.
         */
        private fun initPolicyText(policyView: TextView) {
            val policyText = Spanny()
            policyText.append(Util.getString(R.string.policy_text1))
            policyText.append(Util.getString(R.string.policy_url1), PolicyLinkSpan1())
            policyText.append(Util.getString(R.string.policy_text2))
            policyText.append(Util.getString(R.string.policy_url2), PolicyLinkSpan2())

            policyText.append(Util.getString(R.string.policy_text3))
            policyText.append(Util.getString(R.string.policy_url1), PolicyLinkSpan3())
            policyText.append(Util.getString(R.string.policy_text2))
            policyText.append(Util.getString(R.string.policy_url2), PolicyLinkSpan4())
            // A non-empty keyPolicyText4 from AppConfigs replaces the closing resource string; an
            // empty value falls back to policy_text4.
            if(AppConfigs.get().keyPolicyText4.isNotEmpty()){
                policyText.append(AppConfigs.get().keyPolicyText4)
            }else{
                policyText.append(Util.getString(R.string.policy_text4))
            }

            policyView.run {
                text = policyText
                // Without LinkMovementMethod the TextView does not pass taps on to clickable
                // spans.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        private class Params {
            lateinit var mContext: Context

            var callback: DialogInterface.OnClickListener? = null
            val canCancel = false
        }
    }

}
