/*
 * Tracks whether the app is in the foreground and passes each transition on to feature helpers.
 * Both handlers set the state first, so isForeground already shows the new state while the helpers
 * run. Behaviour branches on Util.self().gender: value 1 starts invite and chat-up tasks on
 * resume, and value 2 drives the recommendation and background-task controllers. For a logged-in
 * user, each transition is also reported to the server with an empty listener.
 */
package com.rendalia.tianmi.basic

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.main.chatup.floatview.ChatUpV3AutoHelper
import com.rendalia.tianmi.main.home.AppBackgroundTaskController
import com.rendalia.tianmi.main.home.FateChatUpRecommendController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.superfate.T1v1SuperInviteHelper
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.main.t1v1.utils.T1v1BeInvitedHelper
import com.rendalia.tianmi.main.t1v1.utils.T1v1FakeInviteHelper
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil

object AppLifecycle {

    enum class State {
        START, STOP
    }

    /**
     * Starts as STOP, so isForeground is false until onAppResume has run once.
     */
    private var state = State.STOP

    fun isForeground(): Boolean {
        return state == State.START
    }

    fun onAppPause() {
        state = State.STOP
        T1v1QuickMatchController.onAppPauseForGirl()
        T1v1FakeInviteHelper.releaseGlobalFakeTask()
        T1v1SuperInviteHelper.releaseGlobalSuperTask()
        ChatUpV3AutoHelper.releaseGlobalChatUpV3()
        FateChatUpRecommendController.endFateChatUpRecommend()
        if (LoginUtil.isLogin()) {
            // true is sent on pause and false on resume; the empty listener ignores the response.
            api2.noticeMemberReportClientStatus(true, object : ApiRespListener<Any>() {})
            if (Util.self().gender == 2) AppBackgroundTaskController.inBackground()
        }
        LogRecordUtil.record("appLog1v1", "app退到后台")
    }

    fun onAppResume() {
        state = State.START
        T1v1QuickMatchController.onAppResumeForGirl()
        T1v1BeInvitedHelper.tryProcessT1v1InviteWhenUserEnterApp()
        if (Util.self().gender == 1) {
            if (AppConfigs.get().fakeInviteEnable) {
                T1v1FakeInviteHelper.startGlobalFakeTaskByOpenMainPage()
            }
            if (AppConfigs.get().superInviteEnable) {
                T1v1SuperInviteHelper.startGlobalSuperTaskByOpenMainPage()
            }
            ChatUpV3AutoHelper.startGlobalChatUpV3ByOpenMainPage()
        }
        // Runs whether or not the user is logged in, unlike the background-task call below.
        if (Util.self().gender == 2) FateChatUpRecommendController.startFateChatUpRecommend()
        if (LoginUtil.isLogin()) {
            api2.noticeMemberReportClientStatus(false, object : ApiRespListener<Any>() {})
            if (Util.self().gender == 2) AppBackgroundTaskController.outBackground()
        }
        LogRecordUtil.record("appLog1v1", "app回到前台")
    }
}
