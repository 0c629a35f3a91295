/*
 * Collects the user's gender during sign-up, saves it to the server, then moves on to the birthday
 * step. The companion start helper opens this screen with a login data bean and a referral tag,
 * and closes the phone-registration screen. Tapping male or female records the choice and enables
 * the confirm button. Confirm sends the value; on success it copies the gender and reward fields
 * into the login bean, passes the bean to the birthday screen and finishes this one.
 */
package com.rendalia.tianmi.triple.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.login.AwardGoldBean
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityLoginInputGenderV2Binding
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.edit.ThirdTempInfoHelper
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class LoginInputGenderV2Activity : PureBaseActivity() {

    companion object {

        const val REFER_PHONE: String = "phone"
        const val REFER_WX: String = "wx"
        const val REFER_QQ: String = "qq"

        private const val EXTRA_LOGIN_INFO = "loginInfo"
        private const val EXTRA_REFER = "refer"

        fun start(context: Context?,
                  refer: String,
                  loginDataBean: LoginDataBean? = null) {
            // With a null context nothing opens, and the phone-registration screen is also left
            // open.
            if (context == null) return
            val intent = Intent(context, LoginInputGenderV2Activity::class.java)
            intent.putExtra(EXTRA_LOGIN_INFO, loginDataBean)
            intent.putExtra(EXTRA_REFER, refer)
            context.startActivity(intent)
            // This runs after startActivity, so the phone-registration screen is closed behind the
            // new one.
            Activities.get().finish(LoginRegisterPhoneV2Activity::class.java)
        }
    }

    private val binding by lazy { ActivityLoginInputGenderV2Binding.inflate(layoutInflater) }

    /**
     * Assumes start received a non-null bean; the bean is first read only in the success callback.
     */
    private val loginInfo by lazy { intent.getSerializableExtra(EXTRA_LOGIN_INFO) as LoginDataBean }
    private val refer by lazy { intent.getStringExtra(EXTRA_REFER)!! }

    private val extraGender by lazy { ThirdTempInfoHelper.getThirdGender() }


    /**
     * Stays null until a choice is made, and while it is null confirm sends nothing.
     */
    private var selectedGender: Int? = null

    private var submitFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        AnalyticsHelper.report("pageGender", "")

        ViewUtil.systemWindowInsetsTop.observe(this) {
            // Half of the top inset is applied to all four sides; for example, a 48 px inset gives
            // 24 px of padding on each side.
            val systemWindowInsetsTop = it / 2
            binding.fitsSys.setPadding(systemWindowInsetsTop, systemWindowInsetsTop, systemWindowInsetsTop, systemWindowInsetsTop)
        }

        binding.layGenderMale.setOnClickCallback { selectedGender(1) }
        binding.layGenderFemale.setOnClickCallback { selectedGender(2) }
        binding.confirm.setOnClickCallback { requestUpdateGender() }
        binding.logout.setOnClickCallback { LoginUtil.logout() }

        // A third-party gender other than 1 or 2, or none at all, leaves both options unselected
        // and confirm untouched.
        extraGender?.takeIf { it == 1 || it == 2 }?.let {
            selectedGender(it)
        }
    }

    /**
     * Called only with 1 (male) or 2 (female). Each call resets both icons, so exactly one shows
     * as selected. Confirm stays enabled for the rest of the screen's life.
     */
    private fun selectedGender(gender: Int) {
        ViewUtil.closeKeyBoard(this)
        selectedGender = gender
        binding.genderMale.setImageResource(if (gender == 1) R.mipmap.tp_login_input_gender_male_selected else R.mipmap.login_input_gender_male)
        binding.genderFemale.setImageResource(if (gender == 2) R.mipmap.tp_login_input_gender_female_selected else R.mipmap.login_input_gender_female)
        binding.confirm.setBackgroundResource(R.mipmap.tp_default_button_bg)
        binding.confirm.isEnabled = true
        binding.confirm.setTextColor(0xFFFFFFFF.toInt())
    }

    private fun requestUpdateGender() {
        // With no selection, the tap is ignored and no request or dialog appears.
        selectedGender?.let { gender ->
            val loadingDialog = LoadingDialog.Builder(this).create()
            loadingDialog.show()
            getApi2(this).memberUpdateGender(gender, "", object : ApiRespListener<AwardGoldBean>() {

                override fun onSuccess(bean: AwardGoldBean) {
                    analyticsUpdateGenderSuccess(gender)
                    loadingDialog.dismiss()
                    // Updates the same bean read from the intent, so the birthday screen receives
                    // the gender and the rewards.
                    loginInfo.gender = gender
                    loginInfo.rewardList = bean.rewardList
                    loginInfo.registerAward = bean.registerAward
                    DataRangerHelper.analytics("registerCompleted")
                    LoginInputBirthdayActivity.start(this@LoginInputGenderV2Activity, loginInfo)
                    Activities.get().finish(LoginInputGenderV2Activity::class.java)
                }

                // The dialog is dismissed and the screen stays open, so the same selection can be
                // submitted again.
                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    loadingDialog.dismiss()
                }
            })
        }
    }

    private fun analyticsUpdateGenderSuccess(gender: Int) {
        // Values 1 and 2 report separate events; any other value reports nothing.
        when (gender) {
            1 -> AnalyticsHelper.report("pageGenderBoy", "")
            2 -> AnalyticsHelper.report("pageGenderGirl", "")
            else -> {
                /* nothing */
            }
        }
    }
}
