/*
 * Sends the user to one of two versions of the login gender screen, depending on
 * AppUserController.isVoiceType(), and picks how a fake 1v1 invite is shown based on an A/B config
 * value read from AppLog.
 */
package com.rendalia.tianmi.main.personal.account.login.edit

import android.content.Context
import com.bytedance.applog.AppLog
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.main.home.FakeRecommendDialog
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.login.LoginInputGenderV2Activity

object ABTestHelper {
    fun loginInputGender(context: Context?, refer: String, thirdInfo: LoginDataBean) {
        if (context == null) return
        if (AppUserController.isVoiceType()) {
            LoginInputGenderV2Activity.start(context, refer, thirdInfo)
        } else {
            LoginInputGenderActivity.start(context, refer, thirdInfo)
        }
    }

    fun showFakeInviteDialog(inviteInfo: T1v1GirlInviteInfo) {
        // If "fakeShowMode" is absent it defaults to "0", which opens T1v1Activity, falling back
        // to the app context when no activity is on top; any other value shows the dialog, and
        // only when a top activity exists.
        when (AppLog.getAbConfig("fakeShowMode", "0")) {
            "0" -> {
                T1v1Activity.startForBeFakeInvitedVideo(
                    Activities.get().top ?: Util.getAppContext(),
                    inviteInfo.memberId, inviteInfo.fakeId, inviteInfo.videoUrl, inviteInfo.callPrice
                )
            }
            else -> Activities.get().top?.let { FakeRecommendDialog(it).show(inviteInfo) }
        }
    }
}
