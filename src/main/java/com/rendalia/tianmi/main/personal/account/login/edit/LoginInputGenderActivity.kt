/*
 * Screen where a newly logged-in user picks a gender (1 male, 2 female) and may enter an
 * invitation code before registration completes. A selection highlights the matching icon and
 * enables confirm, which posts the gender and code. On success the code saves the user with that
 * gender, starts IM login, broadcasts a login action, opens the home screen and closes the login
 * screens. The finish() override reads the submitFinish flag. If the screen closes without a
 * successful submit while LoginTypesActivity is still open, it drops the pending user.
 */
package com.rendalia.tianmi.main.personal.account.login.edit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.login.AwardGoldBean
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityLoginInputGenderBinding
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.login.LoginRegisterPhoneV2Activity
import com.rendalia.tianmi.widgets.EditTextMaxLengthWatcher
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class LoginInputGenderActivity : PureBaseActivity() {
    companion object {
        private const val EXTRA_LOGIN_INFO = "loginInfo"
        private const val EXTRA_REFER = "refer"

        const val REFER_QQ = "qq"
        const val REFER_WX = "wx"
        const val REFER_PHONE = "phone"

        /**
         * The phone registration screens are closed only after this screen has been started, so
         * the login flow never has neither on top.
         */
        fun start(context: Context?, refer: String, loginDataBean: LoginDataBean? = null) {
            if (context == null) return
            val intent = Intent(context, LoginInputGenderActivity::class.java)
            intent.putExtra(EXTRA_LOGIN_INFO, loginDataBean)
            intent.putExtra(EXTRA_REFER, refer)
            context.startActivity(intent)

            Activities.get().finish(LoginRegisterPhoneActivity::class.java)
            Activities.get().finish(LoginRegisterPhoneV2Activity::class.java)
        }
    }

    private val binding by lazy {
        ActivityLoginInputGenderBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily, so the cast runs on first use; it assumes the caller put a LoginDataBean under
     * EXTRA_LOGIN_INFO.
     */
    private val loginInfo by lazy { intent.getSerializableExtra(EXTRA_LOGIN_INFO) as LoginDataBean }
    private val refer by lazy { intent.getStringExtra(EXTRA_REFER)!! }
    /**
     * Gender carried over from a third-party login, used only to preselect on open.
     */
    private val extraGender: Int? by lazy { ThirdTempInfoHelper.gender }

    private var selectedGender: Int? = null
    /**
     * Set only after a successful submit; finish() relies on it to tell completion from backing
     * out.
     */
    private var submitFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsHelper.report("pageGender", "")

        // Back is hidden so leaving goes through logout or system back, both of which end in
        // finish().
        binding.toolbar.binding.back.visibility = View.GONE

        ViewUtil.setOnClickCallback(binding.layGenderMale) { selectedGender(1) }
        ViewUtil.setOnClickCallback(binding.layGenderFemale) { selectedGender(2) }
        ViewUtil.setOnClickCallback(binding.confirm) { requestUpdateGender() }

        ViewUtil.setOnClickCallback(binding.logout) { LoginUtil.logout() }

        binding.invitationCode.visibility = if (AppUpdateUtil.appPureMode) View.GONE else View.VISIBLE
        binding.inputInvitationCode.visibility = if (AppUpdateUtil.appPureMode) View.GONE else View.VISIBLE
        // Caps the invitation code at 8 characters.
        binding.inputInvitationCode.addTextChangedListener(
            EditTextMaxLengthWatcher(
                8,
                binding.inputInvitationCode,
                {}
            )
        )

        // 1 = male, 2 = female
        when (extraGender) {
            // Only 1 or 2 preselect; null or any other value leaves nothing selected and confirm
            // as the layout defines it.
            1, 2 -> selectedGender(extraGender!!)
        }
    }

    private fun selectedGender(value: Int) {
        ViewUtil.closeKeyBoard(this)

        selectedGender = value

        binding.genderMale.setImageResource(
            if (value == 1) R.mipmap.login_input_gender_male_selected
            else R.mipmap.login_input_gender_male
        )

        binding.genderFemale.setImageResource(
            if (value == 2) R.mipmap.login_input_gender_female_selected
            else R.mipmap.login_input_gender_female
        )

        // Confirm is enabled on the first pick and is never disabled again here.
        binding.confirm.setBackgroundResource(R.drawable.ripple_red_button)
        binding.confirm.isEnabled = true
        binding.confirm.setTextColor(Color.WHITE)
    }

    private fun requestUpdateGender() {
        // With no gender chosen the tap does nothing.
        selectedGender?.let { input ->
            val loadingDialog = LoadingDialog.Builder(this).create()
            loadingDialog.show()

            getApi2(this).memberUpdateGender(
                input,
                binding.inputInvitationCode.text.toString(),
                object : ApiRespListener<AwardGoldBean>() {
                    override fun onSuccess(t: AwardGoldBean) {
                        analyticsUpdateGenderSuccess(input)
                        loadingDialog.dismiss()

                        AppUserController.set(
                            LoginDataBean.convert(loginInfo).copy(
                                gender = input,
                            )
                        )
                        ThirdTempInfoHelper.clear()

                        submitFinish = true
                        // Rewards are copied onto loginInfo so IndexActivity receives them with
                        // the login data.
                        loginInfo.rewardList = t.rewardList
                        loginInfo.registerAward = t.registerAward

                        DataRangerHelper.bindUser(loginInfo.id.toString())

                        RongIMManager2.login()
                        LocalBroadcastManager.getInstance(App.instance)
                            .sendBroadcast(Intent("com.rendalia.tianmi.actionUserLogin"))

                        DataRangerHelper.analytics("registerCompleted")

                        IndexActivity.startByLogin(this@LoginInputGenderActivity, loginInfo)

                        Activities.get().finish(LoginInputGenderActivity::class.java)
                        Activities.get().finish(LoginTypesActivity::class.java)
                    }

                    // Only the dialog is closed; the selection stays so the user can tap confirm
                    // again.
                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        loadingDialog.dismiss()
                    }
                })
        }
    }

    override fun finish() {
        super.finish()

        val fromLogin = Activities.get().contains(LoginTypesActivity::class.java)
        // Example: a user picks a gender, the request fails, and they press back. submitFinish is
        // false and LoginTypesActivity is open, so the temp info and the current user are cleared.
        if (!submitFinish && fromLogin) {
            ThirdTempInfoHelper.clear()
            AppUserController.set(null)
        }
    }

    private fun analyticsUpdateGenderSuccess(submitGender: Int) {
        // Any value other than 1 or 2 reports nothing.
        when (submitGender) {
            1 -> AnalyticsHelper.report("pageGenderBoy", "")
            2 -> AnalyticsHelper.report("pageGenderGirl", "")
        }
    }
}
