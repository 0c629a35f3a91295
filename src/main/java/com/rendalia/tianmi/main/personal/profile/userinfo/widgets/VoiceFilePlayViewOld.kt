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
import com.rendalia.tianmi.databinding.ViewVoiceFilePlayOldBinding
import com.rendalia.tianmi.main.personal.voicesign.VoiceSignatureActivity
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter
import java.io.File

/**
 * 播放语音签名文件, 文件缓存在 files/voice 目录
 */
class VoiceFilePlayViewOld : ConstraintLayout {
    /**
     * Resolved on first use as a "files/voice" folder under the parent of the external cache
     * directory. If that path exists as a non-directory, it is deleted and the folder is created.
     * Downloaded voice files are cached here under the name from getFileName, so playing the same
     * URL again skips the download.
     */
    private val voiceFileDir by lazy {
        File(context.externalCacheDir!!.parent, "files/voice").apply {
            if (!exists() || !isDirectory) {
                delete()
                mkdirs()
            }
        }
    }

    /**
     * Inflating with this view as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding = ViewVoiceFilePlayOldBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Set only by innerPlay and cleared only by stopPlayVoice. A non-null value means a player was
     * created and not yet released, whether it is still preparing or already playing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds the last value passed to set. Click handling and playVoice read the voice URL and
     * status from it, so before set is called a click only runs the busy checks.
     */
    private var user: UserInfo? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        // Clicks are refused while a call or a room is busy; a toast is shown and the handler
        // returns before any play or record action.
        ViewUtil.setOnClickCallback(this) {
            when {
                T1v1Controller.isBusy() -> {
                    Util.showToast("您正在通话中...")
                    return@setOnClickCallback
                }
                TpCenter.isBusy() -> {
                    Util.showToast("您正在房间内...")
                    return@setOnClickCallback
                }
            }

            // For the current user, an empty signature opens the recording screen instead of
            // playing. For other users, an empty signature ignores the click. In both cases a
            // status of 1 blocks playback.
            if (user?.id == Util.self().id) {
                if (user?.voiceSignature.isNullOrEmpty()) {
                    VoiceSignatureActivity.start(it.context)
                } else if (user?.voiceSignatureStatus != 1) {
                    playOrStop()
                }
            } else {
                if (!user?.voiceSignature.isNullOrEmpty()) {
                    if (user?.voiceSignatureStatus != 1) {
                        playOrStop()
                    }
                }
            }
        }

