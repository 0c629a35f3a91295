/*
 * Keeps the process-wide state of 1v1 quick matching for both sides: the sender side polls a match
 * endpoint on a timer while its page is resumed, and the receiver side starts or cancels server
 * matching and, on success, enters its own room and publishes a muted stream. Server answers reach
 * screens through the MutableLiveData fields; tasks run on the IO thread use postValue, while
 * main-thread callers set value directly. Sender polling chains are stamped with pageQuickMatchId
 * and gated by pageQuickMatchV2Resumed, so a pause or a newer resume stops older chains at their
 * next step. App lifecycle hooks pause, resume or cancel receiver matching, and an activity
 * lifecycle listener registered by initialize shows a float view while matching with the app in
 * the background.
 */
package com.rendalia.tianmi.main.t1v1.match

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.AppUtils
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.RequestPermissionActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.bean.t1v1.T1v1FemaleOnlineBoyInfo
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.bean.t1v1.T1v1MalePriceInfo
import com.rendalia.tianmi.bean.t1v1.T1v1TagCloudUserInfo
import com.rendalia.tianmi.main.LauncherActivity
import com.rendalia.tianmi.main.dynamic.details.DynamicDetailsActivity
import com.rendalia.tianmi.main.home.StreamPreviewActivity
import com.rendalia.tianmi.main.letter.quick.QuickChatDialogActivity
import com.rendalia.tianmi.main.live.ILiveSDKManager
import com.rendalia.tianmi.main.live.LiveActivity
import com.rendalia.tianmi.main.live.widget.LiveStreamView
import com.rendalia.tianmi.main.personal.account.HeartbeatMode
import com.rendalia.tianmi.main.personal.account.OnlineHeartbeatHelper
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputGenderActivity
import com.rendalia.tianmi.main.personal.account.login.edit.LoginInputInfoActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginRegisterPhoneActivity
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.personal.settings.main.AccountBindPhoneActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.T1v1FakeForBoyMatchActivity
import com.rendalia.tianmi.main.t1v1.T1v1Util
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import java.util.Random

object T1v1QuickMatchController {
    private val folder = "t1v1"
    private val keyBoyList = "boyList"
    private val keyBoyPrice = "boyPrice"
    /**
     * Set only through updateQuickMatchWindowMode; a successful receiver cancel and onAppLogout
     * both reset it to false.
     */
    private var isGirlWindowModeMatching = false
    /**
     * Stamp of the latest sender resume; each polling chain captures it at start and stops once it
     * no longer matches.
     */
    private var pageQuickMatchId = 0L
    /**
     * Shared by the V2 and V3 polling chains: every scheduled step and every API callback checks
     * it before scheduling more work or sending an invite.
     */
    private var pageQuickMatchV2Resumed = false

    /**
     * Read through T1v1Controller on each access, so both controllers drive the same SDK manager.
     */
    val liveSDKManager: ILiveSDKManager
        get() = T1v1Controller.liveSDKManager

    val matchBoyAvatarList = MutableLiveData<List<T1v1FemaleOnlineBoyInfo>>()
    val matchTagCloudAvatarList = MutableLiveData<List<T1v1TagCloudUserInfo>>()
    val matchMalePriceInfo = MutableLiveData<T1v1MalePriceInfo>()
    val videoTicketAmount = MutableLiveData<Int>()

    /**
     * Runs on first access to the object, so heartbeat answers are handled from then on.
     */
    init {
        OnlineHeartbeatHelper.registerHeartBeatResponseListener(heartBeatResponseListener)
    }

    private val random: Random by lazy { Random() }
    /**
     * Built lazily with the application context, so one view outlives any single screen and is
     * shared by whoever reads it.
     */
    val previewRenderHolder: LiveStreamView by lazy { LiveStreamView(Util.appContext) }

