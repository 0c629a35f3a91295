/*
 * Keeps the signed-in session: the login token is cached in memory and stored in the "userInfo"
 * preferences, login writes the server's login data and then fetches the user's own info, and
 * logout tears down many feature controllers. `login` must run on the main thread; it saves the
 * token first, then calls `requestUserRealGender`. A gender of 1 or 2 completes sign-in and opens
 * a home screen, a failed request (-1) does nothing, and any other value goes to gender input.
 * `logout` posts its work to the UI thread and ends on `LoginTypesActivity`; `assertGender` calls
 * it when the cached gender is not 1 or 2.
 */
package com.rendalia.tianmi.main.personal.account

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.bean.personal.SelfUserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.main.chatup.floatview.ChatUpV3AutoHelper
import com.rendalia.tianmi.main.hd.double11.RedPacketRainMessageHelper
import com.rendalia.tianmi.main.hd.timegiftbag.TimeGiftPackController
import com.rendalia.tianmi.main.home.AppBackgroundTaskController
import com.rendalia.tianmi.main.home.FateChatUpRecommendController
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.makefriends.GroupInviteHelper
import com.rendalia.tianmi.main.personal.account.login.edit.ABTestHelper
import com.rendalia.tianmi.main.personal.account.login.edit.ThirdTempInfoHelper
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorHelper
import com.rendalia.tianmi.main.superfate.T1v1SuperInviteHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.main.t1v1.utils.T1v1FakeInviteHelper
import com.rendalia.tianmi.main.task.boy.BoyTaskRedPacketHelper
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.home.IndexV2Activity
import com.rendalia.tianmi.triple.login.LoginRegisterPhoneV2Activity

object LoginUtil {
	/**
	 * A positive cached self id means logged in, so an id of 0 or below counts as logged out.
	 */
	fun isLogin() = Util.self().id > 0

	/**
	 * Null means the token has not been read from preferences yet; after `clearUserSpInfo` it is
	 * "" rather than null, so `getUToken` returns "" without reading storage again.
	 */
	private var userToken: String? = null

	fun getUToken(): String {
		if (userToken != null) {
			return userToken ?: ""
		}

		// If the preference read yields null, the cache stays null and the next call reads storage
		// again.
		userToken = Util.spReadString("token", "userInfo")
		return userToken ?: ""
	}

	fun clearUserSpInfo() {
		userToken = ""
		Util.spWrite("token", "", "userInfo")
		Util.spWrite("registerType", "", "userInfo")
		Util.spWrite("isPureUser", "", "userInfo")
		AppUserController.set(null)
	}

	/**
	 * `registerType` falls back to "0" when absent, and the remembered phone and SMS code entries
	 * are blanked once login succeeds.
	 */
	private fun saveUserSpInfoToken(loginInfo: LoginDataBean) {
		userToken = loginInfo.token.toString()
		Util.spWrite("token", loginInfo.token.toString(), "userInfo")
		Util.spWrite("firstShowTeens", loginInfo.firstFlag.toString(), "userInfo")
		Util.spWrite("registerType", loginInfo.registerType ?: "0", "userInfo")
		Util.spWrite("sp_login_phone", "")
		Util.spWrite("sp_login_sms_code", "")
	}

	fun logout() {
		// Running on the UI thread lets any thread call this; the 1v1 session is closed and reset
		// to NONE before the logout broadcast goes out.
		Util.runOnUIThread {
			if (T1v1Controller.isBusy()) {
				T1v1Controller.requestClose()
			}
			T1v1Controller.notifyT1v1StatusInfoChanged(T1v1StatusInfo.NONE)

			LocalBroadcastManager.getInstance(App.instance).sendBroadcast(Intent("com.rendalia.tianmi.actionUserLogout"))
			RongIMManager2.logout()
			OnlineHeartbeatHelper.onStop()
			AppUserController.logoutClear()
			TimeGiftPackController.clearGetDiscountGiftPack()
			GroupInviteHelper.logoutClear()
			T1v1QuickMatchController.onAppLogout()
			T1v1FakeInviteHelper.releaseGlobalFakeTask()
			T1v1SuperInviteHelper.releaseGlobalSuperTask()
			MineVisitorHelper.clearNewVisitorFlag()
			ChatUpV3AutoHelper.releaseGlobalChatUpV3()
			FateChatUpRecommendController.endFateChatUpRecommend()
			ThirdTempInfoHelper.clear()
			LoginUtil.clearUserSpInfo()
			AppBackgroundTaskController.clearShowAppBackgroundEvent()
			RedPacketRainMessageHelper.clearDataAndEndAnim()
			BoyTaskRedPacketHelper.clearBoyTaskRewardInfoData()

			// With no activity on top, nothing is launched or finished; otherwise the login-type
			// screen is started unless it is already on top, and every other activity is closed.
			val top = Activities.get().top
			if (top != null) {
				if (top !is LoginTypesActivity) {
					top.startActivity(Intent(top, LoginTypesActivity::class.java))
				}
				Activities.get().finishAllExclude(LoginTypesActivity::class.java)
			}
		}
	}

