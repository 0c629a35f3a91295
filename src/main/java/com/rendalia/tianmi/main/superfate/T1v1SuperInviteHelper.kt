/*
 * Runs a repeating main-looper timer that periodically asks the server for a recommendation for
 * users with gender 1 who are not voice type. startGlobalSuperTaskByOpenMainPage schedules the
 * first delayed message. When it fires, requestCheckGlobalInvite either skips the request on
 * blocking screens or calls the API, and every outcome schedules the next round through
 * startSuperInviteByAutoCountdown. The wait comes from the last server nextPushTime, falling back
 * to AppConfigs superRecommendInterval, and a wait of zero or less ends the loop.
 * releaseGlobalSuperTask cancels the pending round.
 */
package com.rendalia.tianmi.main.superfate

import android.os.Handler
import android.os.Looper
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.t1v1.T1v1BoySuperInviteInfo
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.home.StreamPreviewActivity
import com.rendalia.tianmi.main.live.LiveActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputInfoActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.log
import com.rendalia.tianmi.widgets.videorecord.VideoRecordActivity

object T1v1SuperInviteHelper {

    /**
     * The "what" value that identifies the timer message. It is also used to cancel the message.
     */
    private const val msgRequestGlobalTask = 553

    /**
     * Runs on the main looper, so each round and its API call start on the UI thread. Pending
     * duplicates are removed before the request is made, and returning true marks every message as
     * handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == msgRequestGlobalTask) {
            it.target.removeMessages(msgRequestGlobalTask)
            requestCheckGlobalInvite()
        }
        true
    }

    /**
     * Stays null until a successful response. After that the server value replaces the config
     * interval for all later rounds, including a stop value of zero.
     */
    private var duration: Long? = null
    private fun getNextDurationTime(): Long {
        return duration ?: AppConfigs.get().superRecommendInterval
    }

    /**
     * 男性用户打开主页时启动全局Super任务
     */
    fun startGlobalSuperTaskByOpenMainPage() {
        // 不对不是男性用户启动
        if (Util.self().gender != 1) {
            return
        }

        // 语音厅角色不启动
        if (AppUserController.isVoiceType()) {
            return
        }

        // 男性用户打开时触发全局Super任务
        startSuperInviteByAutoCountdown()
    }

    /**
     * 停止Super任务
     */
    fun releaseGlobalSuperTask() {
        handler.removeMessages(msgRequestGlobalTask)
    }

    /**
     * 开始自动触发任务
     */
    internal fun startSuperInviteByAutoCountdown() {
        // The wait is read before cancelling. Cancelling first keeps at most one pending message,
        // so repeated starts never stack timers.
        val waitingTime = getNextDurationTime()
        releaseGlobalSuperTask()
        log("T1v1SuperInviteHelper startSuperInviteByAutoCountdown waitingTime $waitingTime")
        // A zero or negative wait stops scheduling. Because duration keeps that value, later calls
        // to startGlobalSuperTaskByOpenMainPage also return here.
        if (waitingTime <= 0) {
            return
        }
        handler.sendEmptyMessageDelayed(msgRequestGlobalTask, waitingTime)
    }

    /**
     * 请求检查并获取Super全局邀请信息
     */
    fun requestCheckGlobalInvite() {
        log("T1v1SuperInviteHelper requestCheckGlobalInvite")
        // On a blocked screen no request is sent, but the countdown is rearmed with the same
        // interval so checks resume once the user leaves.
        if (ignoreAutoByPage()) {
            startSuperInviteByAutoCountdown()
            return
        }
        api2.t1v1BoySuperRecommend(object : ApiRespListener<T1v1BoySuperInviteInfo>() {
            override fun onSuccess(t: T1v1BoySuperInviteInfo) {
                log("T1v1SuperInviteHelper requestCheckGlobalInvite onSuccess ${t.nextPushTime}")
                // The server's nextPushTime sets the wait before the next request.
                duration = t.nextPushTime
                startSuperInviteByAutoCountdown()
            }

            // On failure the previous duration is kept and the loop continues.
            override fun onFailure(e: Throwable) {
                log("T1v1SuperInviteHelper requestCheckGlobalInvite onFailure")
                startSuperInviteByAutoCountdown()
            }
        })
    }

    /**
     * 此页面下不应该触发Invite
     */
    private fun ignoreAutoByPage(): Boolean {
        // Returns true, meaning skip the request, when there is no top activity or it is a
        // launcher, login, phone-binding, 1v1, live, recording or preview screen. It also returns
        // true when any T1v1Activity is on the stack or LiveController reports busy.
        val top = Activities.get().top
        if (top == null) {
            return true
        }
        if (top is LauncherActivity) {
            return true
        }
        if (top is LoginInputInfoActivity) {
            return true
        }
        if (top is LoginInputGenderActivity) {
            return true
        }
        if (top is LoginTypesActivity) {
            return true
        }
        if (top is AccountBindPhoneActivity) {
            return true
        }
        if (top is T1v1Activity) {
            return true
        }
        if (top is T1v1QuickMatchForBoyActivity) {
            return true
        }
        // This checks the whole activity stack, not just the top, so a 1v1 screen hidden beneath
        // another page still blocks the request.
        if (Activities.get().contains(T1v1Activity::class.java)) {
            return true
        }
        if (top is LiveActivity) {
            return true
        }
        if (LiveController.isBusy()) {
            return true
        }
        if (top is VideoRecordActivity) {
            return true
        }
        if (top is StreamPreviewActivity) {
            return true
        }
        return false
    }

    /**
     * A null id does nothing. Success and failure are both ignored, so the caller gets no
     * feedback.
     */
    fun redirect(memberId: Int?) {
        if (memberId == null) {
            return
        }
        api2.t1v1ProxyBoySuperRecommend(memberId, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
            }

            override fun onFailure(e: Throwable) {
            }
        })
    }

}
