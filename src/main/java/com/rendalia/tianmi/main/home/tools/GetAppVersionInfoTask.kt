package com.rendalia.tianmi.main.home.tools

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.personal.VersionInfoBean
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.Util

/**
 * Asks the server for the latest build and offers the update when it is newer. Only a check the
 * user started reports that the app is already up to date.
 */
class GetAppVersionInfoTask(private val userClick: Boolean) : () -> Unit {

    override fun invoke() {
        getApi2().requestAppVersion(object : ApiRespListener<VersionInfoBean>() {
            override fun onSuccess(t: VersionInfoBean) {
                if (t.versionNum > AppUtil.getVersionCode()) {
                    Activities.get().top?.let { VersionUpdateCallback(t, false).invoke(it) }
                } else if (userClick) {
                    Util.showToast("已是最新版本")
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (userClick) {
                    Util.showToast("检查更新失败，请稍后重试")
                }
            }
        })
    }
}
