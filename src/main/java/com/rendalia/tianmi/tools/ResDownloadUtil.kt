/*
 * Downloads a remote file to a local path once, skipping files that already exist or are already
 * downloading. Failed or cancelled downloads are retried every 10 seconds without limit, and
 * downloading holds the absolute paths in progress.
 */
package com.rendalia.tianmi.tools

import android.os.Handler
import android.os.Looper
import java.io.File

object ResDownloadUtil {

    private val downloading = mutableListOf<String>()

    fun downloadTpXyMp4() {
        // The target folder is files/gift beside the external cache directory.
        val parent = Util.appContext.externalCacheDir!!.parent
        val fileDir = File(parent, "files/gift")
        val fileName = getFileName(AppConfigs.get().tpXyMp4)
        val file = File(fileDir, fileName)
        downloadFile(AppConfigs.get().tpXyMp4, file)
    }

    fun downloadFile(remoteUrl: String, localFile: File) {
        require(Util.isMainThread())
        if (localFile.exists()) {
            return
        }
        if (downloading.contains(localFile.absolutePath)) {
            return
        }
        downloading.add(localFile.absolutePath)
        DownloadUtil.download(remoteUrl, localFile) { status, total, length ->
            if (status != DownloadUtil.Status.DOWNLOADING) {
                downloading.remove(localFile.absolutePath)
            }
            if (status == DownloadUtil.Status.DOWNLOAD_FAILED || status == DownloadUtil.Status.DOWNLOAD_CANCEL) {
                // The retry is posted to the main looper, which satisfies the main-thread check in
                // downloadFile.
                Handler(Looper.getMainLooper()).postDelayed({
                    downloadFile(remoteUrl, localFile)
                }, 10 * 1000L)
            }
        }
    }

    private fun getFileName(url: String): String {
        val index = url.lastIndexOf("/")
        // A URL with no slash is named by its hash code; otherwise a/b/gift.mp4 gives gift.mp4.
        return if (index < 0) url.hashCode().toString() else url.substring(index + 1)
    }

}
