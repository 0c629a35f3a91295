/*
 * Runs three login channels: QQ, WeChat and carrier one-key. Each channel first gets a credential
 * from an SDK, then sends a server request that hands its result to LoginUtil.login on success.
 * Each channel has its own LoadStatus LiveData for the UI and its own field holding the current
 * ApiRespListener, which a new request disposes before replacing it. SDK results come back through
 * handleQQActivityResult, handleWxLoginResult and the one-key token listener, so the host screen
 * must forward activity results and the WeChat result intent here. requestFlag goes with every
 * server request, as 0 when unset, and cancelAllRequest clears it along with all three channels.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.QQLoginBean
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.login.LoginRegisterPhoneV2Activity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

class LoginTypesV3ViewModel : ViewModel() {

    val typeOneKeyInvoking = MutableLiveData<LoadStatus>()
    val typeQQInvoking = MutableLiveData<LoadStatus>()
    val typeWechatInvoking = MutableLiveData<LoadStatus>()

    var requestTaskOneKey: ApiRespListener<LoginDataBean>? = null
    var requestTaskQQ: ApiRespListener<LoginDataBean>? = null
    var requestTaskWx: ApiRespListener<LoginDataBean>? = null

    /**
     * Read only when a server request is built, after the SDK step. A value set while the SDK is
     * still running is therefore the one sent.
     */
    var requestFlag: Int? = null

    // 通过QQ登录
    fun loginByQQ() {
        if (LoginUtil.isLogin()) return
        // QQ login needs an open LoginTypesActivity, not just any top activity. With none open,
        // the call does nothing.
        val activity = Activities.get().getActivityList(LoginTypesActivity::class.java).firstOrNull() ?: return
        val tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, Constants.FILE_PROVIDER)
        // A still-valid session is logged out first, so each attempt asks for a new authorization.
        if (tencent.isSessionValid) {
            tencent.logout(App.instance)
        }
        if (!isQQAppInstalled()) {
            Util.showToast(R.string.qq_has_not_been_installed)
            return
        }
        // LOADING is set only after the install check, so a missing app leaves the status as it
        // was.
        typeQQInvoking.value = LoadStatus.LOADING
        tencent.login(activity, "all", null)
    }

    fun handleQQActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // SUCCESS is set before the result is parsed, so the spinner stops even on error or
        // cancel. A parsed bean then sets LOADING again in requestLoginByQQ.
        typeQQInvoking.value = LoadStatus.SUCCESS
        val iUiListener = object: DefaultUiListener() {

            override fun onError(p0: UiError?) {
                Util.showToast(R.string.login_failed_try_again)
            }

            override fun onComplete(p0: Any?) {
                val jo = p0 as? JSONObject
                // The SDK's JSON result is mapped to QQLoginBean for its accessToken and openid.
                // If the mapping yields null, the [302] toast is shown.
                val loginQQBean = Util.fromJson(jo.toString(), QQLoginBean::class.java)
                if (loginQQBean == null) {
                    Util.showToast("QQ登录失败[302]")
                } else {
                    requestLoginByQQ(loginQQBean, requestFlag ?: 0)
                }
            }

        }
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener)
        Tencent.handleResultData(data, iUiListener)
    }

    private fun requestLoginByQQ(loginQQBean: QQLoginBean, requestFlag: Int) {
        typeQQInvoking.value = LoadStatus.LOADING
        // The previous listener is disposed before the new one is stored, so at most one QQ
        // request is held for cancelAllRequest to dispose.
        requestTaskQQ?.dispose()
        val listener = object : ApiRespListener<LoginDataBean>() {
            override fun onSuccess(t: LoginDataBean) {
                typeQQInvoking.value = LoadStatus.SUCCESS
                LoginUtil.login(t)
            }

            override fun onFailed(e: Throwable) {
                typeQQInvoking.value = LoadStatus.FAILURE
            }
        }
        requestTaskQQ = listener
        getApi2().loginByThirdQQ(
            loginQQBean.accessToken,
            loginQQBean.openid,
            requestFlag,
            listener = listener
        )
    }

    // 通过微信登录
    fun loginByWx() {
        // Unlike QQ, WeChat uses any top activity. The status is not set to LOADING here; it
        // changes only once a code reaches requestLoginWx.
        val activity = Activities.get().top ?: return
        if (LoginUtil.isLogin()) return
        val iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true)
        iwxapi.registerApp("YOUR_WX_APP_ID")
        if (!iwxapi.isWXAppInstalled) {
            Util.showToast(R.string.wx_has_not_been_installed)
            return
        }
        val req = SendAuth.Req()
        // snsapi_userinfo asks WeChat for profile access. state carries the current time in
        // milliseconds as a per-request value.
        req.scope = "snsapi_userinfo"
        req.state = System.currentTimeMillis().toString()
        iwxapi.sendReq(req)
    }

    private fun requestLoginWx(code: String, requestFlag: Int) {
        typeWechatInvoking.value = LoadStatus.LOADING
        requestTaskWx?.dispose()
        val listener = object : ApiRespListener<LoginDataBean>() {
            override fun onSuccess(t: LoginDataBean) {
                typeWechatInvoking.value = LoadStatus.SUCCESS
                LoginUtil.login(t)
            }

            override fun onFailed(e: Throwable) {
                typeWechatInvoking.value = LoadStatus.FAILURE
            }
        }
        requestTaskWx = listener
        getApi2().loginByThirdWx(code, requestFlag, Build.MODEL, 0, listener = listener)
    }

    fun handleWxActivityResult(wxResultCode: String) {
        requestLoginWx(wxResultCode, requestFlag ?: 0)
    }

    // The "code" extra of the wxLoginCallback broadcast; "userCancelled" marks a cancel.
    fun handleWxLoginResult(intent: Intent?) {
        val code = intent?.getStringExtra("code")
        // A missing, empty or cancel code ends quietly, leaving typeWechatInvoking untouched.
        if (code.isNullOrEmpty() || code == "userCancelled") return
        handleWxActivityResult(code)
    }

    // 一键登录
    fun loginByOneKey() {
        if (LoginUtil.isLogin()) return
        // Declared before the listener so its callbacks can reach the helper, which is assigned
        // only after getInstance returns.
        var phoneNumberAuthHelper: PhoneNumberAuthHelper? = null
        val tokenResultListener = object : TokenResultListener{

            override fun onTokenSuccess(result: String) {
                // The callbacks write LiveData through setValue, which needs the main thread. Any
                // other thread makes this throw.
                if (!Util.isMainThread()) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                val tokenRet = TokenRet.fromJson(result)
                // Only code "600000" counts as a usable token. In that case the auth page is
                // closed and the listener detached before the server call. Any other code marks
                // failure without closing the page.
                if ("600000" == tokenRet.code) {
                    phoneNumberAuthHelper?.quitLoginPage()
                    phoneNumberAuthHelper?.setAuthListener(null)
                    requestLoginOneKey(tokenRet.token, requestFlag ?: 0)
                } else {
                    typeOneKeyInvoking.value = LoadStatus.FAILURE
                }
            }

            override fun onTokenFailed(result: String) {
                val tokenRet = TokenRet.fromJson(result)
                // 700000：用户取消了一键登录
                if ("700000" == tokenRet?.code) {
                    Util.showToast(R.string.onekey_login_cancelled)
                } else {
                    // Any failure other than a cancel falls back to manual phone login, and
                    // Constants.isXHX() picks which screen opens.
                    if (Constants.isXHX()) {
                        LoginRegisterPhoneV2Activity.start(Activities.get().top)
                    } else {
                        LoginRegisterPhoneActivity.start(Activities.get().top)
                    }
                }

                phoneNumberAuthHelper?.setAuthListener(null)
                typeOneKeyInvoking.value = LoadStatus.FAILURE
            }

        }
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(App.instance, tokenResultListener)
        // bind must style the auth page before getLoginToken, which is called with a 3000 timeout.
        OneKeyLoginHelper.bind(phoneNumberAuthHelper)
        typeOneKeyInvoking.value = LoadStatus.LOADING
        phoneNumberAuthHelper.getLoginToken(App.instance, 3000)
    }

    private fun requestLoginOneKey(token: String, requestFlag: Int) {
        typeOneKeyInvoking.value = LoadStatus.LOADING
        requestTaskOneKey?.dispose()
        val listener = object : ApiRespListener<LoginDataBean>() {
            override fun onSuccess(t: LoginDataBean) {
                typeOneKeyInvoking.value = LoadStatus.SUCCESS
                LoginUtil.login(t)
            }

            override fun onFailed(e: Throwable) {
                typeOneKeyInvoking.value = LoadStatus.FAILURE
            }
        }
        requestTaskOneKey = listener
        getApi2().loginByQuick(token, requestFlag, listener)
    }

    /**
     * Resets requestFlag and sets every channel to IDLE through setValue, so this must run on the
     * main thread.
     */
    fun cancelAllRequest() {
        requestFlag = null
        requestTaskQQ?.dispose()
        requestTaskQQ = null
        typeQQInvoking.value = LoadStatus.IDLE
        requestTaskWx?.dispose()
        requestTaskWx = null
        typeWechatInvoking.value = LoadStatus.IDLE
        requestTaskOneKey?.dispose()
        requestTaskOneKey = null
        typeOneKeyInvoking.value = LoadStatus.IDLE
    }


    /**
     * Whether QQ (or TIM) is installed, which the QQ login needs.
     */
    fun isQQAppInstalled(): Boolean {
        val pm = App.instance.packageManager
        // any stops at the first installed package. getPackageInfo throws for an absent package,
        // and that counts as not installed.
        return listOf("com.tencent.mobileqq", "com.tencent.tim", "com.tencent.qqlite").any {
            try {
                pm.getPackageInfo(it, 0)
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
