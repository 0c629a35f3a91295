/*
 * Process-wide store for the signed-in user's profile, balance, auth-bind status, recharge refresh
 * signal and stream-verification info, each held in LiveData that screens observe. The profile and
 * verification data are also kept as JSON in shared preferences. This lets self() restore the
 * profile before any network reply. Verification entries are keyed by the current user's id, so
 * they depend on self() resolving. Network calls go through getApi2() listeners whose onSuccess
 * updates the LiveData. The activity-scoped calls show a LoadingDialog that their onSuccess and
 * onFailure dismiss. Logout paths clear the stored copies by writing empty strings.
 */
package com.rendalia.tianmi.main.personal.account

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.AuthBindStatusInfo
import com.rendalia.tianmi.bean.consumption.pay.ChargeDataBean
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.bean.t1v1.UserStreamVerifyInfo
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.tools.AnalyticsHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import kotlin.math.max

object AppUserController {
    /**
     * Preference key and folder under which set() stores the profile JSON and self() reads it
     * back.
     */
    private val spKeyData = "data"
    private val spFolder = "userInfo"

    val user = MutableLiveData<SelfUserInfo>()

    /**
     * The property user already compiles to a JVM getUser(), so this function needs another JVM
     * name to avoid a signature clash.
     */
    @JvmName("userOf")
    fun getUser() = user
    val userBalance = MutableLiveData<ChargeDataBean>()
    val userAuthStatus = MutableLiveData<AuthBindStatusInfo>()
    /**
     * Set to a number by refreshRecharge and back to null by clearRecharge.
     */
    val refreshRechargeVal = MutableLiveData<Int>()

    fun setAppType(appType: Int) {
        // Only appType 1 maps to true; the result is cached in memory and persisted under
        // "appType".
        voiceType = (appType == 1).apply {
            Util.spWrite("appType",  this)
        }
    }

    val displayVirtualFriends get() = Util.self().virtualGirlEnable == 1 && !AppUpdateUtil.appPureMode

    private var voiceType: Boolean? = null
    /**
     * Reads the preference once, defaulting to false, then serves the memoized value until
     * setAppType replaces it.
     */
    fun isVoiceType(): Boolean = voiceType ?: Util.spReadBoolean("appType", false).also { voiceType = it }

    /**
     * Checks memory first, then stored JSON. The parsed value is returned directly because
     * postValue delivers later, so user.value can still be null right after this call. An empty
     * string, as written on logout, yields null.
     */
    fun self(): SelfUserInfo? {
        var selfInfo = user.value
        if (selfInfo != null) return selfInfo
        val text = Util.spReadString(spKeyData, spFolder)
        if (!text.isNullOrEmpty()) {
            selfInfo = Util.fromJson(text, SelfUserInfo::class.java)
            if (selfInfo != null) {
                user.postValue(selfInfo)
                return selfInfo
            }
        }
        return null
    }

    /**
     * Updates the store and runs the callback only on success.
     */
    fun requestSelfInfo(activity: FragmentActivity, callback: (SelfUserInfo) -> Unit) {
        activity.getApi2().selfInfo(listener = object: ApiRespListener<SelfUserInfo>() {
            override fun onSuccess(info: SelfUserInfo) {
                set(info)
                callback(info)
            }
        })
    }

    fun requestSelfInfo() {
        getApi2().selfInfo(listener = object: ApiRespListener<SelfUserInfo>() {
            override fun onSuccess(info: SelfUserInfo) {
                set(info)
            }
        })
    }

    fun set(data: SelfUserInfo?) {
        // Both the LiveData write and the persisted JSON happen on the UI thread, keeping memory
        // and disk updated in the same order. Null (logout) clears both.
        Util.runOnUIThread {
            user.value = data
            // The empty string is what self() treats as no cached user.
            Util.spWrite(spKeyData, if (data == null) "" else Util.toJson(data), spFolder)
        }
    }

    fun requestBindPhone(phone: String, smsCode: String, activity: FragmentActivity, callback: () -> Unit) {
        val loading = LoadingDialog.Builder(activity).create().also { it.show() }
        activity.getApi2().thirdBindPhone(phone, smsCode, object: ApiRespListener<Any?>(){
            override fun onSuccess(date: Any?) {
                loading.dismiss()
                // If no profile is loaded, copy is skipped and the value becomes null.
                AppUserController.user.value = user.value?.copy(phone = phone)
                callback()
            }

            // Shows the response's message as a toast.
            override operator fun invoke(it: BaseResponseBean<Any?>) {
                Util.showToast(it.message)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.dismiss()
            }

        })
    }

