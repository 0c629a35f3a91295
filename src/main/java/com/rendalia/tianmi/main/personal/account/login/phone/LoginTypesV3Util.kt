/*
 * Supports the login screens with three helpers: a shared event that carries a message to
 * observers, a confirmation dialog shown before an account is recovered, and an avatar step that
 * downloads a third-party image and uploads it again. The avatar step chains DownloadUtil into
 * UploadFileUtil and reports an uploaded URL, or an empty string when it fails.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.bean.live.lifecycle.LiveMutableLiveData
import com.rendalia.tianmi.main.personal.settings.main.LogoutUserFreezingDialog
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import java.io.File

object LoginTypesV3Util {

    val loginType4004Event = LiveMutableLiveData<String>()

    fun setLoginType4004Event(message: String) {
        loginType4004Event.postValue(message)
    }

    /**
     * 需要用户同意找回账号 4022
     */
    fun requireUserAccept4022(tip: String?, callback: () -> Unit) {
        // With no top activity the dialog is skipped and callback is never called. A null tip is
        // shown as empty text, and callback runs only on confirm.
        val activity = Activities.get().top ?: return
        LogoutUserFreezingDialog.Builder(activity)
            .setCallback(object : LogoutUserFreezingDialog.Callback {
                override fun onConfirm() {
                    callback()
                }
            }, tip ?: "")
            .show()
    }

    /**
     * 需要用户上传头像
     */
    fun requireUploadAvatar(thirdAvatarUrl: String?, callback: (String) -> Unit) {
        // An empty string given to callback means "no avatar", both here and on every failure
        // below.
        if (thirdAvatarUrl.isNullOrEmpty()) {
            callback("")
        } else {
            // A timestamped name under cacheDir/avatars keeps calls made in different milliseconds
            // from writing the same file.
            val file = File(
                Util.getAppContext().cacheDir,
                "avatars/${System.currentTimeMillis()}.jpg"
            )
            DownloadUtil.download(thirdAvatarUrl, file) { status, _, _ ->
                when (status) {
                    DownloadUtil.Status.DOWNLOAD_SUCCESS -> {
                        // Progress reports (UPLOADING) are skipped. Any other status ends the
                        // flow, giving the first returned URL on SUCCESS and "" otherwise.
                        UploadFileUtil.uploadFiles(*arrayOf(file.absolutePath)) { status, _, _, urls ->
                            if (status == UploadFileUtil.UploadStatus.UPLOADING) return@uploadFiles
                            callback(if (status == UploadFileUtil.UploadStatus.SUCCESS) urls.firstOrNull().orEmpty() else "")
                        }
                    }
                    DownloadUtil.Status.DOWNLOAD_FAILED -> {
                        // Only a failed download is sent to the UI thread. Other download statuses
                        // match the empty branch and do nothing.
                        Util.runOnUIThread { callback("") }
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
