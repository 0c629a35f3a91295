/*
 * Implements IMediaPlayer on an ExoPlayer that player() builds on first use and again after
 * release. Looping, mute and the TextureView are kept in fields so the setters work before a
 * player exists, and each new player picks them up. setContainerView must run before any load,
 * because building the player needs its context. The playerListener turns ExoPlayer states into
 * PlayStatus events: ON_PREPARED once per load, then ON_RENDERING_START, ON_COMPLETION and
 * ON_ERROR. ON_PAUSE and ON_RESUME are never sent from here.
 */
package com.rendalia.tianmi.widgets.videoview

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.video.VideoSize
import com.rendalia.tianmi.tools.Util

/**
 * IMediaPlayer on ExoPlayer, drawing into a TextureView placed in the container.
 */
class ExoMediaPlayer : IMediaPlayer {

    /**
     * Set only by setContainerView; calling player() earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Sized to the video's aspect ratio for the resize mode and centred in a frame that fills the
     * container; it is the bottom-most child, below any thumbnail shown before the first frame.
     */
    private var videoFrame: AspectRatioFrameLayout? = null
    private var textureView: TextureView? = null
    private var exoPlayer: ExoPlayer? = null

    /**
     * Kept so a player built later by player() starts with the same repeat mode and volume.
     */
    private var looping = false
    private var mute = false
    private var listener: ((IMediaPlayer.PlayStatus) -> Unit)? = null

    /**
     * The url last loaded; load compares against it to skip preparing the same video again, and
     * release clears it.
     */
    private var url: String? = null
    /**
     * Stops ON_PREPARED from repeating when the player returns to READY after buffering or a seek.
     * Each new load, stop and release reset it.
     */
    private var prepared = false

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> if (!prepared) {
                    prepared = true
                    listener?.invoke(IMediaPlayer.PlayStatus.ON_PREPARED)
                }
                // With REPEAT_MODE_ONE ExoPlayer loops instead of reaching STATE_ENDED, so a
                // looping video never reports ON_COMPLETION.
                Player.STATE_ENDED -> listener?.invoke(IMediaPlayer.PlayStatus.ON_COMPLETION)
                else -> {}
            }
        }

        override fun onRenderedFirstFrame() {
            listener?.invoke(IMediaPlayer.PlayStatus.ON_RENDERING_START)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Zero sizes are skipped so the ratio never divides by zero. A 1080×1920 video with
            // square pixels gives 1080 × 1 / 1920 = 0.5625.
            if (videoSize.width > 0 && videoSize.height > 0) {
                videoFrame?.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Util.log("ExoMediaPlayer error ${error.errorCodeName} $url: $error")
            listener?.invoke(IMediaPlayer.PlayStatus.ON_ERROR)
        }
    }

    /**
     * The ExoPlayer behind this player, made on first use and again after release.
     */
    fun player(): ExoPlayer = exoPlayer ?: ExoPlayer.Builder(context).build().also {
        // textureView is still null if no container was set yet; setContainerView attaches the
        // view later.
        it.setVideoTextureView(textureView)
        it.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        it.volume = if (mute) 0f else 1f
        it.addListener(playerListener)
        exoPlayer = it
    }

    /**
     * The wrapper frame is inserted at index 0, so it sits under the container's other children.
     * Its chain is the wrapper frame, the centred AspectRatioFrameLayout, then the TextureView.
     */
    override fun setContainerView(container: ViewGroup) {
        context = container.context
        val frame = FrameLayout(context)
        container.addView(frame, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val videoFrame = AspectRatioFrameLayout(context)
        frame.addView(videoFrame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val view = TextureView(context)
        videoFrame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.videoFrame = videoFrame
        textureView = view
        // Attaches the new view to a player that already exists; a player built later gets it in
        // player().
        exoPlayer?.setVideoTextureView(view)
    }

    override fun setLooping(looping: Boolean) {
        this.looping = looping
        // Applied at once only if a player exists; otherwise player() applies it when built.
        exoPlayer?.repeatMode = if (looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun setMute(mute: Boolean) {
        this.mute = mute
        exoPlayer?.volume = if (mute) 0f else 1f
    }

    override fun setResizeMode(mode: IMediaPlayer.ResizeMode) {
        videoFrame?.resizeMode = when (mode) {
            IMediaPlayer.ResizeMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            IMediaPlayer.ResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            IMediaPlayer.ResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    override fun setOnPlayStatusChangedListener(listener: (IMediaPlayer.PlayStatus) -> Unit) {
        this.listener = listener
    }

    override fun play(url: String) = load(url, true)

    override fun preload(url: String) = load(url, false)

    /**
     * Loads url unless it is the one already loaded, and starts or holds it.
     */
    private fun load(url: String, start: Boolean) {
        // Prepares again when the url differs or the player is idle, for example after stop. For
        // the same url, an ended video is sent back to its start when playing. So preload(a)
        // followed by play(a) only flips playWhenReady, without reloading.
        val player = player()
        if (url != this.url || player.playbackState == Player.STATE_IDLE) {
            this.url = url
            prepared = false
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
        } else if (start && player.playbackState == Player.STATE_ENDED) {
            player.seekToDefaultPosition()
        }
        // false keeps a preloaded or paused video at its position; true starts it once it is
        // ready.
        player.playWhenReady = start
    }

    override fun pause() {
        // Keeps the position and the loaded media, so resume continues from there.
        exoPlayer?.playWhenReady = false
    }

    /**
     * Starts a loaded video again, from the beginning once it has ended.
     */
    override fun resume() {
        val player = exoPlayer ?: return
        // A video at its end would not play again without seeking back to its default position.
        if (player.playbackState == Player.STATE_ENDED) player.seekToDefaultPosition()
        player.playWhenReady = true
    }

    /**
     * Stops and frees the decoders; play or preload loads the video again.
     */
    override fun stop() {
        // Leaves the player in STATE_IDLE, which makes the next load prepare again even for the
        // same url.
        exoPlayer?.stop()
        prepared = false
    }

    /**
     * Frees the ExoPlayer; the view stays, so the player can play again with a new one.
     */
    override fun release() {
        // Clearing exoPlayer makes the next player() call build a fresh player, and clearing url
        // forces the next load to prepare.
        exoPlayer?.release()
        exoPlayer = null
        prepared = false
        url = null
    }

    /**
     * True while playback is wanted and the video is loaded and not at its end, buffering included.
     */
    override fun isPlaying(): Boolean = exoPlayer?.run {
        // false when no player exists. A paused, idle or ended player also gives false.
        playWhenReady && (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING)
    } == true

    /**
     * null until the TextureView's surface is available; otherwise it returns a copy of what the
     * view currently shows.
     */
    override fun screenShot(): Bitmap? = textureView?.takeIf { it.isAvailable }?.bitmap
}