        // Pausing the owner stops playback, and on destroy the observer removes itself. The owner
        // is looked up only once here, so a view built without a reachable owner gets no pause
        // handling.
        ViewUtil.getLifecycleOwner(this)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ViewUtil.getLifecycleOwner(this@VoiceFilePlayViewOld)?.lifecycle?.removeObserver(this)
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    stopPlayVoice()
                }
            }
        })
    }

    /**
     * Any current playback is stopped first so the previous user's audio does not continue under
     * the new data. Visibility and child views are then chosen by whose profile this is and by the
     * signature status.
     */
    fun set(data: UserInfo) {
        Util.log("VoiceFilePlayView set [${data.id == Util.self().id}] $data")
        user = data
        stopPlayVoice()
        if (data.id == Util.self().id) {
            // For the current user the widget is shown only when their gender value is 2;
            // otherwise it is hidden and no child views are updated.
            if (Util.self().gender != 2) {
                visibility = View.GONE
                return
            }

            visibility = View.VISIBLE

            // Status 1 is checked before emptiness, so a signature under status 1 shows the check
            // label even when a URL is present.
            when {
                data.voiceSignatureStatus == 1 -> {
                    binding.icon.setImageResource(R.mipmap.voice_file_play_record)
                    binding.bg.setBackgroundResource(R.drawable.shape_4d000000_8)
                    binding.playingImage.visibility = View.GONE
                    binding.playingTimeText.visibility = View.GONE
                    binding.checkText.visibility = View.VISIBLE
                    binding.recordText.visibility = View.GONE
                }
                data.voiceSignature.isNullOrEmpty() -> {
                    binding.icon.setImageResource(R.mipmap.voice_file_play_record)
                    binding.bg.setBackgroundResource(R.drawable.shape_ff86a4_30)
                    binding.playingImage.visibility = View.GONE
                    binding.playingTimeText.visibility = View.GONE
                    binding.checkText.visibility = View.GONE
                    binding.recordText.visibility = View.VISIBLE
                }
                else -> {
                    binding.icon.setImageResource(R.mipmap.voice_file_play_to_play)
                    binding.bg.setBackgroundResource(R.drawable.shape_ff86a4_30)
                    binding.playingImage.visibility = View.VISIBLE
                    binding.playingImage.setImageResource(R.mipmap.voice_file_play_playing)
                    binding.playingTimeText.visibility = View.VISIBLE
                    binding.checkText.visibility = View.GONE
                    binding.recordText.visibility = View.GONE
                    // The duration comes from the URL's "?time=" suffix. For example,
                    // ".../abc.aac?time=12" splits into two parts and shows "12''"; a URL without
                    // the suffix shows "0''".
                    val playingTime = data.voiceSignature?.split("?time=").let {
                        if (it != null && it.size > 1) {
                            it[1].toInt()
                        } else {
                            0
                        }
                    }
                    binding.playingTimeText.text = "$playingTime''"
                }
            }
        } else {
            // Other users' widgets are hidden unless a signature exists and its status is not 1.
            // The visible state matches the current user's playable branch.
            when {
                data.voiceSignatureStatus == 1 || data.voiceSignature.isNullOrEmpty() -> {
                    // 审核状态为1或没有语音签名时, 不显示
                    visibility = View.GONE
                }
                else -> {
                    visibility = View.VISIBLE

                    binding.icon.setImageResource(R.mipmap.voice_file_play_to_play)
                    binding.bg.setBackgroundResource(R.drawable.shape_ff86a4_30)
                    binding.playingImage.visibility = View.VISIBLE
                    binding.playingImage.setImageResource(R.mipmap.voice_file_play_playing)
                    binding.playingTimeText.visibility = View.VISIBLE
                    binding.checkText.visibility = View.GONE
                    binding.recordText.visibility = View.GONE
                    val playingTime = data.voiceSignature?.split("?time=").let {
                        if (it != null && it.size > 1) {
                            it[1].toInt()
                        } else {
                            0
                        }
                    }
                    binding.playingTimeText.text = "$playingTime''"
                }
            }
        }
    }

    /**
     * If the player is playing, it is stopped; otherwise playback starts. A player that is still
     * preparing is not reported as playing, so playVoice stops it and starts over.
     */
    private fun playOrStop() {

        if (mediaPlayer?.isPlaying == true) {
            stopPlayVoice()
        } else {
            playVoice()
        }
    }

    private fun playVoice() {
        // Releases any earlier player before a new play attempt.
        stopPlayVoice()

        Util.log("VoiceFilePlayView set playVoice ${user?.voiceSignature}")

        user?.voiceSignature ?: return
        val voiceFile = File(voiceFileDir, getFileName(user?.voiceSignature ?: return))
        // A cached file plays at once. Otherwise it is downloaded to the same path and played on
        // success, but only if the view is still attached when the callback arrives; a detached
        // view neither plays nor toasts.
        when {
            voiceFile.exists() -> {
                innerPlay(this, voiceFile.absolutePath)
            }
            else -> {
                DownloadUtil.download(user?.voiceSignature ?: return, voiceFile) { status, _, _ ->
                    if (isAttachedToWindow) {
                        when (status) {
                            DownloadUtil.Status.DOWNLOAD_SUCCESS -> {
                                innerPlay(this, voiceFile.absolutePath)
                            }
                            DownloadUtil.Status.DOWNLOAD_FAILED -> {
                                Util.showToast("播放失败, 下载语音文件失败")
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Can be called repeatedly. With no player it only clears the field; otherwise the icons
     * return to their idle images and the player is stopped, reset and released.
     */
    private fun stopPlayVoice() {
        Util.log("VoiceFilePlayView set stopPlayVoice")
        mediaPlayer?.let {
            binding.icon.setImageResource(R.mipmap.voice_file_play_to_play)
            binding.playingImage.setImageResource(R.mipmap.voice_file_play_playing)
            // stop throws IllegalStateException if the player never reached a prepared or started
            // state, for example while still preparing. The exception is swallowed so that reset
            // and release still run.
            try {
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.reset()
            it.release()
        }
        mediaPlayer = null
    }

    companion object {
        /**
         * Stops any existing player on the given view and builds a new one for the local path. The
         * player is stored in view.mediaPlayer before preparation finishes, so a stop during
         * preparation still releases it.
         */
        private fun innerPlay(view: VoiceFilePlayViewOld, path: String) {
            view.stopPlayVoice()
            MediaPlayer().apply {
                // Playback starts only after asynchronous preparation completes. The icon then
                // switches to the pause image, and the animated indicator loads over the static
                // placeholder.
                setOnPreparedListener {
                    start()
                    view.binding.icon.setImageResource(R.mipmap.voice_file_play_to_pause)
                    Glide.with(view.binding.playingImage)
                        .load("https://static.example/voice_file_playing.webp")
                        .placeholder(R.mipmap.voice_file_play_playing)
                        .into(view.binding.playingImage)
                }
                // Errors and normal completion both go through stopPlayVoice, which restores the
                // idle icons and releases the player. Returning true marks the error as handled,
                // so the completion listener is not also called.
                setOnErrorListener { _, what, extra ->
                    view.stopPlayVoice()
                    Util.showToast("播放失败, what:$what, extra:$extra")
                    true
                }
                setOnCompletionListener {
                    view.stopPlayVoice()
                }
                setDataSource(path)
                prepareAsync()
                view.mediaPlayer = this
            }
        }
    }

    /**
     * Detaching from the window releases the player so audio does not outlive the view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlayVoice()
    }

    /**
     * Builds the cache file name from the text after the last slash, with any query removed. For
     * example, ".../abc.aac?time=12" gives "abc.aac". A URL with no slash uses its hash code as a
     * decimal string.
     */
    private fun getFileName(url: String): String {
        val index = url.lastIndexOf("/")
        val result = if (index < 0) {
            url.hashCode().toString()
        } else {
            url.substring(index + 1)
        }
        if (result.contains("?")) {
            val end = result.split("?")
            Util.log("VoiceFilePlayView getFileName result ${end[0]} by $url")
            return end[0]
        }
        Util.log("VoiceFilePlayView getFileName result $result by $url")
        return result
    }
}
