/*
 * Shows a payment sheet that starts hidden, appears when setPayData is called and hides again when
 * constraintLayout is tapped. setPayData stores the chosen item, then fills the price, the bean
 * count and a clickable agreement line. The Alipay and WeChat buttons first require the agreement
 * checkbox to be checked. They then hand the stored item to the listener set through setListener.
 * With no item or no listener stored, a button does nothing after that check.
 */
package com.rendalia.tianmi.main.wallet.widgets

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.bean.wallet.RechargeBean.RechargeItemBean
import com.rendalia.tianmi.databinding.RechagePayViewBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * 充值中心支付页面
 */
class RechargePayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = RechagePayViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var rechargeItemBean: RechargeItemBean? = null
    private var listener: ItemClickListener? = null

    init {
        visibility = View.GONE
        binding.rechargeAgreementCheckbox.setOnClickListener { }
        binding.constraintLayout.setOnClickCallback {
            visibility = View.GONE
        }
        binding.aliPayButton.setOnClickCallback {
            // Both pay buttons share this gate: an unchecked agreement shows a toast and returns
            // before the item or the listener is looked at.
            if (binding.rechargeAgreementCheckbox.isChecked.not()) {
                Util.showToast(R.string.recharge_agreement_hint)
                return@setOnClickCallback
            }
            rechargeItemBean?.let {
                listener?.goAliPay(it)
            }
        }
        binding.wechatPayButton.setOnClickCallback {
            if (binding.rechargeAgreementCheckbox.isChecked.not()) {
                Util.showToast(R.string.recharge_agreement_hint)
                return@setOnClickCallback
            }
            rechargeItemBean?.let {
                listener?.goWechatPay(it)
            }
        }
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    /**
     * The pay buttons act only on a non-null stored item, so they stay inert until this has been
     * called; each call also rebuilds the agreement span.
     */
    fun setPayData(data: RechargeItemBean) {
        rechargeItemBean = data
        initViews()
    }

    private fun initViews() {
        visibility = View.VISIBLE
        rechargeItemBean?.let { data ->
            binding.payPrice.text =
                Util.getAppContext().getString(R.string._yuan, "${FormatCoinsUtil.format(data.money)}")

            // Example: buyAmount 60 with giftAmount 6 gives "60+6甜豆", while giftAmount 0 gives
            // "60甜豆".
            val givenTianDou = if (data.giftAmount > 0) "+${data.giftAmount}甜豆" else "甜豆"
            binding.douCount.text = "${data.buyAmount}$givenTianDou"

            // The span runs from index 7 to the end of the localized agreement string, so only
            // that tail opens the agreement page. setSpan throws if the string is shorter than 7
            // characters.
            val agreementText =
                SpannableString(Util.getAppContext().getString(R.string.recharge_agreement))
            agreementText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebJSActivity.start(
                        widget.context,
                        Constants.urlRechargeAgreement,
                        Util.getAppContext().getString(R.string.web_recharge_agreement)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Draws the link in the primary color without the default underline.
                    ds.color = Util.getColor(R.color.primary)
                    ds.isUnderlineText = false
                }
            }, 7, agreementText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.rechargeAgreementCheckbox.text = agreementText
            // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
            // highlight keeps the tapped text from being tinted.
            binding.rechargeAgreementCheckbox.movementMethod = LinkMovementMethod.getInstance()
            binding.rechargeAgreementCheckbox.highlightColor = Color.TRANSPARENT
        }
    }


    /**
     * Receives the item being paid for, with one method for each payment button.
     */
    interface ItemClickListener {
        fun goAliPay(rechargeItemBean: RechargeItemBean)
        fun goWechatPay(rechargeItemBean: RechargeItemBean)
    }
}
