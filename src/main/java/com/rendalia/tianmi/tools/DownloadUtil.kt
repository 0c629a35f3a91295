/*
 * Downloads a URL to one or more destination files on a cached thread pool, with every caller that
 * asks for the same URL sharing one transfer. `download` records a listener under the id
 * `url.hashCode()` and starts a worker only when that id has no listeners yet. The worker may swap
 * the host for an address resolved through `DNSService`, then streams into a resumable temp file
 * with up to ten attempts, reporting progress to every listener. On success the temp file is
 * copied to each listener's `saveFile`. `cancel` only drops the listeners, and the worker stops
 * once it sees none left.
 */
package com.rendalia.tianmi.tools

import android.os.Process
import android.util.Log
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.DNSService
import com.rendalia.tianmi.basic.OSSConfigLoader
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

object DownloadUtil {

    enum class Status {
        DOWNLOADING,
        DOWNLOAD_SUCCESS,
        DOWNLOAD_FAILED,
        DOWNLOAD_CANCEL
    }

    /**
     * Prefers the external cache dir and falls back to the internal cache when the external one is
     * unavailable (null).
     */
    private val tempDir: File
        get() = App.instance.externalCacheDir ?: App.instance.cacheDir

    private val downloadThreadPool: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }

    /**
     * The URL host may have been replaced by an IP address, so the certificate is checked against
     * the original host name rather than the address actually connected to.
     */
    private fun hostnameVerifierFor(host: String): HostnameVerifier {
        val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        return HostnameVerifier { _, session -> defaultVerifier.verify(host, session) }
    }

    /**
     * Maps download id to its listeners; an empty or absent entry tells a running worker the
     * download was cancelled. Guarded by this object's monitor.
     */
    private val downloadInfos = HashMap<Int, HashSet<DownloadInfo>>()

    @Synchronized
    fun download(url: String, saveFile: File, callback: (status: Status, sum: Int, contentLength: Int) -> Unit): Int {
        // A second call for a URL already in progress only joins the existing listener set, so
        // both callers get the same progress and result.
        val id = url.hashCode()
        if (downloadInfos.containsKey(id)) {
            addDownloadInfo(id, url, saveFile, callback)
            return id
        } else {
            addDownloadInfo(id, url, saveFile, callback)
            innerDownload(id, url)
        }
        return id
    }

    private fun addDownloadInfo(id: Int, url: String, saveFile: File, callback: (status: Status, sum: Int, contentLength: Int) -> Unit) {
        val thisDownloadInfo = DownloadInfo(url, saveFile, callback)
        val downloadInfoHashSet = downloadInfos.let {
            it[id] ?: hashSetOf<DownloadInfo>()
        }
        downloadInfoHashSet.add(thisDownloadInfo)
        downloadInfos[id] = downloadInfoHashSet
    }

    @Synchronized
    fun cancel(id: Int) {
        // Does not stop the thread directly; the worker checks this map after each chunk it reads.
        downloadInfos.remove(id)
    }

    private fun innerDownload(id: Int, url: String) {
        // All callbacks, including progress ones, run on this pool thread, not on the caller's
        // thread.
        downloadThreadPool.execute {

            var urlString = url
            Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_BACKGROUND);
            val host = try {
                URL(url).host
            } catch (e: Throwable) {
                // `this` inside the lambda is the DownloadUtil object, so this is the same lock as
                // the @Synchronized methods.
                synchronized(this) {
                    downloadInfos.remove(id)?.forEach {
                        it.callback(Status.DOWNLOAD_FAILED, -1, -1)
                    }
                }
                return@execute
            }

            // HTTP DNS is used only when `enable == 2` and the host is listed in the config; any
            // lookup error leaves the URL unchanged.
            OSSConfigLoader.httpDNSConfig.value?.let {
                runCatching {
                    if (it.enable == 2) {
                        var address: String? = null
                        if (it.assetsHosts.contains(host)) {
                            address = DNSService.lookup(it.requestAssetsHost).firstOrNull()?.hostAddress
                        } else if (it.apiHosts.contains(host)) {
                            address = DNSService.lookup(it.requestApiHost).firstOrNull()?.hostAddress
                        }
                        address
                    } else {
                        null
                    }
                }.onSuccess {
                    it?.let {
                        urlString = urlString.replace(host, it, false)
                    }
                }
            }
            Log.d("DownloadUtil", "startDownload:$url")

            mkdirs(tempDir)
            // The name depends only on the URL, so a leftover file from an earlier failed run is
            // reused to resume.
            val file = File(tempDir, "__temp_${url.hashCode()}")
            var sum = 0
            var contentLength = 0
            var attempts = 0
            val maxAttempts = 10
            // An attempt counts as failed when it throws or returns a status other than 200 or
            // 206; success returns from the task directly.
            while (attempts < maxAttempts) {
                kotlin.runCatching {
                    val conn = URL(urlString).openConnection() as HttpURLConnection
                    if (conn is HttpsURLConnection) {
                        conn.hostnameVerifier = hostnameVerifierFor(host)
                    }
                    conn.requestMethod = "GET"
                    conn.connectTimeout = 5 * 1000
                    conn.readTimeout = 5 * 1000
                    conn.addRequestProperty("host", host)
                    // The resume offset is re-read from disk on every attempt, so bytes written
                    // before a failure are not requested again.
                    if (file.exists()) {
                        sum = file.length().toInt()
                        conn.setRequestProperty("Range", "bytes=$sum-")
                    }
                    var flag = false
                    when (conn.responseCode) {
                        200 -> {
                            flag = true
                            contentLength = conn.contentLength
                            sum = 0
                        }
                        206 -> {
                            flag = true
                            // 206 reports only the remaining bytes, e.g. 3000 bytes on disk plus a
                            // Content-Length of 7000 gives a total of 10000.
                            contentLength = conn.contentLength + sum
                        }
                    }
                    if (flag) {
                        val inputStream = conn.inputStream
                        // a full (200) response rewrites the temp file instead of appending to it
                        val fileOutputStream = FileOutputStream(file, sum > 0)
                        var readLen: Int
                        val buffer = ByteArray(1024 * 80)
                        while ((inputStream.read(buffer).also { readLen = it }) != -1) {
                            fileOutputStream.write(buffer, 0, readLen)
                            sum += readLen
                            // Progress callbacks run while this lock is held, so a slow callback
                            // delays `download` and `cancel` calls from other threads.
                            synchronized(this) {
                                val downloadInfoHashSet = downloadInfos[id]
                                if (!downloadInfoHashSet.isNullOrEmpty()) {
                                    downloadInfoHashSet.forEach {
                                        it.callback(Status.DOWNLOADING, sum, contentLength)
                                    }
                                } else {
                                    // 101 marks a cancel: it stops the retry counter and ends the
                                    // loop, since it is past maxAttempts.
                                    attempts = 101
                                    fileOutputStream.close()
                                    inputStream.close()
                                    conn.disconnect()
                                    file.delete()
                                    throw RuntimeException("cancel")
                                }
                            }
                        }
                        fileOutputStream.flush()
                        fileOutputStream.close()
                        inputStream.close()
                        conn.disconnect()
                        // Listeners are removed under the lock and then served outside it; each
                        // gets its own copy, and a failed copy fails only that listener.
                        synchronized(this) { downloadInfos.remove(id) }?.forEach { info ->
                            if (info.saveFile.exists()) {
                                info.saveFile.delete()
                            }
                            if (mkdirs(info.saveFile.parentFile!!)) {
                                kotlin.runCatching {
                                    file.copyTo(info.saveFile, true)
                                    Log.d("DownloadUtil", "downloadSuccess:[url=$url,sum=$sum,contentLength=$contentLength]")
                                    info.callback(Status.DOWNLOAD_SUCCESS, sum, contentLength)
                                }.onFailure {
                                    Log.w("DownloadUtil", "downloadFailed:[url=$url,sum=$sum,contentLength=$contentLength]")
                                    info.callback(Status.DOWNLOAD_FAILED, sum, contentLength)
                                }
                            } else {
                                Log.w("DownloadUtil", "downloadFailed:[url=$url,sum=$sum,contentLength=$contentLength]")
                                info.callback(Status.DOWNLOAD_FAILED, sum, contentLength)
                            }
                        }
                        file.delete()
                        return@execute
                    }
                }
                // Once set to 101 by a cancel, the counter stays fixed so the outcome below can
                // tell a cancel from exhausted retries.
                if (attempts != 101) {
                    attempts++
                }
            }

            // Failed runs are logged apart from cancels, and every listener left receives
            // the matching status.
            when (attempts) {
                101 -> {
                    Status.DOWNLOAD_CANCEL
                }
                else -> {
                    Status.DOWNLOAD_FAILED
                }
            }.let {
                when (it) {
                    Status.DOWNLOAD_FAILED -> {
                        Log.w("DownloadUtil", "downloadFailed:[url=$url,sum=$sum,contentLength=$contentLength]")
                    }
                    else -> {
                        Log.w("DownloadUtil", "downloadCancel:[url=$url,sum=$sum,contentLength=$contentLength,retry=$attempts")
                    }
                }
                // After a cancel the entry was already removed by `cancel`, so only listeners
                // added since then are notified here.
                synchronized(this@DownloadUtil) {
                    downloadInfos.remove(id)?.forEach { info ->
                        info.callback(it, sum, contentLength)
                    }
                }
                file.delete()
            }
        }
    }

    /**
     * Returns true if the directory already exists; otherwise it deletes any plain file in the way
     * and reports whether `mkdirs` created the path.
     */
    private fun mkdirs(dir: File): Boolean {
        return if (dir.exists() && dir.isDirectory) {
            true
        } else {
            dir.delete()
            dir.mkdirs()
        }
    }

    private class DownloadInfo(
            val url: String,
            val saveFile: File,
            val callback: (status: Status, sum: Int, contentLength: Int) -> Unit
    )
}
