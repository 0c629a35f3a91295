/*
 * Sets up a PhoneNumberAuthHelper's one-key login page before a token is requested. It sets the
 * SDK info, a custom XML layout, the privacy wording and links, colours, button text and the
 * vertical offsets of the number, button and switch link. It is called on the one-key flow right
 * after the helper is obtained and before getLoginToken.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.tools.Util
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

object OneKeyLoginHelper {

    fun bind(phoneNumberAuthHelper: PhoneNumberAuthHelper?) {
        // A null helper is ignored and nothing is set up.
        if (phoneNumberAuthHelper == null) return
        val reporter = phoneNumberAuthHelper.reporter
        if (reporter != null) {
            reporter.setLoggerEnable(true)
        }
        phoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
        // Earlier XML and view registrations are removed before adding, so calling bind on every
        // one-key attempt leaves one layout registered, not several.
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig()
        phoneNumberAuthHelper.removeAuthRegisterViewConfig()
        phoneNumberAuthHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_login_onekey, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View) {
                    }
                })
                .build()
        )
        phoneNumberAuthHelper.setUIClickListener { _, _, _ -> }
        // Each offset is a fraction of the screen height minus dpToPx(50), divided by density to
        // get dp. For example, screenHeight 2400, density 3 and dpToPx(50)=150 give (417.6-150)/3
        // = 89.2, so the number field sits at 89. The same figures put the button at (933.6-150)/3
        // = 261 and the switch link at (1255.2-150)/3 = 368, since toInt truncates.
        val density = Util.getAppContext().resources.displayMetrics.density
        val minY = (Util.screenHeight * 0.174f - Util.dpToPx(50)) / density // 号码栏位置
        val buttonMinY = (Util.screenHeight * 0.389f - Util.dpToPx(50)) / density // 登录按钮位置
        val brandViewMinY = (Util.screenHeight * 0.523f - Util.dpToPx(50)) / density // 切换其他号码登录位置
        // The privacy line reads the app-name prefix, the two agreements linked from Constants
        // URLs, then the suffix. The three offsets computed above place the number field, the
        // login button and the switch link.
        phoneNumberAuthHelper.setAuthUIConfig(AuthUIConfig.Builder()
            .setPrivacyBefore("我已阅读${Util.getString(R.string.app_name)}") //协议开头文字
            .setPrivacyEnd("并同意协议内容") //协议结尾文字
            .setAppPrivacyOne("《用户协议》", Constants.urlPlatformConvention) // 用户协议相关
            .setAppPrivacyTwo("《隐私政策》", Constants.urlPrivacyAgreement) // 隐私协议相关
            .setAppPrivacyColor(Color.parseColor("#c2c2c2") /*协议前文字颜色*/, Util.getColor(R.color.primary)/*协议颜色*/) //协议颜色相关
            .setPrivacyTextSizeDp(10)
            .setPrivacyState(true) // 单选框是否默认勾选
            .setStatusBarColor(Color.WHITE) // 授权页状态栏颜色
            .setNavHidden(true)
            .setLogoHidden(true)
            .setLightColor(true)
            .setSloganHidden(true)
            .setSwitchAccHidden(false)
            .setSwitchAccText("其他手机号码登录 >")
            .setSwitchAccTextColor(Color.parseColor("#323333"))
            .setSwitchAccTextSizeDp(13)
            .setStatusBarColor(Color.TRANSPARENT)
            .setWebNavTextSizeDp(20) // web页导航栏文字大小
            .setLogBtnHeight(44) // 登录按钮高度
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnBackgroundDrawable(Util.getDrawable(R.drawable.ripple_login_quick_button))
            .setNumberSizeDp(30)
            .setNumberColor(Color.parseColor("#333333"))
            .setCheckboxHidden(false)
            .setLogBtnToastHidden(false)
            .setPrivacyState(false)
            .setAuthPageActIn("anims_fade_in_bottom", "anims_fade_out_bottom")
            .setAuthPageActOut("anims_fade_in_bottom", "anims_fade_out_bottom")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setNumFieldOffsetY(minY.toInt())
            .setLogBtnOffsetY(buttonMinY.toInt())
            .setSwitchOffsetY(brandViewMinY.toInt())
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .create())
    }

}
