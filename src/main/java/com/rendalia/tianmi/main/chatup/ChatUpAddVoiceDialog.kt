/*
 * Shows a bottom-anchored dialog that records a voice clip of up to 60 seconds through RecordUtil,
 * lets the user play it back or discard it, and on submit posts the file path and its length in
 * whole seconds to AddChatupActivity.auxiliaryBeanLiveData. One status button steps through
 * recording, stopping and playback; the reset, submit and cancel paths all tear down the recorder
 * and player first. Only the callback given to RecordUtil.startRecord fills recordFilePath and
 * recordDuration. The CountDownTimer only drives the progress ring and the mm:ss label.
 */
package com.rendalia.tianmi.main.chatup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.AuxiliaryBean
import com.rendalia.tianmi.databinding.ChatupAddVoiceDialogBinding
import com.rendalia.tianmi.tools.RecordUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ChatUpAddVoiceDialog(context: Context) : AppCompatDialog(context, 0) {

    private val binding = ChatupAddVoiceDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * UTC keeps the local time-zone offset out of the label, so Date(75000) formats as "01:15" of
     * elapsed time.
     */
    private val durationFormat by lazy {
        SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    private var recordFilePath: String? = null
    private var recordDuration: Long = 0
    private var recording = false
    private var mediaPlayer: MediaPlayer? = null
    private var countDownTimer: CountDownTimer? = null

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        // Backing out or tapping outside stops any recording and playback before the dialog
        // closes.
        setOnCancelListener { release() }

        binding.recordStatusButton.setOnClickCallback { onRecordStatusButtonClicked() }
        binding.reRecordButton.setOnClickCallback {
            AlertDialog.Builder(it.context)
                .setTitle(Util.getString(R.string.chatup_record_hint))
                .setPositiveButton(Util.getString(R.string.interrupt)) { _, _ -> resetRecordStatus() }
                .setNegativeButton(Util.getString(R.string.cancel)) { _, _ -> }
                .create()
                .show()
        }
        binding.subButton.setOnClickCallback {
            // release() leaves recordFilePath and recordDuration untouched, so the finished clip
            // is still there to publish.
            release()
            recordFilePath?.let {
                // The duration is sent as a string of whole seconds, for example "12".
                AddChatupActivity.auxiliaryBeanLiveData.value = AuxiliaryBean(it, "$recordDuration")
            }
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            it.setDimAmount(0.5f)
        }
    }

    /**
     * Recording goes to stop; a saved clip starts playback or stops it; with no clip, a new
     * recording starts. A player that exists but is not yet playing, such as during prepareAsync,
     * ignores the click.
     */
    private fun onRecordStatusButtonClicked() {
        if (recording) {
            stopRecord()
        } else {
            if (recordFilePath != null) {
                if (mediaPlayer == null) {
                    playVoice()
                } else if (mediaPlayer!!.isPlaying) {
                    stopPlayVoice()
                }
            } else {
                startRecord()
            }
        }
    }

    /**
     * Drops the current clip and returns every view to its first state. The recorder is stopped
     * with false and the timer is cancelled.
     */
    private fun resetRecordStatus() {
        stopRecord(false)
        stopPlayVoice()
        recordFilePath = null
        recordDuration = 0
        binding.reRecordButton.visibility = View.GONE
        binding.subButton.visibility = View.GONE
        binding.recordProgress.progress = 0f
        binding.recordStatusIcon.setImageResource(R.mipmap.icon_mic)
        binding.duration.setText(R.string.record_chatup_hint)
    }

    private fun stopPlayVoice() {
        // The play icon is set only if a player exists, but the field is cleared either way.
        mediaPlayer?.let {
            binding.recordStatusIcon.setImageResource(R.mipmap.icon_play)
            it.stop()
            it.reset()
            it.release()
        }
        mediaPlayer = null
    }

    private fun playVoice() {
        this.recordFilePath?.let {
            binding.recordStatusIcon.setImageResource(R.mipmap.icon_pause)
            // Playback starts from onPrepared, because prepareAsync returns before the source is
            // ready.
            mediaPlayer = MediaPlayer().apply {
                setDataSource(it)
                // The error path releases the player and clears the field, so the next click can
                // build a new one. Returning true marks the error as handled.
                setOnErrorListener { mp, _, _ ->
                    binding.recordStatusIcon.setImageResource(R.mipmap.icon_play)
                    mp.reset()
                    mp.release()
                    mediaPlayer = null
                    true
                }
                setOnCompletionListener {
                    stopPlayVoice()
                }
                setOnPreparedListener {
                    it.start()
                }
                prepareAsync()
            }
        }
    }

    private fun startRecord() {
        // Stops any earlier recording with false before starting a new one.
        stopRecord(false)
        recording = true
        // The recorder is given the same 60 000 ms limit as the timer below.
        RecordUtil.startRecord(60 * 1000L) { filePath, duration ->
            recording = false
            recordFilePath = filePath
            // A null path means recording failed, so the mic icon comes back and no clip is kept.
            if (recordFilePath == null) {
                binding.recordStatusIcon.setImageResource(R.mipmap.icon_mic)
                Util.showToast("录制失败~")
            } else {
                // Integer division truncates, so 4 999 ms becomes 4 and is rejected by the check
                // below.
                recordDuration = duration.div(1000)
                if (recordDuration < 5) {
                    Util.showToast(R.string.voice_chatup_length_hint)
                    resetRecordStatus()
                } else {
                    binding.recordStatusIcon.setImageResource(R.mipmap.icon_play)
                    binding.reRecordButton.visibility = View.VISIBLE
                    binding.subButton.visibility = View.VISIBLE
                }
            }
        }
        binding.recordStatusIcon.setImageResource(R.mipmap.icon_pause)
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // remaining seconds rounded, turned into elapsed seconds
                val remainingSeconds = millisUntilFinished.div(1000f).plus(0.5f).toLong()
                val elapsedSeconds = 60 - remainingSeconds
                Log.d("AddChatupActivity", "millisUntilFinished:$millisUntilFinished, values:$elapsedSeconds")
                binding.recordProgress.progress = elapsedSeconds / 60f
                binding.duration.text = durationFormat.format(Date(elapsedSeconds * 1000))
            }

            override fun onFinish() {

            }

        }.apply {
            start()
        }
    }

    /**
     * The click path keeps the default true, while the reset, start and release paths pass false.
     */
    private fun stopRecord(callback: Boolean = true) {
        RecordUtil.stopRecord(callback)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun release() {
        stopRecord(false)
        stopPlayVoice()
    }

}