    fun requestBindGuild(id: String, activity: FragmentActivity) {
        val loading = LoadingDialog.Builder(activity).create().also { it.show() }
        activity.getApi2().bindUnion(id, object: ApiRespListener<Any?>(){
            override fun onSuccess(date: Any?) {
                AppUserController.user.value = user.value?.copy(guildId = id)
                // Besides the guild id on the profile, the verification info's guildNo is reset to
                // 0.
                userVerifyInfo.value = userVerifyInfo.value?.copy(guildNo = 0)
                loading.dismiss()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loading.dismiss()
            }
        })
    }

    fun requestBalance() {
        getApi2().chargeDataV2(object: ApiRespListener<ChargeDataBean>() {
            override fun onSuccess(data: ChargeDataBean) {
                userBalance.value = data
            }
        })
    }

    fun refreshRecharge(value: Int = 0) {
        refreshRechargeVal.value = value
    }

    fun clearRecharge() {
        refreshRechargeVal.value = null
    }

    private val folder = "userVerify"

    /**
     * Example: a user with id 42 gives "data_42". If self() is null, the template yields
     * "data_null".
     */
    private val key get() = "data_${self()?.id}"

    val userVerifyInfo = MutableLiveData<UserStreamVerifyInfo>()
    val verifyInfo: LiveData<UserStreamVerifyInfo> = userVerifyInfo
    val verifyInfoIsOk get() = userVerifyInfo.value?.isOk ?: false
    val verifySettedEvent = MutableLiveData<Any>()

    /**
     * postValue lets this run off the main thread. Call it before the profile is cleared, or key
     * resolves to "data_null" and the user's own entry stays stored.
     */
    fun logoutClear() {
        userVerifyInfo.postValue(null)
        Util.spWrite(key, "", folder)
    }

    fun requestSelfRealNameStatus() {
        // Only gender 2 loads verification data, the cached copy first and then the server's, which
        // is cached in turn; every other user has it wiped.
        if (Util.self().gender == 2) {
            Util.runOnIOThread {
                val cached = Util.spReadString(key, folder)
                if (!cached.isNullOrEmpty()) {
                    userVerifyInfo.postValue(Util.fromJson(cached, UserStreamVerifyInfo::class.java))
                }
            }
            getApi2().t1v1VerifyInfo(object : ApiRespListener<UserStreamVerifyInfo>() {
                override fun onSuccess(data: UserStreamVerifyInfo) {
                    userVerifyInfo.value = data
                    Util.spWrite(key, Util.toJson(data), folder)
                }
            })
        } else {
            userVerifyInfo.value = null
            Util.spWrite(key, "", folder)
        }
    }

    fun requestSetRealInfo(realName: String, IDCard: String, groupId: String?) {
        // An empty or null groupId is sent as null.
        val familyId: String? = groupId.takeIf { it.isNullOrEmpty().not() }
        getApi2().verifyIDCard(realName, IDCard, familyId, object: ApiRespListener<Any?>() {
            override fun onSuccess(date: Any?) {
                AnalyticsHelper.report("pageAuthSuccess", "")
                Util.showToast("提交成功")
                requestSelfRealNameStatus()
                // one-shot event: emit, then reset
                verifySettedEvent.value = Any()
                // Resetting to null means observers that attach later do not receive the stale
                // event.
                verifySettedEvent.value = null
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // Code 4020 decrements verifyNumber, treating a missing count as 5 and never going
                // below 0: null becomes 4, 1 becomes 0, and 0 stays 0.
                if (e is ServerException && e.code == 4020) {
                    userVerifyInfo.value = userVerifyInfo.value?.run {
                        copy(verifyNumber = max(0, (verifyNumber ?: 5) - 1))
                    }
                } else if (e is ServerException && e.code == 18002) {
                    Util.showToast("认证性别发生了变化，请重新登录")
                    AnalyticsHelper.report("pageAuth18002", "")
                    LoginUtil.logout()
                }
            }
        })
    }

    fun requestAuthBindStatus() {
        getApi2().memberCheckIdentityVerify(object: ApiRespListener<AuthBindStatusInfo>() {
            override fun onSuccess(data: AuthBindStatusInfo) {
                userAuthStatus.value = data
            }
        })
    }


    /**
     * Logs out: the server drops the token (member/logout) and, whatever its answer, the local
     * session ends right away so the user is never stuck logged in.
     */
    fun logoutAndInvalidateTokenSmartly() {
        // The server is contacted only while logged in. The empty onFailure does not call super,
        // so the listener's default failure handling is skipped.
        if (LoginUtil.isLogin()) {
            getApi2().logout(object : ApiRespListener<Any?>() {
                override fun onFailure(e: Throwable) {
                }
            })
        }
        LoginUtil.logout()
    }
}