	fun login(loginInfoMaybeThird: LoginDataBean) {
		// This runs before the main-thread check, so pure mode is updated even when `require`
		// throws.
		AppUpdateUtil.updatePureMode(loginInfoMaybeThird.pureBagFlag)

		require(Util.isMainThread())

		saveUserSpInfoToken(loginInfoMaybeThird)
		ThirdTempInfoHelper.save(loginInfoMaybeThird)
		AppUserController.setAppType(loginInfoMaybeThird.appType)

		DataRangerHelper.bindUser(loginInfoMaybeThird.id.toString())
		// The "register" event is sent only when `firstFlag` is non-zero and `feedbackFlag` is 1.
		if (loginInfoMaybeThird.firstFlag != 0 && loginInfoMaybeThird.feedbackFlag == 1) {
			DataRangerHelper.analytics("register")
		}

		// The callback's code is the gender: 1 or 2 completes login, -1 (request failed) is
		// ignored while the saved token stays, and any other value such as 0 asks for gender
		// input.
		requestUserRealGender(api2, loginInfoMaybeThird.id) { code, realInfo ->
			if (code != -1) {
				if (code == 1 || code == 2) {
					// Without a top activity the callback returns before the user is set, leaving
					// login incomplete.
					val top = Activities.get().top ?: return@requestUserRealGender
					AppUserController.set(realInfo)
					RongIMManager2.login()
					LocalBroadcastManager.getInstance(App.instance).sendBroadcast(Intent("com.rendalia.tianmi.actionUserLogin"))
					// `isVoiceType` reads the app type set by `setAppType` above, choosing the V2
					// home screen.
					if (AppUserController.isVoiceType()) {
						IndexV2Activity.startByLogin(top, loginInfoMaybeThird)
					} else {
						IndexActivity.startByLogin(top, loginInfoMaybeThird)
					}
					// The login screens are finished only after the home screen has been started.
					Activities.get().finish(LoginTypesActivity::class.java)
					Activities.get().finish(LoginRegisterPhoneActivity::class.java)
					Activities.get().finish(LoginRegisterPhoneV2Activity::class.java)
				} else {
					ABTestHelper.loginInputGender(Activities.get().top, "LoginUtils_login", loginInfoMaybeThird)
				}
			}

		}
	}

	fun requestUserRealGender(api2: ApiService2, userId: Int, callback: (Int, SelfUserInfo) -> Unit) {
		// Reports the fetched gender, or -1 when the request fails
		api2.selfInfo(userId, object : ApiRespListener<SelfUserInfo>() {
			override fun onSuccess(t: SelfUserInfo) {
				callback(t.gender, t)
			}

			override fun onFailure(e: Throwable) {
				// On failure the cached self info is passed back, not server data.
				callback(-1, Util.self())
			}
		})
	}

	fun assertGender(): Boolean {
		// A gender other than 1 or 2 is treated as an expired session: a tip with the room number
		// is stored under "logoutTip", then logout runs and false is returned.
		if (Util.self().gender != 1 && Util.self().gender != 2) {
			//登录过期
			Util.spWrite("logoutTip", "会话过期，请重新登录.ID(${Util.self().roomNo})")
			logout()
			return false
		} else {
			return true
		}
	}

	/**
	 * The login token, as getUToken() reads it.
	 */
	@get:JvmName("uTokenValue")
	val uToken: String
		get() = getUToken()
}
