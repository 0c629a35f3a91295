package com.rendalia.tianmi.tools

import android.util.Base64
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Uploads local files to the file bucket (UCloud UFile: a PUT of the file, signed with the bucket
 * keys) and records each uploaded address with the server. Callbacks run off the main thread.
 */
object UploadFileUtil {

    enum class UploadStatus {
        UPLOADING, SUCCESS, FAILED
    }

    /**
     * The bucket and its keys come with the release build.
     */
    private const val BUCKET = "UFILE_BUCKET_PLACEHOLDER"
    private const val BUCKET_HOST = "UFILE_BUCKET_PLACEHOLDER.ufile.service.example"
    private const val PUBLIC_KEY = "UFILE_PUBLIC_KEY_PLACEHOLDER"
    private const val PRIVATE_KEY = "UFILE_PRIVATE_KEY_PLACEHOLDER"

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private val taskIds = AtomicInteger(0)

    /**
     * Calls of the running tasks; a cancelled task reports nothing more.
     */
    private val tasks = ConcurrentHashMap<Int, MutableList<Call>>()

    /**
     * Uploads one file; callback gets the status, the bytes sent, the file size and, on
     * SUCCESS, the file's address. Returns the task id for cancel.
     */
    fun uploadFile(filePath: String, callback: (status: UploadStatus, currentSize: Long, totalSize: Long, url: String) -> Unit): Int {
        return uploadFiles(filePath) { status, currentSize, totalSize, urls ->
            callback(status, currentSize, totalSize, urls.firstOrNull().orEmpty())
        }
    }

    /**
     * Uploads the files one after another; progress counts all of them together, and SUCCESS
     * carries the addresses in the order of files. Any failure ends the task with FAILED.
     */
    fun uploadFiles(vararg files: String, callback: (status: UploadStatus, currentSize: Long, totalSize: Long, urls: List<String>) -> Unit): Int {
        val taskId = taskIds.incrementAndGet()
        val calls = mutableListOf<Call>()
        tasks[taskId] = calls
        val localFiles = files.map { File(it) }
        Util.runOnIOThread {
            if (localFiles.isEmpty() || localFiles.any { !it.isFile }) {
                finish(taskId)?.let { callback(UploadStatus.FAILED, 0, 0, emptyList()) }
                return@runOnIOThread
            }
            val total = localFiles.sumOf { it.length() }
            var uploaded = 0L
            val urls = mutableListOf<String>()
            for (file in localFiles) {
                val key = objectKey(file)
                val call = client.newCall(signedPut(key, file) { sent ->
                    if (tasks.containsKey(taskId)) callback(UploadStatus.UPLOADING, uploaded + sent, total, urls.toList())
                })
                synchronized(calls) { calls.add(call) }
                if (!tasks.containsKey(taskId)) return@runOnIOThread
                val success = try {
                    call.execute().use { it.isSuccessful }
                } catch (e: IOException) {
                    Util.log("UploadFileUtil upload ${file.name} failed: $e")
                    false
                }
                if (!success) {
                    finish(taskId)?.let { callback(UploadStatus.FAILED, uploaded, total, urls.toList()) }
                    return@runOnIOThread
                }
                uploaded += file.length()
                urls.add("https://$BUCKET_HOST/$key")
            }
            finish(taskId)?.let {
                urls.forEach { saveUploadRecord(it) }
                callback(UploadStatus.SUCCESS, total, total, urls)
            }
        }
        return taskId
    }

    /**
     * Stops the task: the running transfer is aborted and the callback is not called again.
     */
    fun cancel(taskId: Int) {
        finish(taskId)?.let { calls -> synchronized(calls) { calls.forEach { it.cancel() } } }
    }

    private fun finish(taskId: Int): MutableList<Call>? = tasks.remove(taskId)

    private fun saveUploadRecord(url: String) {
        api2.uFileSaveUploadRecord(url, object : ApiRespListener<Any>() {
            override fun onFailure(e: Throwable) {
                Util.log("UploadFileUtil saveUploadRecord failed: $e")
            }
        })
    }

    private fun objectKey(file: File): String {
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val extension = file.extension.ifEmpty { "bin" }
        return "app/${Util.self().id}/$day/${UUID.randomUUID().toString().replace("-", "")}.$extension"
    }

    private fun contentType(file: File): String = when (file.extension.lowercase(Locale.US)) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        "mp4" -> "video/mp4"
        "aac" -> "audio/aac"
        "mp3" -> "audio/mpeg"
        "zip" -> "application/zip"
        else -> "application/octet-stream"
    }

    /**
     * PUT of file under key, with the UFile signature: Base64(HMAC-SHA1(private key,
     * "PUT\n\n<type>\n\n/<bucket>/<key>")).
     */
    private fun signedPut(key: String, file: File, progress: (Long) -> Unit): Request {
        val type = contentType(file)
        val stringToSign = "PUT\n\n$type\n\n/$BUCKET/$key"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(PRIVATE_KEY.toByteArray(), "HmacSHA1")) }
        val signature = Base64.encodeToString(mac.doFinal(stringToSign.toByteArray()), Base64.NO_WRAP)
        return Request.Builder()
            .url("https://$BUCKET_HOST/$key")
            .header("Authorization", "UCloud $PUBLIC_KEY:$signature")
            .put(ProgressBody(file, type.toMediaTypeOrNull(), progress))
            .build()
    }

    private class ProgressBody(private val file: File, private val type: MediaType?, private val progress: (Long) -> Unit) : RequestBody() {
        override fun contentType(): MediaType? = type

        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            val buffer = ByteArray(8 * 1024)
            var sent = 0L
            file.inputStream().use { input ->
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    sink.write(buffer, 0, read)
                    sent += read
                    progress(sent)
                }
            }
        }
    }
}
