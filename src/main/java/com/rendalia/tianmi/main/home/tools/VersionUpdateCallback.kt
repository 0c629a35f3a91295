package com.rendalia.tianmi.main.home.tools

import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.bean.personal.VersionInfoBean
import com.rendalia.tianmi.main.updateversion.AppVersionUpdateDialogFragment

/**
 * Shows the update dialog for a newer server build on the top activity. When the dialog is
 * dismissed (an optional update was skipped), startup goes on through loadConfigStatus.
 */
class VersionUpdateCallback(
    private val versionInfo: VersionInfoBean,
    private val continueStartup: Boolean = true,
) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        AppVersionUpdateDialogFragment.newInstance(
            versionInfo.versionNum.toString(),
            (versionInfo.versionMinNum ?: 0).toString(),
            versionInfo.versionDesc ?: "",
            versionInfo.versionTitle ?: "",
            versionInfo.versionUrl ?: ""
        ).setCallback(object : AppVersionUpdateDialogFragment.Callback {
            override fun onDismiss() {
                if (continueStartup) {
                    AppUpdateUtil.loadConfigStatus.value = true
                }
            }
        }).show(activity.supportFragmentManager)
    }
}
