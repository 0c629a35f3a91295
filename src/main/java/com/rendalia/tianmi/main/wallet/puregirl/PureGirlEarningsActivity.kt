/*
 * Shows two earnings balances, each with its remark text, taken from the shared balance data in
 * AppUserController, and asks for a fresh balance each time the screen returns to the foreground.
 * Tapping the first panel opens GirlEarningsDetailActivity with index 0, and tapping the second
 * opens it with index 1.
 */
package com.rendalia.tianmi.main.wallet.puregirl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityPureGirlEarningsBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.ViewUtil

class PureGirlEarningsActivity : PureBaseActivity() {

    private val binding: ActivityPureGirlEarningsBinding by lazy { ActivityPureGirlEarningsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The observer is bound to this activity's lifecycle, so updates only reach it while the
        // activity is active. A null remark is shown as empty text.
        AppUserController.userBalance.observe(this) {
            binding.text12.text = it.balanceWithdrawRemark ?: ""
            binding.value1.text = FormatCoinsUtil.format3Num(it.goldBalance)
            binding.text22.text = it.giftWithdrawRemark ?: ""
            binding.value2.text = FormatCoinsUtil.format3Num(it.giftBalance)
        }

        ViewUtil.setOnClickCallback(binding.part1) {
            GirlEarningsDetailActivity.to(it.context, 0)
        }
        ViewUtil.setOnClickCallback(binding.part2) {
            GirlEarningsDetailActivity.to(it.context, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so balances that changed on the detail screen are fetched
        // again, and the observer above then redraws them.
        AppUserController.requestBalance()
    }

    companion object {

        fun start(context: Context) {
            val starter = Intent(context, PureGirlEarningsActivity::class.java)
            context.startActivity(starter)
        }

    }

}
