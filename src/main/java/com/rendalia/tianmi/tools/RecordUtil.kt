/*
 * Records microphone audio to a file in the external cache, with a single recording held at a time
 * in this object's fields. startRecord needs a top activity and the RECORD_AUDIO permission before
 * internalStartRecord sets up and starts the recorder. The result reaches the callback through
 * stopRecord, the max-duration event or the error listener, and release resets every field for the
 * next recording.
 */
package com.rendalia.tianmi.tools

import android.Manifest
import android.media.MediaRecorder
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.basic.PermissionUtil
import java.io.File
import java.io.IOException

object RecordUtil {

    private var mediaRecorder: MediaRecorder? = null
    private var callback: ((path: String?, duration: Long) -> Unit)? = null
    private var outputFile: File? = null
    private var recordTime = 0L

    fun startRecord(duration: Long = 0,
                    failureCallback: () -> Unit = {},
                    callback: (path: String?, duration: Long) -> Unit) {
         val activity = Activities.get().top
        if (activity == null) {
            failureCallback()
            return
        }
        // If the permission is denied, neither callback is invoked.
        PermissionUtil.requestPermissions(activity.lifecycle, arrayOf(Manifest.permission.RECORD_AUDIO)) {
            if (it) {
                try {
                    internalStartRecord(duration, callback)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    Util.showToast(R.string.camera_is_already_in_use_by_another_app)
                    // Clears the callback and file stored before the failure without invoking the
                    // callback.
                    stopRecord(false)
                    failureCallback()
                } catch (e: IOException) {
                    e.printStackTrace()
                    stopRecord(false)
                    failureCallback()
                }
            }
        }
    }

    private fun internalStartRecord(duration: Long = 0, callback: (path: String?, duration: Long) -> Unit) {
        // A start while a recording is active reports null and 0 to the new callback and leaves
        // the running recording as it is.
        if (mediaRecorder != null) {
            callback(null, 0L)
            return
        }
        RecordUtil.callback = callback
        val recorder = MediaRecorder()
        // MediaRecorder needs this order: source, output format, encoder and file, then prepare
        // and start. Any other order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

        val file = File(App.instance.externalCacheDir, "record_${Util.self().id}_${System.currentTimeMillis()}.aac")
        outputFile = file
        recorder.setOutputFile(file.absolutePath)
        // A duration of 0 or less disables the limit.
        recorder.setMaxDuration(duration.toInt())
        recorder.setOnInfoListener { mr, what, extra ->
            when (what) {
                MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED -> {
                    // Path, callback and elapsed time are read before release, because release
                    // clears them.
                    val path = outputFile
                    val cb = RecordUtil::callback.get()
                    val time = System.currentTimeMillis() - recordTime
                    RecordUtil.release()
                    cb?.invoke(path?.absolutePath, time)
                }
            }

        }
        recorder.setOnErrorListener { mr, what, extra ->
            callback(null, 0L)
            release()
        }
        recorder.prepare()
        recorder.start()
        recordTime = System.currentTimeMillis()
        RecordUtil.mediaRecorder = recorder
    }

    fun stopRecord(invokeCallback: Boolean = true) {
        val file = outputFile
        val callback = callback
        // The time is in milliseconds since start; a recording started at 1000 and stopped at 4500
        // gives 3500. With nothing recording, callback is null and nothing is invoked.
        val time = System.currentTimeMillis() - recordTime
        release()
        if (invokeCallback && callback != null) {
            callback.invoke(file?.absolutePath, time)
        }
    }

    fun getMaxAmplitude(): Int {
        return RecordUtil.mediaRecorder?.maxAmplitude ?: 0
    }

    private fun release() {
        RecordUtil.mediaRecorder?.apply {
            // stop throws if no valid audio was captured. Errors are swallowed so that release and
            // the field reset still happen.
            try {
                stop()
            } catch (t: Throwable) {
            }
            try {
                release()
            } catch (t: Throwable) {
            }
        }
        RecordUtil.mediaRecorder = null
        callback = null
        outputFile = null
        recordTime = 0L
    }
}
