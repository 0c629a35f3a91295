/*
 * Lists four verification rows (real person, real name, bank card, Alipay). Tapping a row opens
 * its own binding flow. Each row's status text comes from AuthStatusViewModel LiveData and is
 * formatted through AuthStatusUtil. The view model maps AppUserController's shared user and
 * balance data. Each resume asks the controller for fresh self info and balance. The real-person
 * row is hidden for voice-type users. The bank and Alipay rows are shown only when the self gender
 * equals 2.
 */
package com.rendalia.tianmi.main.authv2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityAuthStatusBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class AuthStatusActivity : PureBaseActivity() {

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { ActivityAuthStatusBinding.inflate(layoutInflater) }
    private val viewModel: AuthStatusViewModel by viewModels()

    companion object {

        fun start(context: Context){
            context.startActivity(Intent(context, AuthStatusActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewUtil.setOnClickCallback(binding.realPerson){
            StateRouter.route(it.context, StateRouter.DEST_V2_AUTH_REAL_PERSON)
        }

        ViewUtil.setOnClickCallback(binding.realName){
            // Unlike the confirm button in AuthRealNameInfoFragment, this call omits the third
            // argument.
            AuthBindV2Activity.start(it.context, "type_real_name")
        }

        ViewUtil.setOnClickCallback(binding.bank){
            AuthBindV2Activity.start(it.context, "type_bank")
        }

        ViewUtil.setOnClickCallback(binding.ali){
            AuthBindV2Activity.start(it.context, "type_ali")
        }

        /*** 绑定银行卡认证结果 ChargeDataBean.bindBankFlag */
        viewModel.bindBankFlag.observe(this) {
            binding.bankStatus.text = AuthStatusUtil.bindDesc(it)
        }

        /*** 绑定支付宝 ChargeDataBean.bindZfbFlag */
        viewModel.bindZfbFlag.observe(this) {
            binding.aliStatus.text = AuthStatusUtil.bindDesc(it)
        }

        /*** 绑定身份证 SelfUserInfo.realNameStatus */
        viewModel.realNameStatus.observe(this) {
            binding.realNameStatus.text = AuthStatusUtil.realNameDesc(it)
        }

        /*** 真人认证+认证身份 SelfUserInfo.realPersonStatus  SelfUserInfo.premiumAvatarStatus*/
        viewModel.realPersonStatus.observe(this) {
            // first is realPersonStatus and second is premiumAvatarStatus. Both are 0 when the
            // user is null, and text and color are both derived from the pair.
            binding.realPersonStatus.text = AuthStatusUtil.realPersonDesc(it.first, it.second)
            binding.realPersonStatus.setTextColor(Util.getColor(AuthStatusUtil.realPersonDescColor(it.first, it.second)))
        }

        // Only voice-type users lose the real-person row.
        binding.realPerson.visibility = if (!AppUserController.isVoiceType()) View.VISIBLE else View.GONE

        // Any gender value other than 2 hides both payment-binding rows.
        if (Util.self().gender == 2) {
            binding.bank.visibility = View.VISIBLE
            binding.ali.visibility = View.VISIBLE
        } else {
            binding.bank.visibility = View.GONE
            binding.ali.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, not once in onCreate, so coming back from a binding screen
        // asks for current data again.
        AppUserController.requestSelfInfo()
        AppUserController.requestBalance()
    }
}
