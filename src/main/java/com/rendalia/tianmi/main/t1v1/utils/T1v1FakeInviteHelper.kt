/*
 * Regularly asks the server whether to show a recommended fake video invite. Depending on
 * showMode, it shows the invite as T1v1Activity or as a FakeRecommendV2Dialog. The same payload
 * can also arrive through group IM messages. The main-looper handler holds one delayed message:
 * when it fires, requestCheckGlobalInvite runs, and each of its result paths reschedules through
 * startFakeInviteByAutoCountdown. Polling therefore stops only after releaseGlobalFakeTask or a
 * non-positive interval. ignoreAutoByPage blocks both paths based on the current screen and on
 * call and live state.
 */
package com.rendalia.tianmi.main.t1v1.utils

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.AppLifecycle
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.hd.double11.RedPacketRainMessageHelper
import com.rendalia.tianmi.main.home.StreamPreviewActivity
import com.rendalia.tianmi.main.home.widgets.FakeRecommendV2Dialog
import com.rendalia.tianmi.main.live.LiveActivity
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputInfoActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchForBoyActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.videorecord.VideoRecordActivity

object T1v1FakeInviteHelper {

    private const val msgRequestGlobalTask = 553




    /**
     * Runs on the main thread. Before requesting, it drops any queued duplicate so one firing
     * leads to exactly one request. Returning true marks every message as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            msgRequestGlobalTask -> {
                it.target.removeMessages(msgRequestGlobalTask)
                requestCheckGlobalInvite()
            }

        }

        true
    }

    /**
     * Once a server interval has been stored, it overrides the AppConfigs value. A value of zero
     * or less stops polling.
     */
    private fun getNextDurationTime(): Long {
        val mDuration = duration
        if (mDuration != null) return mDuration
        return AppConfigs.get().fakeRecommendIntervalV2
    }

    // region 计时器模式

    fun startGlobalFakeTaskByOpenMainPage() {
        // Only gender 1 users who are not voice type start the countdown.
        if (Util.self().gender != 1) return
        if (AppUserController.isVoiceType()) return // 语音类型忽略 不进行来电推送

        startFakeInviteByAutoCountdown()


    }

    fun releaseGlobalFakeTask() {
        handler.removeMessages(msgRequestGlobalTask)
    }


    /**
     * Removing the queued message first means repeated calls leave at most one pending timer.
     */
    internal fun startFakeInviteByAutoCountdown() {
        val mDuration = getNextDurationTime()
        releaseGlobalFakeTask()
        // 不大于0 代表不进行轮询
        if (mDuration  <= 0L) return
        handler.sendEmptyMessageDelayed(msgRequestGlobalTask, mDuration)
    }

    // endregion

    //region TX联信模式

    /** 已连接联信并收到群内假邀请消息
     * ※ 需在主线程使用
     */
    fun imBoyReceivedGirlGroupInvite(t: T1v1GirlInviteInfo) {
        // Shows only when inviteRemind is 1 and the app is in the foreground. A showMode of 1
        // opens the dialog on the top activity, and nothing is shown if there is no top activity.
        // Any other showMode, including null, starts the full-screen activity.
        if (ignoreAutoByPage()) return
        if (t.inviteRemind != null && t.inviteRemind == 1) {
            if (AppLifecycle.isForeground()) {

                LogRecordUtil.record("appLog1v1", "1v1 收到女的群发视频 触发")
                if (t.showMode == null || t.showMode != 1) {
                    T1v1Activity.startForBeFakeInvitedVideo(Activities.get().top ?: Util.appContext, t.memberId, t.fakeId, t.videoUrl, t.callPrice)
                } else {

                    Activities.get().top?.let {
                        FakeRecommendV2Dialog(it, t).show()
                    }
                }
            }
        }
    }
    //endregion


    //region 计时器模式
    /**
     * 拉取推荐用假视频
     */
    fun requestCheckGlobalInvite() {
        // While a blocking page is showing, the request is skipped but the timer keeps running.
        if (ignoreAutoByPage()) {
            startFakeInviteByAutoCountdown()
            return
        }


        api2.t1v1AutoGirlInviteRemind(object : ApiRespListener<T1v1GirlInviteInfo>() {
            override fun onSuccess(t: T1v1GirlInviteInfo) {
                // Stored before the page check, so the next countdown uses the server's interval
                // even when nothing is shown.
                T1v1FakeInviteHelper.duration = t.nextVideoTime
                // Checked again because the screen may have changed while the request was in
                // flight.
                if (ignoreAutoByPage()) {
                    startFakeInviteByAutoCountdown()
                    return
                }
                if (t.inviteRemind != null && t.inviteRemind == 1) {
                    if (AppLifecycle.isForeground()) {

                        LogRecordUtil.record("appLog1v1", "1v1 全局推荐假视频 触发")
                        if (t.showMode == null || t.showMode != 1) T1v1Activity.startForBeFakeInvitedVideo(Activities.get().top ?: Util.appContext, t.memberId, t.fakeId, t.videoUrl, t.callPrice)
                        else Activities.get().top?.let {
                            FakeRecommendV2Dialog(it, t).show()
                        }

                    }
                }
                startFakeInviteByAutoCountdown()
            }

            override fun onFailure(e: Throwable) {
                // A failed request still reschedules, so errors never end polling.
                startFakeInviteByAutoCountdown()
            }
        })
    }

    internal fun ignoreAutoByPage(): Boolean {
        // Having no top activity counts as blocked.
        val top: FragmentActivity = Activities.get().top ?: return true
        if (top is AccountBindPhoneActivity) return true
        if (top is LauncherActivity) return true // 欢迎界面
        if (top is LoginInputInfoActivity) return true // 登录界面
        if (top is LoginInputGenderActivity) return true // 登录界面
        if (top is LoginTypesActivity) return true // 登录界面
        if (top is T1v1Activity) return true // 1v1界面
        if (top is T1v1QuickMatchForBoyActivity) return true // 1v1快速匹配界面
        // Checks the whole activity stack, not only the top, so a call screen below another page
        // still blocks.
        if (Activities.get().contains(T1v1Activity::class.java)) return true // 1v1过程界面
        if (T1v1Controller.isBusy()) return true // 在1v1通话中 不显示
        if (top is LiveActivity) return true // 直播界面
        if (LiveController.isBusy()) return true // 直播过程
        if (RedPacketRainMessageHelper.isRainShow()) return true // 红包雨期间
        if (top is VideoRecordActivity) return true // 短视频录制界面
        if (top is StreamPreviewActivity) return true
        return false
    }

    /**
     * Null until the first successful request; a null nextVideoTime falls back to the config
     * interval.
     */
    internal var duration: Long? = null

    /**
     * 节流
     */
    private var flag = 0L
    /**
     * Main thread only. It returns false (allow) when more than 1000 ms have passed since the last
     * allowed call, and restarts the window from that call. Blocked calls do not move the window.
     * Example: a call allowed at t blocks a call at t+800 and allows one at t+1001.
     */
    fun interceptFakeThrottleFirst(): Boolean {
        require(Util.isMainThread())
        val millis = System.currentTimeMillis()
        if (millis - flag > 1000L) {
            flag = millis
            return false
        }
        return true
    }
    //endregion
}
