package com.rendalia.tianmi.tools.logger

import com.jiandanlangman.requester.Response
import com.rendalia.tianmi.bean.im.IMAppLogInfo
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Diagnostic log kept on disk: one file per type and day under files/appLog/<type>/<yyyy-MM-dd>.log
 * (types such as "appLogApi", "appLog1v1"), kept for three days and uploaded on request.
 */
object LogRecordUtil {

    private const val KEEP_DAYS = 3

    /**
     * Writes happen in order on one thread, so records of one type never interleave.
     */
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    private val logRoot: File
        get() = File(Util.appContext.filesDir, "appLog")

    /**
     * Where the video engine keeps its own log files (the "zego" type).
     */
    private val engineLogDir: File
        get() = Util.appContext.getExternalFilesDir(null) ?: Util.appContext.filesDir

    fun record(type: String, content: String) {
        val time = System.currentTimeMillis()
        executor.execute {
            Util.tryCatchInvoke {
                val dir = File(logRoot, type).apply { mkdirs() }
                FileWriter(File(dir, "${format("yyyy-MM-dd", time)}.log"), true).use {
                    it.append('[').append(format("HH:mm:ss.SSS", time)).append("] ").append(content).append('\n')
                }
            }
        }
    }

    /**
     * One request as a log line: url, outcome, time taken, parameters and the body received.
     */
    fun string(response: Response<*>): String {
        return StringBuilder()
            .append("url:").append(response.url)
            .append(" code:").append(response.requestErrorCode)
            .append(" cache:").append(response.isCache)
            .append(" cost:").append(response.responseTime - response.requestTime).append("ms")
            .append(" params:").append(response.params)
            .append(" data:").append(response.responseData)
            .append('\n')
            .toString()
    }

    /**
     * Deletes the day files older than KEEP_DAYS days.
     */
    fun clearDirty() {
        executor.execute {
            val deadline = System.currentTimeMillis() - KEEP_DAYS * 24 * 60 * 60 * 1000L
            logRoot.listFiles()?.forEach { dir ->
                dir.listFiles()?.filter { it.lastModified() < deadline }?.forEach { it.delete() }
            }
        }
    }

    /**
     * Zips the logs of the given types and uploads the archive; callback gets its address, or ""
     * when nothing could be uploaded. The callback runs off the main thread.
     */
    fun upload(diskLogFiles: List<String>, callback: (String) -> Unit) {
        executor.execute {
            val files = diskLogFiles.flatMap { logFilesOf(it) }
            if (files.isEmpty()) {
                callback("")
                return@execute
            }
            val zip = File(Util.appContext.cacheDir, "appLog_${Util.self().id}_${System.currentTimeMillis()}.zip")
            val zipped = runCatching {
                ZipOutputStream(FileOutputStream(zip)).use { out ->
                    files.forEach { file ->
                        out.putNextEntry(ZipEntry("${file.parentFile?.name}/${file.name}"))
                        file.inputStream().use { it.copyTo(out) }
                        out.closeEntry()
                    }
                }
            }.isSuccess
            if (!zipped) {
                zip.delete()
                callback("")
                return@execute
            }
            UploadFileUtil.uploadFile(zip.absolutePath) { status, _, _, url ->
                when (status) {
                    UploadFileUtil.UploadStatus.SUCCESS -> {
                        zip.delete()
                        callback(url)
                    }
                    UploadFileUtil.UploadStatus.FAILED -> {
                        zip.delete()
                        callback("")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Uploads the logs that a server command names, "#"-separated ("api#1v1#zego"), without
     * telling the user.
     */
    fun silentlyUploadToService(info: IMAppLogInfo) {
        val types = info.type.split("#").filter { it.isNotEmpty() }.map {
            when (it) {
                "api" -> "appLogApi"
                "1v1" -> "appLog1v1"
                "voice" -> "appLogVoice"
                "test" -> "appLogTest"
                else -> it
            }
        }
        record("appLogTest", "upload logs ${info.type} remark:${info.remark}")
        upload(types) {
            record("appLogTest", "upload logs ${info.type} result:$it")
        }
    }

    private fun logFilesOf(type: String): List<File> {
        if (type == "zego") {
            return engineLogDir.listFiles()?.filter { it.isFile && it.name.contains("zego", true) }.orEmpty()
        }
        return File(logRoot, type).listFiles()?.filter { it.isFile }.orEmpty()
    }

    private fun format(pattern: String, time: Long): String = SimpleDateFormat(pattern, Locale.US).format(Date(time))
}
