/*
 * Records a voice clip of 5 to 60 seconds while the user reads a template text loaded from the
 * server, then plays it back, re-records it or submits it. Submitting uploads the file through
 * UploadFileUtil and then posts the remote URL and the duration in seconds to the API, which
 * closes the screen on success. A single status button drives a small state machine based on the
 * recording flag and recordFilePath. A CountDownTimer runs alongside each recording to update the
 * progress bar and elapsed-time text. Cleanup goes through release(), which the released flag
 * limits to one run.
 */
package com.rendalia.tianmi.main.personal.voicesign

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.databinding.ActivityVoiceSignatureBinding
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.RecordUtil
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VoiceSignatureActivity : PureBaseActivity() {
    private val binding by lazy { ActivityVoiceSignatureBinding.inflate(LayoutInflater.from(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.binding.bg.setBackgroundColor(Util.getColor(R.color.transparent))
        initView()
        requestVoiceSignatureTemplate()
    }


    private fun initView() {
        ViewUtil.setOnClickCallback(binding.recordStatusButton) {
            // The status button both records and plays, so playback also waits for RECORD_AUDIO; a
            // denied request does nothing.
            PermissionUtil.requestPermissions(
                lifecycle, arrayOf(Manifest.permission.RECORD_AUDIO)
            ) { granted ->
                if (granted) {
                    onRecordStatusButtonClicked()
                }
            }
        }
        ViewUtil.setOnClickCallback(binding.conVoiceSignReRecord) {
            resetRecordStatus()
        }
        ViewUtil.setOnClickCallback(binding.conVoiceSignFinishRecord) {
            commit()
        }
        ViewUtil.setOnClickCallback(binding.txtVoiceSignTemplateChange) {
            changeText()
        }

        PressEffectUtil.addPressEffect(
            binding.conVoiceSignReRecord, binding.conVoiceSignFinishRecord,
            binding.recordStatusButton
        )
    }

    override fun onPause() {
        super.onPause()

        // 页面结束时停止
        if (isFinishing) {
            release()
        }
    }

    private var released = false
    override fun onDestroy() {
        super.onDestroy()

        release()
    }

    private fun release() {
        if (released) {
            return
        }
        released = true
        stopRecord(false)
        stopPlayVoice()
        PressEffectUtil.removePressEffect(
            binding.conVoiceSignReRecord, binding.conVoiceSignFinishRecord,
            binding.recordStatusButton
        )
    }

    /**
     * 模板功能
     */
    private var index = 0
    /**
     * Steps to the next template and wraps around, so with 3 templates index 2 goes back to 0;
     * before any templates load it does nothing.
     */
    private fun changeText() {
        if (listVoiceTemplate.isNotEmpty()) {
            index = if (index == listVoiceTemplate.size - 1) {
                0
            } else {
                index + 1
            }
            binding.txtVoiceSignTemplateContent.text = listVoiceTemplate[index]
        }
    }

    /**
     * 录音功能
     */
    private var recording = false
    internal var recordTime = 0
    private var recordFilePath: String? = null
    /**
     * While recording, a tap stops it; with a kept file, a tap plays it; otherwise a tap starts a
     * new recording. A new recording therefore needs the re-record button to clear recordFilePath
     * first.
     */
    internal fun onRecordStatusButtonClicked() {
        if (!recording) {
            if (recordFilePath != null) {
                playVoice()
            } else {
                startRecord()
            }
        } else {
            stopRecord()
        }
    }

    private var mediaPlayer: MediaPlayer? = null
    private fun playVoice() {
        val filePath = recordFilePath
        if (filePath != null) {
            // Releasing any previous player first means a tap during playback restarts the clip
            // from the beginning.
            stopPlayVoice()
            binding.recordStatusIcon.setImageResource(R.mipmap.icon_pause)

            val mp = MediaPlayer()
            mp.setDataSource(filePath)
            mp.setOnErrorListener { _, _, _ ->
                stopPlayVoice()
                true
            }
            mp.setOnCompletionListener {
                stopPlayVoice()
            }
            mp.setOnPreparedListener {
                // Preparation is asynchronous, so the activity may already be finishing when this
                // runs; in that case the player is not started.
                if (!isDestroyed && !isFinishing) {
                    it.start()
                }
            }
            mp.prepareAsync()

            // The player is stored before it is prepared, so stopPlayVoice can still release one
            // that is still preparing.
            mediaPlayer = mp
        }
    }

    private fun stopPlayVoice() {
        mediaPlayer?.let {
            binding.recordStatusIcon.setImageResource(R.mipmap.icon_play)
            // stop() can throw IllegalStateException in some player states; ignoring it lets reset
            // and release still run.
            try { it.stop() } catch (e: IllegalStateException) { }
            it.reset()
            it.release()
        }

        mediaPlayer = null
    }

    private fun startRecord() {
        recordTime = 0
        // Any earlier recording and its timer are stopped before the new one starts.
        stopRecord(false)
        recording = true
        RecordUtil.startRecord(60_000L) { path, duration ->
            recording = false

            // Whole seconds, truncated: 4999 ms gives 4, which fails the 5-second minimum below.
            recordTime = (duration / 1000L).toInt()

            recordFilePath = path
            if (path == null) {
                binding.recordStatusIcon.setImageResource(R.mipmap.icon_mic)
                Util.showToast("录制失败~")
            } else if (recordTime < 5) {
                Util.showToast(R.string.voice_signature_length_hint)
                // A clip that is too short is discarded by clearing its path, and the UI returns
                // to the mic state.
                resetRecordStatus()
            } else {
                binding.recordStatusIcon.setImageResource(R.mipmap.icon_play)
                binding.conVoiceSignReRecord.visibility = View.VISIBLE
                binding.conVoiceSignFinishRecord.visibility = View.VISIBLE

                updateCommitButtonStatus()
            }
        }
        binding.recordStatusIcon.setImageResource(R.mipmap.icon_pause)

        // The timer is separate from the recorder and only drives the UI; stopRecord cancels it.
        countDownTimer = object : CountDownTimer(60_000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds to the nearest second: 57,980 ms left gives 58.48, so 58 seconds are
                // left, progress is 2, the bar is 2/60 and the text reads 00:02.
                val secondsLeft = (millisUntilFinished / 1000f + 0.5f).toLong()
                val progress = 60L - secondsLeft
                binding.recordProgress.progress = progress.toFloat() / 60.toFloat()
                binding.duration.text = durationFormat.format(Date(progress * 1000L))
            }

            override fun onFinish() {
            }
        }.also { it.start() }
    }

    /**
     * Brings the screen back to its initial state: it stops recording and playback, forgets the
     * file, disables and hides the submit and re-record buttons, and resets the progress.
     */
    private fun resetRecordStatus() {
        stopRecord(false)
        stopPlayVoice()

        recordFilePath = null
        updateCommitButtonStatus()
        binding.conVoiceSignReRecord.visibility = View.GONE
        binding.conVoiceSignFinishRecord.visibility = View.GONE

        binding.recordProgress.progress = 0f
        binding.recordStatusIcon.setImageResource(R.mipmap.icon_mic)
        binding.duration.setText(R.string.record_chatup_hint)
    }

    private fun updateCommitButtonStatus() {
        binding.conVoiceSignFinishRecord.isEnabled = recordFilePath != null
    }

    /**
     * Uses the UTC zone so that a Date built from elapsed milliseconds shows as minutes and
     * seconds without a local time-zone offset.
     */
    private val durationFormat by lazy { SimpleDateFormat("mm:ss", Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("UTC") } }
    private var countDownTimer: CountDownTimer? = null
    /**
     * A user tap uses the default true; the cleanup and reset paths pass false.
     */
    private fun stopRecord(callback: Boolean = true) {
        RecordUtil.stopRecord(callback)
        countDownTimer?.cancel()
        countDownTimer = null

    }

    /**
     * 提交录音内容
     */
    private var listVoiceTemplate = listOf<String>()

    private val loadingDialog by lazy {
        LoadingDialog.Builder(this)
            .setCancelable(false)
            .create()
    }

    /**
     * -1 means no upload is being tracked.
     */
    private var uploadTaskId = -1

    private val cancelUploadDialog by lazy {
        AlertDialog.Builder(this)
            .setTitle("正在上传中，你要取消上传吗？")
            .setNegativeButton("取消上传") { dialog, which ->
                if (uploadTaskId != -1) {
                    UploadFileUtil.cancel(uploadTaskId)
                    uploadTaskId = -1
                }
            }.setPositiveButton("再等等吧") { dialog, which ->
                if (uploadTaskId != -1) {
                    // "Wait" shows the loading dialog again only if the upload is still running.
                    // Its dismiss listener stays set, so another dismissal brings this prompt
                    // back.
                    loadingDialog.show()
                }
            }.setCancelable(false)
            .create()
    }

    private fun commit() {
        val filePath = recordFilePath ?: return
        loadingDialog.show()
        // Any dismissal of the loading dialog while this listener is set shows the cancel prompt
        // instead; dialogDismiss clears the listener before it dismisses.
        loadingDialog.setOnDismissListener {
            cancelUploadDialog.show()
        }
        // Only the SUCCESS and FAILED statuses are handled. On success, the API request is posted
        // to the UI thread.
        val uploadTaskIdTemp = UploadFileUtil.uploadFile(filePath) { status, _, _, remoteUrl ->
            if (status == UploadFileUtil.UploadStatus.SUCCESS) {
                uploadTaskId = -1
                Util.runOnUIThread {
                    requestUploadVoice(remoteUrl, recordTime)
                }
            } else if (status == UploadFileUtil.UploadStatus.FAILED) {
                uploadTaskId = -1
                dialogDismiss()
                Util.showToast("添加失败")
            }
        }
        // The returned id lets the cancel prompt abort this upload.
        uploadTaskId = uploadTaskIdTemp
    }

    /**
     * On failure the dialogs close but recordFilePath is kept, so the user can submit again.
     */
    internal fun requestUploadVoice(remoteUrl: String, time: Int) {
        getApi2().uploadVoiceSignature(remoteUrl, time, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any) {
                dialogDismiss()
                Util.showToast(R.string.add_success)
                finish()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dialogDismiss()
            }
        })
    }

    private fun dialogDismiss() {
        // Clearing the listener first stops a programmatic dismissal from opening the cancel
        // prompt.
        loadingDialog.setOnDismissListener(null)
        runOnUiThread {
            loadingDialog.dismiss()
            if (cancelUploadDialog.isShowing) {
                cancelUploadDialog.dismiss()
            }
        }
    }

    // 获取语音模板
    private fun requestVoiceSignatureTemplate() {
        getApi2().voiceSignatureTemplate(object : ApiRespListener<List<String>>() {
            override fun onSuccess(t: List<String>) {
                // An empty list is ignored, so the template view and index stay as they were.
                if (t.isNotEmpty()) {
                    listVoiceTemplate = t
                    binding.txtVoiceSignTemplateContent.text = t[index]
                }
            }
        })
    }

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            if (context == null) return

            context.startActivity(Intent(context, VoiceSignatureActivity::class.java))
        }
    }
}
