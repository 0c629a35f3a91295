/*
 * Startup gate that decides where the app opens. prepare() first drops this screen when an
 * existing task can simply be shown, then onCreate waits for two observed signals, a non-null HTTP
 * DNS config and then a successful config load, before calling toMain(). toMain() sends users
 * without a valid session to the login screen. Logged-in users go through initSDKS() and a server
 * gender check, then land on a home screen, a push target or the gender input flow.
 */
package com.rendalia.tianmi.main

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.OSSConfigLoader
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.login.LoginDataBean
import com.rendalia.tianmi.databinding.ActivityLauncherBinding
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.account.LoginUtil
import com.rendalia.tianmi.main.personal.account.login.edit.ABTestHelper
import com.rendalia.tianmi.main.personal.account.login.phone.LoginTypesActivity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.t1v1.match.T1v1QuickMatchController
import com.rendalia.tianmi.sdk.location.LocationHelper
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.home.IndexV2Activity
import com.rendalia.tianmi.triple.room.TpCenter
import com.tencent.bugly.crashreport.CrashReport

class LauncherActivity : PureBaseActivity() {

        /**
         * Inflated lazily on its first use, which is the setContentView call in onCreate.
         */
        private val binding: ActivityLauncherBinding by lazy { ActivityLauncherBinding.inflate(layoutInflater) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            Util.log("LauncherActivity onCreate")
            // prepare() may call finish(), but the rest of onCreate still runs after it returns.
            prepare()
            App.initialize()
            setContentView(binding.root)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
                // 记录状态栏高度，用于计算应用可使用区域
                ViewUtil.updateSystemWindowInsetsTop(windowInsets.systemWindowInsets.top)
                windowInsets
            }
            // Both observers are bound to this activity's lifecycle. Navigation only starts after
            // the DNS config is non-null and loadConfigStatus then reports true; a false value
            // leaves the user on this screen.
            OSSConfigLoader.httpDNSConfig.observe(this) {
                if (it != null) {
                    T1v1QuickMatchController.onAppRecreate()
                    LocationHelper.init(this@LauncherActivity, true)

                    AppUpdateUtil.loadConfigStatus.observe(this) { succ ->
                        if (succ) {
                            toMain()
                        }
                    }
                }
            }
        }

        private fun toMain() {
            val token = LoginUtil.getUToken()
            val selfId = Util.self().id
            // Both parts are required: a stored token with a self id of 0 still counts as logged
            // out and goes to the login screen.
            val hasLogin = token.isNotEmpty() && selfId > 0
            if (hasLogin) {
                // 已登录
                initSDKS() {
                    // The result code chooses the branch: -1 shows a blocking retry dialog, 1 or 2
                    // continue to a home screen, and any other code sends the returned info to the
                    // gender input flow.
                    LoginUtil.requestUserRealGender(getApi2(this), selfId) { code, info ->
                        when (code) {
                            -1 -> {
                                AlertDialog.Builder(this@LauncherActivity)
                                        .setTitle("网络连接失败.")
                                        .setCancelable(false)
                                        .setPositiveButton("重试") { dialog, which ->
                                            Tracker.onClick(dialog, which)
                                            // Retry runs the whole flow again, so initSDKS and its
                                            // SDK setup run once more before the next request.
                                            toMain()
                                        }
                                        .setNegativeButton("退出应用") { dialog, which ->
                                            Tracker.onClick(dialog, which)
                                            // Exiting closes every activity tracked by Activities
                                            // rather than only this one.
                                            Activities.get().finishAll()
                                        }
                                        .create().show()
                            }
                            1, 2 -> {
                                // 进主页
                                if (!tryProcessPushIntent()) {
                                    // Voice-type users get IndexV2Activity; all others get
                                    // IndexActivity.
                                    if (AppUserController.isVoiceType()) {
                                        IndexV2Activity.start(this)
                                    } else {
                                        IndexActivity.start(this)
                                    }
                                    finish()
                                }
                            }
                            else -> {
                                // 输入真实性别
                                val data = LoginDataBean.from(info)
                                ABTestHelper.loginInputGender(this, "Launcher", data)
                                finish()
                            }
                        }
                    }
                }
            } else {
                // 未登录，到登录页
                startActivity(Intent(this, LoginTypesActivity::class.java).putExtra("fromLauncher", true))
                finish()
            }
        }

        private fun initSDKS(callback: () -> Unit) {
            // Crash reports are tagged with the current user id on the next line, so this runs
            // only on the logged-in path.
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
            CrashReport.setUserId(Util.self().id.toString())

            RongIMManager2.login()
            T1v1Controller.initIMCallback()
            TpCenter.initIMCallback()
            AppUtil.initShuMei(application)

            // Once the flag is set, later launches skip the prompt and go straight to analytics
            // and device-id setup, whether or not the permission was granted.
            if (Util.spReadBoolean("requested_read_phone_state_permission", false)) {
                DataRangerHelper.init(application)
                DataRangerHelper.bindUser(Util.self().id.toString())
                App.getInstance().requestIMEI()
                App.getInstance().requestOAID()
                callback.invoke()
            } else {
                // The Boolean result is ignored, so setup and the callback run after both a grant
                // and a denial.
                requireReadPhoneStatePermission {
                    DataRangerHelper.init(application)
                    DataRangerHelper.bindUser(Util.self().id.toString())
                    App.getInstance().requestIMEI()
                    App.getInstance().requestOAID()
                    callback.invoke()
                }
                // The flag is written right after the request is started, without waiting for the
                // lambda, so the prompt is attempted at most once.
                Util.spWrite("requested_read_phone_state_permission", true)
            }
        }

        private fun requireReadPhoneStatePermission(next: (Boolean) -> Unit) {
            val channel = App.getInstance().channel
            // Each comma-separated entry counts only if it ends in "=1"; the text before "=1" must
            // appear in the channel. For example, "abc=1,xyz=0" with channel "abc_store" matches
            // on "abc", while "xyz=0" is skipped. An empty config splits into [""], which matches
            // nothing.
            val shouldIgnore = AppConfigs.get().ignoreRequestReadPhoneStateChannels
                    .split(",")
                    .any { it.endsWith("=1") && channel.contains(it.substring(0, it.length-2)) }
            if (shouldIgnore) {
                next.invoke(false)
            } else {
                PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.READ_PHONE_STATE)) {
                    next.invoke(it)
                }
            }
        }

        private fun prepare() {
            // Removing itself first means Activities.top refers to some other live activity. This
            // activity is added back only when it stays open.
            Activities.get().remove(this)
            val data = intent.data
            if (data != null) {
                // For a link carrying a "from" parameter while another activity exists, that
                // activity's task is brought forward together with home, and this launcher closes.
                if (data.getQueryParameter("from") != null) {
                    val topActivity = Activities.get().top
                    if (topActivity != null) {
                        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        activityManager.moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                        finish()
                        return
                    }
                }
            }
            // When the launch only brought an existing task to the front, this extra instance is
            // closed so the current stack stays visible.
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                finish()
                return
            }
            Activities.get().add(this)
        }

        private fun tryProcessPushIntent(): Boolean {
            // Logs every extra key and value for diagnosis before the payload is read.
            intent.extras?.keySet()?.forEach { keysInfo ->
                Util.log("LauncherActivity tryProcessPushIntent keysInfo $keysInfo ${intent.extras?.get(keysInfo)}")
            }
            val appData = intent.extras?.getString("appData")

            Util.log("LauncherActivity tryProcessPushIntent appData $appData   == ${intent.extras?.keySet()?.size}")

            // A null or empty appData falls back to the normal home routing in the caller.
            if (!appData.isNullOrEmpty()) {
                IndexActivity.startWithPushIntent(this, appData)
                finish()

                return true
            } else {
                return false
            }
        }
    }
