/*
 * Lets the user withdraw from one of two balance sets, chosen by the "type" extra: type 0 uses the
 * gold and cash balances, and type 1 uses the gift balances. onCreate sets the layout, then
 * initView wires up the amount field, the two payout-method buttons and the withdraw and exchange
 * buttons. initData then observes AppUserController.userBalance and asks for a refresh. The
 * selected state of the payout buttons is the only record of the chosen method. The withdraw click
 * reads it, together with the entered amount and type, to call withDrawApply.
 */
package com.rendalia.tianmi.main.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.ActivityWithdrawBinding
import com.rendalia.tianmi.main.authv2.AuthBindV2Activity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.wallet.puregirl.PureGirlEarningsActivity
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class WithdrawActivity : PureBaseActivity() {

    companion object {
        /**
         * Routes by Util.self().withdrawVersion: 0 opens this screen with type 0, 1 opens
         * PureGirlEarningsActivity, and any other value opens nothing because the when has no else
         * branch.
         */
        fun to(context: Context) {
            when (Util.self().withdrawVersion) {
                0 -> {
                    start(context, 0)
                }
                1 -> {
                    PureGirlEarningsActivity.start(context)
                }
            }
        }

        /**
         * The type passed here is read back once by the lazy type property, which falls back to 0
         * when the extra is missing.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        ActivityWithdrawBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * Only 0 and 1 change what initData displays; any other value leaves those fields as the
     * layout sets them, but it is still sent with withdraw and exchange requests.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the press effect that initView added to the same two buttons.
        PressEffectUtil.removePressEffect(binding.withdrawButton, binding.exchangeButton)
    }

    private fun initView() {
        binding.ivBack.setOnClickCallback {
            onBackPressed()
        }

        // Posted so the focus request runs after the view has been attached and laid out.
        binding.requestFocus.post {
            binding.requestFocus.requestFocus()
        }

        binding.detailButton.setOnClickCallback {
            WalletDetailsActivity.to(this)
        }

        binding.withdrawMoney.apply {
            // Copies the filters the field already has, so WithdrawMoneyInputFilter is appended to
            // them rather than replacing them.
            val filters = filters.toMutableList()
            filters.add(WithdrawMoneyInputFilter())
            setFilters(filters.toTypedArray())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Bold only while the field holds text, so the hint stays in normal weight.
                override fun afterTextChanged(s: Editable?) {
                    paint.isFakeBoldText = text.isNotEmpty()
                }

            })
            setOnFocusChangeListener { v, hasFocus ->
                Tracker.onFocusChange(v, hasFocus)
                // Clears the hint while the field is focused and restores it on blur, so an empty
                // focused field shows nothing.
                hint = if (hasFocus) {
                    ""
                } else {
                    getString(R.string.input_withdraw_money_hint)
                }
            }
        }

        binding.aliPayButton.setOnClickCallback {
            val userBalance = AppUserController.userBalance.value
            // A balance that has not loaded yet (null) counts as unbound and opens the Alipay bind
            // screen. Otherwise Alipay is selected and the bank card is deselected, so at most one
            // method is selected.
            if (userBalance?.bindZfbFlag ?: 0 == 0) {
                AuthBindV2Activity.start(it.context, "type_ali")
            } else {
                binding.aliPayButton.isSelected = true
                binding.aliPayIcon.setTextColor(0xff02A9F1.toInt())
                binding.aliPayBindStatus.setTextColor(0xff02A9F1.toInt())
                binding.bankCardButton.isSelected = false
                binding.bankCardIcon.setTextColor(0xff7B7B7B.toInt())
                binding.bankCardBindStatus.setTextColor(0xff7B7B7B.toInt())
            }
        }

        binding.bankCardButton.setOnClickCallback {
            val userBalance = AppUserController.userBalance.value
            // Mirrors the Alipay handler: if the bank card is unbound or the balance is null, the
            // bind screen opens. Otherwise the bank card is selected and Alipay is deselected.
            if (userBalance?.bindBankFlag ?: 0 == 0) {
                AuthBindV2Activity.start(it.context, "type_bank")
            } else {
                binding.bankCardButton.isSelected = true
                binding.bankCardIcon.setTextColor(0xff887FFE.toInt())
                binding.bankCardBindStatus.setTextColor(0xff887FFE.toInt())
                binding.aliPayButton.isSelected = false
                binding.aliPayIcon.setTextColor(0xff7B7B7B.toInt())
                binding.aliPayBindStatus.setTextColor(0xff7B7B7B.toInt())
            }
        }

        PressEffectUtil.addPressEffect(binding.withdrawButton, binding.exchangeButton)

        // Checks run in order: empty amount, then non-positive amount, then no method selected.
        // Each failure shows a toast and stops before any request is made.
        binding.withdrawButton.setOnClickCallback {
            val withdrawMoney = binding.withdrawMoney.text
            if (withdrawMoney.isEmpty()) {
                Util.showToast(R.string.input_withdraw_money_hint)
                return@setOnClickCallback
            }
            // An entry of "0" passes the empty check but stops here with the second hint.
            if (binding.withdrawMoney.text.toString().toInt() <= 0) {
                Util.showToast(R.string.input_withdraw_money_hint2)
                return@setOnClickCallback
            }
            if (!binding.aliPayButton.isSelected && !binding.bankCardButton.isSelected) {
                Util.showToast(R.string.select_withdraw_method_hint)
                return@setOnClickCallback
            }
            // Withdraw method: 2 = Alipay, 1 = bank card
            getApi2().withDrawApply(binding.withdrawMoney.text.toString().toInt(), if (binding.aliPayButton.isSelected) 2 else 1, type, WithdrawApplyListener())
        }

        // Passes the same type on, so the exchange screen works on the same balance set.
        binding.exchangeButton.setOnClickCallback {
            ExchangeActivity.start(this, type)
        }
    }

    private fun initData() {
        val data = AppUserController.userBalance
        // Observed with this activity as owner, and each update rewrites every field. For example,
        // with type 1 the headline shows giftBalance, the yuan line shows cashGiftBalance, and the
        // text shows withdrawGiftInstructions.
        data.observe(this) {
            if (type == 0) {
                binding.charm.text = FormatCoinsUtil.format3Num(it.goldBalance)
            } else if (type == 1) {
                binding.charm.text = FormatCoinsUtil.format3Num(it.giftBalance)
            }
            binding.coins.text = FormatCoinsUtil.format3Num(it.coinNum)
            if (type == 0) {
                binding.withdrawValue.text =
                    getString(R.string._yuan, FormatCoinsUtil.format3Num(it.cashBalance))
            } else if (type == 1) {
                binding.withdrawValue.text =
                    getString(R.string._yuan, FormatCoinsUtil.format3Num(it.cashGiftBalance))
            }
            if (type == 0) {
                binding.desc.text = it.withdrawInstructions
            } else if (type == 1) {
                binding.desc.text = it.withdrawGiftInstructions
            }
            // Both labels read bound for any nonzero flag and go_bind for 0, matching the checks
            // in the click handlers.
            binding.aliPayBindStatus.setText(if (it.bindZfbFlag != 0) R.string.bound else R.string.go_bind)
            binding.bankCardBindStatus.setText(if (it.bindBankFlag == 0) R.string.go_bind else R.string.bound)
            // Only recommendWithdrawType 2 flags Alipay; every other value flags the bank card.
            if (it.recommendWithdrawType == 2) {
                binding.aliPayRecommendFlag.visibility = View.VISIBLE
                binding.bankCardRecommendFlag.visibility = View.GONE
            } else {
                binding.aliPayRecommendFlag.visibility = View.GONE
                binding.bankCardRecommendFlag.visibility = View.VISIBLE
            }
        }
        // Requested after the observer is registered, so the refreshed balance is drawn when it
        // arrives.
        AppUserController.requestBalance()
    }
}
