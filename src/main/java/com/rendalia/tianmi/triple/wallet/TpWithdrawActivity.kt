/*
 * Withdrawal screen driven by AppUserController.userBalance. initData observes that LiveData for
 * the activity's lifetime and then calls requestBalance, and every update redraws the balances,
 * the instructions, the bound states and the recommended method. The user picks a method through
 * selectMethod, which the buttons reach only once the matching bind flag is set, then types a
 * whole amount. withdrawButton then sends withDrawApply with the method code and type. On success
 * withdrawListener clears the field and requests the balance again, so the new figures arrive
 * through the same observer rather than from the response.
 */
package com.rendalia.tianmi.triple.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.ActivityWithdrawV2Binding
import com.rendalia.tianmi.main.authv2.AuthBindV2Activity
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.wallet.ExchangeActivity
import com.rendalia.tianmi.main.wallet.WithdrawMoneyInputFilter
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * 星光提现：星光余额、可提现的星币金额，提现到支付宝或银行卡
 */
class TpWithdrawActivity : PureBaseActivity() {

    companion object {
        /**
         * The "type" key written here must match the one the lazy type property reads back.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, TpWithdrawActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use of binding
     * sees those same views.
     */
    private val binding by lazy { ActivityWithdrawV2Binding.inflate(LayoutInflater.from(this)) }

    /**
     * Passed on to the withdraw request and to ExchangeActivity; 0 when the extra is absent.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addPressEffect made on the same two buttons in initView.
        PressEffectUtil.removePressEffect(binding.withdrawButton, binding.exchangeButton)
    }

    private fun initView() {
        binding.ivBack.setOnClickCallback { onBackPressed() }
        // Focus goes to this view first, so the amount field keeps its hint on open.
        binding.requestFocus.post { binding.requestFocus.requestFocus() }
        binding.detailButton.setOnClickCallback { TpWalletDetailsActivity.to(this) }

        binding.withdrawMoney.apply {
            // Any filters already set on the field are kept, and WithdrawMoneyInputFilter is
            // appended after them.
            filters = (filters.toList() + WithdrawMoneyInputFilter()).toTypedArray()
            setOnFocusChangeListener { v, hasFocus ->
                Tracker.onFocusChange(v, hasFocus)
                hint = if (hasFocus) "" else getString(R.string.input_withdraw_money_hint)
            }
        }

        // The flags are read from the latest balance at tap time, so a method bound elsewhere
        // becomes selectable as soon as userBalance carries its flag.
        binding.aliPayButton.setOnClickCallback {
            // An unbound method (or an unknown balance) sends the user to bind it first.
            if ((AppUserController.userBalance.value?.bindZfbFlag ?: 0) == 0) {
                AuthBindV2Activity.start(it.context, "type_ali")
            } else {
                selectMethod(alipay = true)
            }
        }
        binding.bankCardButton.setOnClickCallback {
            if ((AppUserController.userBalance.value?.bindBankFlag ?: 0) == 0) {
                AuthBindV2Activity.start(it.context, "type_bank")
            } else {
                selectMethod(alipay = false)
            }
        }

        PressEffectUtil.addPressEffect(binding.withdrawButton, binding.exchangeButton)

        binding.withdrawButton.setOnClickCallback {
            // toIntOrNull gives null for a decimal such as "12.5" or a number beyond Int range,
            // and that falls to the input_withdraw_money_hint2 toast. The empty case is tested
            // first so that it gets the plain hint instead.
            val money = binding.withdrawMoney.text.toString().toIntOrNull()
            if (binding.withdrawMoney.text.isEmpty()) {
                Util.showToast(R.string.input_withdraw_money_hint)
                return@setOnClickCallback
            }
            if (money == null || money <= 0) {
                Util.showToast(R.string.input_withdraw_money_hint2)
                return@setOnClickCallback
            }
            // isSelected is set only by selectMethod, so either neither button is selected
            // (nothing picked yet) or exactly one is.
            if (!binding.aliPayButton.isSelected && !binding.bankCardButton.isSelected) {
                Util.showToast(R.string.select_withdraw_method_hint)
                return@setOnClickCallback
            }
            // Withdraw method: 2 = Alipay, 1 = bank card
            getApi2(this).withDrawApply(money, if (binding.aliPayButton.isSelected) 2 else 1, type, withdrawListener)
        }

        binding.exchangeButton.setOnClickCallback { ExchangeActivity.start(this, type) }
    }

    /**
     * Exactly one method is selected at a time.
     */
    private fun selectMethod(alipay: Boolean) {
        // Selected state and text colours move together: the chosen side takes its own accent
        // colour, and the other falls back to the same grey.
        binding.aliPayButton.isSelected = alipay
        binding.aliPayIcon.setTextColor(if (alipay) 0xff02A9F1.toInt() else 0xff7B7B7B.toInt())
        binding.aliPayBindStatus.setTextColor(if (alipay) 0xff02A9F1.toInt() else 0xff7B7B7B.toInt())
        binding.bankCardButton.isSelected = !alipay
        binding.bankCardIcon.setTextColor(if (!alipay) 0xff887FFE.toInt() else 0xff7B7B7B.toInt())
        binding.bankCardBindStatus.setTextColor(if (!alipay) 0xff887FFE.toInt() else 0xff7B7B7B.toInt())
    }

    /**
     * Only onSuccess is overridden, so any other outcome is left to ApiRespListener.
     */
    private val withdrawListener = object : ApiRespListener<Any>() {
        override fun onSuccess(t: Any) {
            Util.showToast("提现申请已提交")
            // An emptied field makes a second tap on withdraw show the input hint instead of
            // resending the same amount.
            binding.withdrawMoney.setText("")
            // The new balance comes back through the userBalance observer.
            AppUserController.requestBalance()
        }
    }

    private fun initData() {
        AppUserController.userBalance.observe(this) {
            // Runs on every userBalance update while the activity is at least started, so each
            // refresh repaints all these fields together.
            binding.charm.text = FormatCoinsUtil.format3Num(it.starLightBalance)
            binding.withdrawValue.text = getString(R.string._yuan, FormatCoinsUtil.format3Num(it.starLightCashBalance))
            binding.desc.text = it.withdrawStarLightInstructions
            binding.aliPayBindStatus.setText(if (it.bindZfbFlag != 0) R.string.bound else R.string.go_bind)
            binding.bankCardBindStatus.setText(if (it.bindBankFlag != 0) R.string.bound else R.string.go_bind)
            // Only 2 recommends Alipay; any other value recommends the bank card.
            binding.aliPayRecommendFlag.visibility = if (it.recommendWithdrawType == 2) View.VISIBLE else View.GONE
            binding.bankCardRecommendFlag.visibility = if (it.recommendWithdrawType == 2) View.GONE else View.VISIBLE
        }
        // The observer is registered before the request, so the fetched balance lands in it.
        AppUserController.requestBalance()
    }
}
