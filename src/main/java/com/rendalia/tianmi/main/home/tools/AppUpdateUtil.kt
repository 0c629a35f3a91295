/*
 * Loads startup configuration from the server and keeps a pure-mode flag cached in memory and
 * backed by shared preferences. launcherCheck stores that flag, hands the data to AppConfigs, and
 * then either passes the version info to the top activity when the server's version is newer, or
 * sets loadConfigStatus to true. On failure it shows a non-cancelable dialog whose retry button
 * runs launcherCheck again and whose other button finishes all activities. getTopActivity waits on
 * the main thread until a top activity exists.
 */
package com.rendalia.tianmi.main.home.tools

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.StartInitSysBean
import com.rendalia.tianmi.main.personal.settings.main.SwitchEnvironmentDialogFragment
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil

object AppUpdateUtil {

    /**
     * Null means not yet read; the first getAppPureMode call loads it from preferences, and
     * updatePureMode later overwrites it.
     */
    private var pureMode: Boolean? = null
    private var homePageStyle: Int = 0

    fun getAppPureMode(): Boolean {
        if (pureMode == null) {
            // Any stored nonzero int counts as pure mode; a missing key reads as 0, so false.
            pureMode = Util.spReadInt("app_is_pure_mode", 0) != 0
        }
        return pureMode ?: false
    }

    /**
     * Renaming the getter keeps its JVM signature from clashing with the explicit getAppPureMode
     * function.
     */
    @get:JvmName("appPureMode")
    val appPureMode: Boolean get() = getAppPureMode()

    /**
     * Writes the memory cache and preferences together, so later reads need no reload; for example
     * 2 becomes true and 0 becomes false.
     */
    fun updatePureMode(pureMode: Int) {
        LogRecordUtil.record("appLogTest", "update pureMode: $pureMode")
        this.pureMode = pureMode != 0
        Util.spWrite("app_is_pure_mode", pureMode)
    }

    fun getHomePageStyleModel(): Boolean {
        return homePageStyle == 1
    }

    fun launcherCheck() {
        Util.log("abcdefg launcherCheck")
        getApi2().versionStartInitSys(0, object : ApiRespListener<StartInitSysBean>() {
            override fun onSuccess(data: StartInitSysBean) {
                Util.log("abcdefg launcherCheck onSuccess ${data}")
                val versionInfo = data?.versionInfoDto ?: return
                updatePureMode(data.pureBagFlag)
                AppConfigs.get().setup(data)
                // Only a strictly greater server version takes this path, and the return skips
                // setting loadConfigStatus.
                if (versionInfo.versionNum > AppUtil.getVersionCode()) {
                    getTopActivity(VersionUpdateCallback(versionInfo))
                    return
                }
                // Set only when config loaded and no newer version exists.
                loadConfigStatus.value = true

            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)

                // Only server errors with code 4000 show the server tip, but every failure still
                // gets the retry dialog.
                if (e is ServerException) {
                    if (e.code == 4000) {
                        Util.showToast(e.respTip)
                    }
                }

                Util.log("abcdefg launcherCheck onFailure")
                getTopActivity {
                    AlertDialog.Builder(it)
                        .setTitle("网络连接失败")
                        .setCancelable(false)
                        .setPositiveButton("重试") { d, i ->
                            Tracker.onClick(d, i)
                            launcherCheck()
                        }
                        .setNegativeButton("退出应用") { d, i ->
                            Tracker.onClick(d, i)
                            Activities.get().finishAll()
                        }
                        .create()
                        .show()
                }
            }
        })
    }

    private fun showSwitchEnvironmentDialog(d: DialogInterface, i: Int) {
        val fragment = SwitchEnvironmentDialogFragment.newInstance()
        Activities.get().top?.supportFragmentManager.let { fragment.show(it) }
    }


    /**
     * Starts false and is set to true only by a successful launcherCheck that finds no newer
     * version.
     */
    val loadConfigStatus: MutableLiveData<Boolean> = MutableLiveData(false)

    // Polls on the main thread until a top activity is available
    private fun getTopActivity(callback: ((FragmentActivity) -> Unit)) {
        // The callback returns true to mark the message handled; with no top activity it resends
        // what 200 after 100 ms, so polling continues until one appears.
        Handler(Looper.getMainLooper()) {
            val topActivity = Activities.get().top
            if (topActivity != null) {
                callback.invoke(topActivity)
            } else {
                it.target.sendEmptyMessageDelayed(200, 100)
            }
            true
        }.sendEmptyMessage(200)
    }

    fun getAppVersionInfo(userClick: Boolean = false) {
        // Posts the task to the UI thread, passing userClick through.
        Util.runOnUIThread(GetAppVersionInfoTask(userClick))
    }

}