    /**
     * Written with value, so writes must happen on the main thread; isBusy reads the receiver
     * flag, with null counting as not matching.
     */
    val isSenderMatching = MutableLiveData<Boolean>()
    val isReceiverMatching = MutableLiveData<Boolean>()
    /**
     * Tri-state: true means matching was cancelled by an app pause and should resume, null means
     * that resume has been consumed, false means there was nothing to restore.
     */
    private var isGirlClickedMatching: Boolean? = false

    /**
     * Holds the last non-empty avatar list from the match data request, so an empty answer never
     * replaces it.
     */
    internal var tagCloudAvatarList: List<T1v1TagCloudUserInfo>? = null

    fun requestBoyAvatarList() {
        // The requirement throws IllegalArgumentException when called off the main thread; the
        // network call itself runs on the IO thread.
        require(Util.isMainThread()) { "Failed requirement." }
        Util.runOnIOThread(requestBoyAvatarListTask)
    }

    fun requestTagCloudAvatarList() {
        require(Util.isMainThread()) { "Failed requirement." }
        // Pushes the cached list at once so the page can draw before the refresh arrives; the
        // refresh then posts again, possibly the same list.
        if (tagCloudAvatarList?.isNotEmpty() == true) {
            matchTagCloudAvatarList.value = tagCloudAvatarList ?: emptyList()
        }
        Util.runOnIOThread(requestTagCloudAvatarListTask)
    }

    fun requestBoyPriceInfo() {
        require(Util.isMainThread()) { "Failed requirement." }
        Util.runOnIOThread(requestBoyPriceInfoTask)
    }

    fun isQuickMatchWindowMode() = isGirlWindowModeMatching
    fun updateQuickMatchWindowMode(value: Boolean) {
        isGirlWindowModeMatching = value
    }

    /**
     * True only while receiver matching is on; floatListener uses it to decide on the float view
     * and the answer-error reset.
     */
    fun isBusy(): Boolean {
        return isReceiverMatching.value ?: false
    }

    fun markBoyQuickMatch(value: Boolean) {
        // LiveData notifies observers on every set, even with an unchanged value, so the check
        // avoids redundant notifications.
        if (value != isSenderMatching.value) {
            isSenderMatching.value = value
        }
    }

    /**
     * Only clears the flag; pending delayed steps and in-flight callbacks see it and stop
     * scheduling.
     */
    fun requestBoyCreateQuickMatchV2Pause() {
        pageQuickMatchV2Resumed = false
    }

    fun requestBoyCreateQuickMatchV2Resume(fragment: Fragment?, callType: Int) {
        // A null fragment returns before the flag or the stamp change, so an older chain keeps its
        // state.
        if (fragment == null) {
            return
        }
        pageQuickMatchV2Resumed = true
        // A fresh millisecond stamp makes any chain begun by an earlier resume stale, even if the
        // flag was never cleared in between.
        pageQuickMatchId = System.currentTimeMillis()
        LogRecordUtil.record("appLog1v1", "1v1 sender 发起速配")
        realBoyMatch(fragment, callType)
    }

    private fun realBoyMatch(fragment: Fragment, callType: Int) {
        // Config value 2 selects the V3 flow and 1 the V2 flow; any other value starts no polling,
        // though the page is still marked resumed.
        when (AppConfigs.get().quickMatchVersion) {
            2 -> realBoyMatchV3(fragment, callType)
            1 -> realBoyMatchV2(fragment)
            else -> {

            }
        }
    }

