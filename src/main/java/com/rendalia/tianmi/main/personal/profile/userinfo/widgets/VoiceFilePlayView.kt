/*
 * Shows and plays a user's voice signature audio. set chooses visibility and which indicators
 * appear for one's own profile or someone else's. Taps are blocked during a call or room session,
 * then go through review and emptiness checks before playOrStop toggles playback. Playback plays a
 * cached copy of the audio, or downloads it into a cache directory first, and uses the single
 * MediaPlayer held in mediaPlayer. stopPlayVoice releases that player and restores the idle icons.
 * It runs on set, before each play, on lifecycle pause, on detach, and on completion or error, so
 * at most one playback stays live.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.widgets

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.ViewVoiceFilePlayBinding
import com.rendalia.tianmi.main.personal.voicesign.VoiceSignatureActivity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.Util.Companion.log
import com.rendalia.tianmi.tools.Util.Companion.showToast
import com.rendalia.tianmi.tools.ViewUtil.Companion.getLifecycleOwner
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import java.io.File

class VoiceFilePlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The directory is created on first access, not at construction.
     */
    private val voiceFileDir: File by lazy { voiceFileDirOf(context) }
    private val binding = ViewVoiceFilePlayBinding.inflate(LayoutInflater.from(context), this)

    private var user: UserInfo? = null
    /**
     * This is null whenever nothing is playing or preparing. stopPlayVoice is the only place it is
     * released.
     */
    private var mediaPlayer: MediaPlayer? = null

    init {
        setOnClickCallback {
            if (T1v1Controller.isBusy()) {
                showToast("您正在通话中...")
                return@setOnClickCallback
            }

            if (TpCenter.isBusy()) {
                showToast("您正在房间内...")
                return@setOnClickCallback
            }

            // Taps before the first set call do nothing.
            val current = user ?: return@setOnClickCallback

            // On one's own profile, an empty signature opens the recording screen. For other users
            // it does nothing, because set already hides the view in that case.
            if (current.id == Util.self().id) {
                val signature = current.voiceSignature
                if (signature.isNullOrEmpty()) {
                    VoiceSignatureActivity.start(it.context)
                    return@setOnClickCallback
                }

                // A status of 1 makes taps do nothing. This applies to one's own profile and to
                // other users alike.
                if (current.voiceSignatureStatus == 1) {
                    // Waiting review
                } else {
                    playOrStop()
                }
            } else {
                val signature = current.voiceSignature
                if (signature.isNullOrEmpty()) {
                    // Gone
                    return@setOnClickCallback
                }

                if (current.voiceSignatureStatus == 1) {
                    // Waiting review
                } else {
                    playOrStop()
                }
            }
        }

        // The observer is attached only at construction. If no owner is found then, playback is
        // stopped only by set, detach, completion or error.
        val owner = this.getLifecycleOwner()
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer unregisters itself on destroy, so the owner no longer
                    // references this view.
                    this@VoiceFilePlayView.getLifecycleOwner()?.lifecycle?.removeObserver(this)
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    stopPlayVoice()
                }
            }
        })
    }

    fun set(data: UserInfo) {
        log("VoiceFilePlayView set [${data.id == Util.self().id}] $data")
        user = data
        // Any playback for the previous user is stopped before the new data is shown.
        stopPlayVoice()

        if (data.id == Util.self().id) {
            // self
            if (Util.self().gender != 2) {
                this.visibility = View.GONE
                return
            }

            this.visibility = View.VISIBLE
            val signature = data.voiceSignature
            if (data.voiceSignatureStatus == 1) {
                // wait review
                binding.icon.setImageResource(R.mipmap.voice_file_play_record3)
                binding.playingImage.visibility = View.GONE
                binding.playingTimeText.visibility = View.GONE
                binding.checkText.visibility = View.VISIBLE
                binding.recordText.visibility = View.GONE
            } else if (signature.isNullOrEmpty()) {
                // tip to record
                binding.icon.setImageResource(R.mipmap.voice_file_play_record3)
                binding.playingImage.visibility = View.GONE
                binding.playingTimeText.visibility = View.GONE
                binding.checkText.visibility = View.GONE
                binding.recordText.visibility = View.VISIBLE
            } else {
                // play
                binding.icon.setImageResource(R.mipmap.voice_file_play_to_play)
                binding.playingImage.visibility = View.VISIBLE
                binding.playingImage.setImageResource(R.mipmap.voice_file_play_playing)
                binding.playingTimeText.visibility = View.VISIBLE
                binding.checkText.visibility = View.GONE
                binding.recordText.visibility = View.GONE

                // The duration is the text after the "?time=" marker. For example,
                // "x/a.mp3?time=12" gives 12 and the label 12''. Without the marker the label
                // shows 0''.
                val time = signature.split("?time=").let {
                    if (it.size > 1) it[1].toInt() else 0
                }
                binding.playingTimeText.text = "${time}''"
            }
        } else {
            // other
            val signature = data.voiceSignature
            // Other users' signatures are hidden while under review (status 1) or when absent.
            if (data.voiceSignatureStatus == 1 || signature.isNullOrEmpty()) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
                binding.icon.setImageResource(R.mipmap.voice_file_play_to_play)
                binding.playingImage.visibility = View.VISIBLE
                binding.playingImage.setImageResource(R.mipmap.voice_file_play_playing)
                binding.playingTimeText.visibility = View.VISIBLE
                binding.checkText.visibility = View.GONE
                binding.recordText.visibility = View.GONE

                val time = signature.split("?time=").let {
                    if (it.size > 1) it[1].toInt() else 0
                }
                binding.playingTimeText.text = "${time}''"
            }
        }
    }

    private fun playOrStop() {
        // isPlaying is false while the player is still preparing, so a tap during preparation
        // starts a fresh playback instead of stopping.
        if (mediaPlayer?.isPlaying == true) {
            stopPlayVoice()
        } else {
            playVoice()
        }
    }

    private fun playVoice() {
        stopPlayVoice()

        log("VoiceFilePlayView set playVoice ${user?.voiceSignature}")

        val current = user?.voiceSignature ?: return
        // The cache file is named by getFileName, so a previously downloaded signature is played
        // without downloading it again.
        val file = File(voiceFileDir, getFileName(current))

        if (file.exists()) {
            innerPlay(this@VoiceFilePlayView, file.absolutePath)
        } else {
            DownloadUtil.download(current, file) { status, _, _ ->
                if (!isAttachedToWindow) {
                    return@download
                }

                if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS) {
                    innerPlay(this@VoiceFilePlayView, file.absolutePath)
                } else if (status == DownloadUtil.Status.DOWNLOAD_FAILED) {
                    showToast("播放失败, 下载语音文件失败")
                }
            }
        }
    }

    /**
     * Preparation is asynchronous. Playback and the pause icon plus the animated image start only
     * in the prepared callback. The player is stored after prepareAsync, so a stop before
     * preparation finishes releases it.
     */
    private fun innerPlay(view: VoiceFilePlayView, path: String) {
        view.stopPlayVoice()
        val mp = MediaPlayer()

        mp.setOnPreparedListener {
            mp.start()

            view.binding.icon.setImageResource(R.mipmap.voice_file_play_to_pause)
            Glide.with(view.binding.playingImage)
                .load("https://static.cdn.example/voice_file_playing.webp")
                .placeholder(R.mipmap.voice_file_play_playing)
                .into(view.binding.playingImage)
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mp.setOnErrorListener { _, what, extra ->
            view.stopPlayVoice()
            showToast("播放失败, what:$what, extra:$extra")

            true
        }

        // When playback ends, the player is released and the icons return to the play state.
        mp.setOnCompletionListener {
            view.stopPlayVoice()
        }

        mp.setDataSource(path)
        mp.prepareAsync()

        view.mediaPlayer = mp
    }

    private fun stopPlayVoice() {
        log("VoiceFilePlayView set stopPlayVoice")

        // The icons are reset only when a player existed.
        if (mediaPlayer != null) {
            binding.icon.setImageResource(R.mipmap.voice_file_play_to_play)
            binding.playingImage.setImageResource(R.mipmap.voice_file_play_playing)

            // stop throws IllegalStateException in some states, for example while still preparing.
            // Swallowing it lets reset and release still run.
            try { mediaPlayer?.stop() } catch (e: IllegalStateException) { }
            mediaPlayer?.reset()
            mediaPlayer?.release()
        }

        mediaPlayer = null
    }

    /**
     * Removing the view stops and releases any active player.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlayVoice()
    }

    /**
     * The name is the last path segment with any query removed. For example, "a/b/c.mp3?time=5"
     * gives "c.mp3?time=5" and then "c.mp3". A URL with no slash is named by its hash code
     * instead.
     */
    private fun getFileName(url: String) : String {
        val index = url.lastIndexOf("/")
        var result = if (index < 0) {
            url.hashCode().toString()
        } else {
            url.substring(index + 1)
        }

        if (result.contains("?")) {
            result = result.split("?")[0]
        }

        log("VoiceFilePlayView getFileName result $result by $url")

        return result
    }

    /**
     * Downloaded voice introductions are cached in the app's cache directory.
     */
    private fun voiceFileDirOf(context: Context): File = File(context.cacheDir, "voice").apply { mkdirs() }
}