    private fun realBoyMatchV2InternalRequest(fragment: Fragment, requestId: Long) {
        // Both guards run on every retry, so a pause or a newer resume ends this chain here
        // instead of calling the API.
        if (!pageQuickMatchV2Resumed) {
            return
        }
        if (requestId != pageQuickMatchId) {
            return
        }
        // While a call is in progress the request is deferred, not sent; with nextInt returning
        // 437 the next try comes 2437 ms later, and every delay lies between 2000 and 2999 ms.
        if (T1v1Controller.isBusy()) {
            LogRecordUtil.record("appLog1v1", "1v1 sender 发起速配 api 1v1进行中稍后再试")
            Handler(Looper.getMainLooper()).postDelayed({
                realBoyMatchV2InternalRequest(fragment, requestId)
            }, 2000L + random.nextInt(1000))
            return
        }
        LogRecordUtil.record("appLog1v1", "1v1 sender 发起速配 api ")

        fragment.getApi2().t1v1SenderMatch(2, object : ApiRespListener<UserInfo>() {
            override fun onSuccess(t: UserInfo) {
                LogRecordUtil.record(
                        "appLog1v1",
                        "1v1 sender 发起速配 api 成功 匹配用户[${t.memberId}][${t.roomNo}][${t.nickName}]"
                )
                //发起视频邀请
                if (pageQuickMatchV2Resumed) {
                    // Success ends the chain: no further request is scheduled, and the invite
                    // opens only if the page is still resumed.
                    T1v1Activity.startToInvite(fragment.activity, t.memberId, 2, 1) {}
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (e is ServerException) {
                    // Server code 4005 finishes the hosting activity and stops retrying; any other
                    // failure retries after 2000 to 2999 ms while the page is resumed.
                    if (e.code == 4005) {
                        fragment.activity?.finish()
                        return
                    }
                }
                if (pageQuickMatchV2Resumed) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        realBoyMatchV2InternalRequest(fragment, requestId)
                    }, 2000L + random.nextInt(1000))
                    return
                }
            }

        })
    }

    private fun realBoyMatchV2(fragment: Fragment) {
        // Captures the stamp now, so the chain belongs to this resume even if the delay outlasts
        // it.
        val requestId = pageQuickMatchId
        Handler(Looper.getMainLooper()).postDelayed({
            realBoyMatchV2InternalRequest(fragment, requestId)
        }, 2000L + random.nextInt(1000))
    }

    private fun realBoyMatchV3InternalRequest(fragment: Fragment, callType: Int, requestId: Long) {
        if (!pageQuickMatchV2Resumed) {
            return
        }
        if (requestId != pageQuickMatchId) {
            return
        }
        if (T1v1Controller.isBusy()) {
            LogRecordUtil.record("appLog1v1", "1v1 sender 发起速配 api 1v1进行中稍后再试")
            Handler(Looper.getMainLooper()).postDelayed({
                realBoyMatchV3InternalRequest(fragment, callType, requestId)
            }, 2000L + random.nextInt(1000))
            return
        }

        fragment.getApi2().t1v1BoyMatchV3(callType, object : ApiRespListener<T1v1GirlInviteInfo>() {
            override fun onSuccess(t: T1v1GirlInviteInfo) {
                LogRecordUtil.record(
                        "appLog1v1", "1v1 sender 发起速配 V3 api 成功. 给女得发im 随机匹配3名用户"
                )
                // A balanceStatus of 1 opens the fake invite over the top activity and ends
                // polling; that path needs videoUrl and callPrice to be non-null. Any other value
                // polls again after boyMatchDuration while resumed.
                when (t.balanceStatus) {
                    1 -> {
                        T1v1FakeForBoyMatchActivity.startForBeFakeInvitedVideo(
                                Activities.get().top,
                                t.memberId,
                                t.videoUrl!!,
                                t.callPrice!!
                        )
                    }
                    else -> {
                        if (pageQuickMatchV2Resumed) {
                            val boyMatchDuration = AppConfigs.get().boyMatchDuration
                            Handler(Looper.getMainLooper()).postDelayed({
                                realBoyMatchV3InternalRequest(fragment, callType, requestId)
                            }, boyMatchDuration)
                        }
                    }
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // Same 4005 rule as the V2 flow; other failures wait boyMatchDuration instead of
                // the random 2 to 3 seconds.
                if (e is ServerException && e.code == 4005) {
                    fragment.activity?.finish()
                    return
                }
                if (pageQuickMatchV2Resumed) {
                    val boyMatchDuration = AppConfigs.get().boyMatchDuration
                    Handler(Looper.getMainLooper()).postDelayed({
                        realBoyMatchV3InternalRequest(fragment, callType, requestId)
                    }, boyMatchDuration)
                }
            }

        })
    }

    private fun realBoyMatchV3(fragment: Fragment, callType: Int) {
        val requestId = pageQuickMatchId
        // The first V3 request is also delayed by boyMatchDuration, so no call goes out at the
        // moment of resume.
        val boyMatchDuration = AppConfigs.get().boyMatchDuration
        Handler(Looper.getMainLooper()).postDelayed({
            realBoyMatchV3InternalRequest(fragment, callType, requestId)
        }, boyMatchDuration)
    }

    /**
     * Sets isSenderMatching directly and leaves the response to BoyCreateQuickMatchListener,
     * bypassing the stamp and resume checks used by the timed flows.
     */
    @Deprecated("都是用新版本V3.这个接口.这套逻辑应该不再用了.先别动")
    fun requestBoyCreateQuickMatch(fragment: Fragment?) {
        fragment ?: return
        LogRecordUtil.record("appLog1v1", "1v1 sender 发起速配")
        isSenderMatching.value = true
        fragment.getApi2().t1v1SenderMatch(2, BoyCreateQuickMatchListener(fragment, 2))
    }

    /**
     * The callback gets true after a completed cancel and false after a failure, with the server
     * tip shown as a toast; it is not called when the cancel succeeds during a call status of 1, 2
     * or 3.
     */
    fun requestGirlCancelMatching(
            api2: ApiService2,
            context: Context?,
            source: String,
            callback: (Boolean) -> Unit = defaultGirlCancelCallback
    ) {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 取消速配")
        requestReceiverCancelMatch(
                api2,
                context,
                source,
                girlCancelMatchingSuccess(callback),
                girlCancelMatchingFailure(callback))
    }

    /**
     * A non-null context makes requestReceiverMatch show a loading dialog until the answer
     * arrives.
     */
    fun requestGirlStartMatching(api2: ApiService2, context: Context) {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 开始速配")
        requestReceiverMatch(
                api2,
                context,
                girlStartMatchingSuccess
        ) {
            LogRecordUtil.record(
                    "appLog1v1", "1v1 receiver 开始速配 api 失败 [${(it as? ServerException)?.code}]"
            )

            if (it is ServerException) {
                // Server code 13003 sends the user to T1v1Util.toAuth; other failures are only
                // logged.
                if (it.code == 13003) {
                    T1v1Util.toAuth()
                }
            }
        }
    }

    fun onAppPauseForGirl() {
        // Only users whose gender is 2 take part; any other value leaves receiver state untouched.
        if (Util.self().gender != 2) {
            return
        }
        // The flag is recorded before the cancel is sent, so a failed cancel still leads to a
        // resume attempt later.
        isGirlClickedMatching = isReceiverMatching.value ?: false
        if (isGirlClickedMatching == true) {
            requestReceiverCancelMatch(
                    getApi2(),
                    null,
                    "onAppPause",
                    onAppPauseForGirlSuccess,
                    onAppPauseForGirlFailure
            )
        }
    }

    fun onAppResumeForGirl() {
        if (Util.self().gender != 2) {
            return
        }
        // Clearing to null before the request means a second resume without an intervening pause
        // does not start matching again.
        if (isGirlClickedMatching == true) {
            isGirlClickedMatching = null
            requestReceiverMatch(
                    getApi2(),
                    null,
                    onAppResumeForGirlSuccess,
                    onAppResumeForGirlFailure
            )
        }
    }

    /**
     * Cancels unconditionally for gender 2, whatever isReceiverMatching says, since the local flag
     * may not reflect the server after a recreate.
     */
    fun onAppRecreate() {
        if (Util.self().gender != 2) {
            return
        }
        requestReceiverCancelMatch(
                getApi2(),
                null,
                "onAppRecreate",
                onAppRecreateSuccess,
                onAppRecreateFailure
        )
    }

    /**
     * Local cleanup only: no cancel request is sent, and the flag, window mode, heartbeat and
     * stream are reset directly.
     */
    fun onAppLogout() {
        if (Util.self().gender != 2) {
            return
        }
        isReceiverMatching.value = false
        updateQuickMatchWindowMode(false)
        OnlineHeartbeatHelper.updateHeartbeatMode(HeartbeatMode.Normal)
        T1v1Controller.liveSDKManager.stopPublishStream()
    }

    private fun requestReceiverCancelMatch(
            api2: ApiService2,
            context: Context?,
            source: String,
            success: () -> Unit,
            failure: (Throwable) -> Unit
    ) {
        // With a null context, as in the app lifecycle hooks, the request runs without a dialog.
        val loadingDialog = if (context != null) {
            LoadingDialog.Builder(context).create().apply {
                show()
            }
        } else {
            null
        }
        api2.t1v1ReceiverCancelMatch(source, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                loadingDialog?.dismiss()
                // The flag is cleared first, so isBusy reports false even when the rest of the
                // cleanup is skipped below.
                isReceiverMatching.value = false
                val callStatus = T1v1Controller.t1v1Status.value?.callStatus
                // With callStatus 1, 2 or 3 the heartbeat, stream and window mode are left as they
                // are, and the success callback is not invoked.
                if (callStatus == 1 || callStatus == 2 || callStatus == 3) {
                    return
                }
                OnlineHeartbeatHelper.updateHeartbeatMode(HeartbeatMode.Normal)
                LogRecordUtil.record(
                        "appLog1v1", "1v1 [坐等] 停止推流 [频道:${Util.self().roomNo}]"
                )
                T1v1Controller.liveSDKManager.stopPublishStream()
                updateQuickMatchWindowMode(false)
                // Runs after the stream stops and window mode is reset, so callers see the
                // finished cleanup.
                success.invoke()
            }

            // The failure path leaves isReceiverMatching and the stream unchanged.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog?.dismiss()
                failure(e)
            }
        })
    }

    private fun requestReceiverMatch(
            api2: ApiService2,
            context: Context?,
            success: () -> Unit,
            failure: (Throwable) -> Unit
    ) {
        val loadingDialog = if (context != null) {
            LoadingDialog.Builder(context).create().apply {
                show()
            }
        } else {
            null
        }
        api2.t1v1ReceiverMatch(object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                loadingDialog?.dismiss()
                // The flag becomes true even when a call is in progress; only the room, stream and
                // heartbeat setup is skipped in that case.
                isReceiverMatching.value = true
                if (!T1v1Controller.isBusy()) {
                    OnlineHeartbeatHelper.updateHeartbeatMode(HeartbeatMode.T1v1ReceiverMatching)
                    val roomNo = Util.self().roomNo
                    // Enters the room named by the user's own roomNo before publishing under the
                    // user's id, with noise suppression passed as an option.
                    T1v1Controller.liveSDKManager.enterRoom(
                            roomNo.toString(), true, "{\"enableANS\":true}"
                    )
                    LogRecordUtil.record(
                            "appLog1v1",
                            "1v1 [坐等] 执行推流 [推出id:${Util.self().id}][频道:$roomNo]"
                    )
                    T1v1Controller.liveSDKManager.startPublishStream(
                            Util.self().id.toString(), false, false, null
                    )
                    // Mutes remote audio and the microphone, and records both as flag 1 in
                    // T1v1Controller so other code can read the mute state.
                    T1v1Controller.liveSDKManager.mute(true)
                    T1v1Controller.muteOtherFlag = 1
                    T1v1Controller.liveSDKManager.micOff(
                            true
                    )
                    T1v1Controller.muteSelfFlag = 1
                } else {
                    LogRecordUtil.record("appLog1v1", "1v1 match 恢复 但是正在通话中 ")
                }
                // Invoked whether or not the stream was started, since the server match itself
                // succeeded.
                success.invoke()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog?.dismiss()
                failure(e)
            }
        })
    }

    /**
     * Built lazily with the application context so it can stay on screen without any activity.
     */
    private val floatView by lazy { T1v1ReceiverFloatView(Util.appContext) }

    internal fun getFloatView(): T1v1ReceiverFloatView {
        return floatView
    }

    // Shows the receiver float view while matching and the app leaves the foreground
    private val floatListener by lazy {
        // Callbacks for activities accepted by ignore return at once; only stop and resume carry
        // logic.
        object : Application.ActivityLifecycleCallbacks {

            override fun onActivityStopped(activity: Activity) {
                if (ignore(activity)) {
                    return
                }
                // A stop caused by destruction does not show the float view.
                if (activity.isDestroyed) {
                    return
                }
                if (isBusy()) {
                    // Shows the float only if receiver matching is on and the whole app, not just
                    // this activity, has left the foreground.
                    if (!AppUtils.isAppForeground()) {
                        getFloatView().showFloatView()
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (ignore(activity)) {
                    return
                }
                // Any resumed activity that is not ignored hides the float view; while matching,
                // the server is asked to clear the receiver answer-error count.
                getFloatView().dismissFloatView()
                if (isBusy()) {
                    getApi2().t1v1ReceiverClearAnswerErrorNum()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (ignore(activity)) {
                    return
                }

            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (ignore(activity)) {
                    return
                }

            }

            override fun onActivityStarted(activity: Activity) {
                if (ignore(activity)) {
                    return
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (ignore(activity)) {
                    return
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (ignore(activity)) {
                    return
                }

            }
        }
    }

    /**
     * Registers nothing when the application context is not an App instance.
     */
    fun initialize() {
        (Util.appContext as? App)?.registerActivityLifecycleCallbacks(floatListener)
    }

    /**
     * Returns true for login, launch, call, live, preview, viewer and dialog-like screens, and for
     * any class whose simple name contains LeakActivity; these never show or hide the float view.
     */
    internal fun ignore(activity: Activity): Boolean {
        if (activity is LauncherActivity) {
            return true
        }
        if (activity is LoginTypesActivity) {
            return true
        }
        if (activity is LoginInputInfoActivity) {
            return true
        }
        if (activity is LoginInputGenderActivity) {
            return true
        }
        if (activity is LoginRegisterPhoneActivity) {
            return true
        }
        if (activity is AccountBindPhoneActivity) {
            return true
        }
        val simpleName = activity.javaClass.simpleName
        if (simpleName.contains("LeakActivity")) {
            return true
        }
        if (activity is LiveActivity) {
            return true
        }
        if (activity is T1v1Activity) {
            return true
        }
        if (activity is InputActivity) {
            return true
        }
        if (activity is RequestPermissionActivity) {
            return true
        }
        if (activity is QuickChatDialogActivity) {
            return true
        }
        if (activity is StreamPreviewActivity) {
            return true
        }
        if (activity is QuickRechargeActivity) {
            return true
        }
        if (activity is PhotoViewerActivity) {
            return true
        }
        if (activity is VideoViewerActivity) {
            return true
        }
        if (activity is DynamicDetailsActivity) {
            return true
        }
        val simpleClassName = activity.javaClass.simpleName
        if (simpleClassName.contains("LeakActivity")) {
            return true
        }
        return false
    }

    // region request tasks and callbacks

    /**
     * The heartbeat answer carries the boy's free video tickets while he is matching.
     */
    // A getter, since the init block above registers it before the properties below exist.
    private val heartBeatResponseListener: (String) -> Unit
        get() = ::onHeartBeatResponse

    /**
     * For {"data":{"videoTicketAmount":3}} it posts 3; a missing data object, a missing key or
     * unparsable JSON posts nothing, and postValue allows calls from any thread.
     */
    private fun onHeartBeatResponse(json: String) {
        val amount = try {
            org.json.JSONObject(json).optJSONObject("data")?.takeIf { it.has("videoTicketAmount") }?.optInt("videoTicketAmount")
        } catch (e: Exception) {
            null
        }
        if (amount != null) {
            videoTicketAmount.postValue(amount)
        }
    }

    /**
     * Runs on the IO thread, so results go out through postValue; a null list is posted as an
     * empty one.
     */
    private val requestBoyAvatarListTask: () -> Unit = {
        getApi2().t1v1OnlineBoyList(object : ApiRespListener<List<T1v1FemaleOnlineBoyInfo>?>() {
            override fun onSuccess(t: List<T1v1FemaleOnlineBoyInfo>?) {
                matchBoyAvatarList.postValue(t.orEmpty())
            }
        })
    }

    /**
     * The avatars of the boy's match page come with his match data (call/boyMatchData).
     */
    private val requestTagCloudAvatarListTask: () -> Unit = {
        getApi2().t1v1BoyMatchData(object : ApiRespListener<T1v1MalePriceInfo?>() {
            // For an empty avatar list it posts the empty list but keeps the cached
            // tagCloudAvatarList; a null body posts nothing.
            override fun onSuccess(t: T1v1MalePriceInfo?) {
                t ?: return
                val list = t.avatarList.orEmpty()
                if (list.isNotEmpty()) {
                    tagCloudAvatarList = list
                }
                matchTagCloudAvatarList.postValue(list)
            }
        })
    }

    /**
     * Shares the match data endpoint with the avatar task; the ticket count is posted only when
     * the answer carries one, so a heartbeat value is not overwritten with null.
     */
    private val requestBoyPriceInfoTask: () -> Unit = {
        getApi2().t1v1BoyMatchData(object : ApiRespListener<T1v1MalePriceInfo?>() {
            override fun onSuccess(t: T1v1MalePriceInfo?) {
                t ?: return
                matchMalePriceInfo.postValue(t)
                t.videoTicketAmount?.let { videoTicketAmount.postValue(it) }
            }
        })
    }

    /**
     * No-op default, so callers that ignore the result can leave out the callback.
     */
    private val defaultGirlCancelCallback: (Boolean) -> Unit = { }

    /**
     * Wraps the caller's callback so a completed cancel reports true after logging.
     */
    private fun girlCancelMatchingSuccess(callback: (Boolean) -> Unit): () -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 取消速配 api 成功")
        callback(true)
    }

    /**
     * Shows the server's respTip only for ServerException failures, then reports false.
     */
    private fun girlCancelMatchingFailure(callback: (Boolean) -> Unit): (Throwable) -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 取消速配 api 失败 [${(it as? ServerException)?.code}]")
        (it as? ServerException)?.respTip?.let { tip -> Util.showToast(tip) }
        callback(false)
    }

    /**
     * Refreshes the boy avatar list once receiver matching has started.
     */
    private val girlStartMatchingSuccess: () -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 开始速配 api 成功")
        requestBoyAvatarList()
    }

    /**
     * The app lifecycle hooks use these log-only callbacks, since no screen waits on their result.
     */
    private val onAppPauseForGirlSuccess: () -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 切后台 暂停速配")
    }

    private val onAppPauseForGirlFailure: (Throwable) -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 切后台 暂停速配失败")
    }

    private val onAppResumeForGirlSuccess: () -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 回前台 恢复速配")
    }

    private val onAppResumeForGirlFailure: (Throwable) -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 回前台 恢复速配失败")
    }

    private val onAppRecreateSuccess: () -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 重建 取消速配")
    }

    private val onAppRecreateFailure: (Throwable) -> Unit = {
        LogRecordUtil.record("appLog1v1", "1v1 receiver 重建 取消速配失败")
    }

    // endregion
}
