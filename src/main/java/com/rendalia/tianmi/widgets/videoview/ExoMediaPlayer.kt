package com.rendalia.tianmi.widgets.videoview

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rendalia.tianmi.tools.Util

/**
 * IMediaPlayer on the platform MediaPlayer, drawing into a TextureView placed in the container.
 */
class ExoMediaPlayer : IMediaPlayer {

    /**
     * Holds the TextureView centred; it is the bottom-most child of the container, below any
     * thumbnail shown before the first frame.
     */
    private var container: FrameLayout? = null
    private var textureView: TextureView? = null
    private var surface: Surface? = null
    private var player: MediaPlayer? = null

    private var looping = false
    private var mute = false
    private var resizeMode = IMediaPlayer.ResizeMode.FIT
    private var listener: ((IMediaPlayer.PlayStatus) -> Unit)? = null

    private var url: String? = null
    private var prepared = false
    private var playWhenReady = false
    private var videoWidth = 0
    private var videoHeight = 0

    override fun setContainerView(container: ViewGroup) {
        val frame = FrameLayout(container.context)
        container.addView(frame, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.container = frame
        val view = TextureView(container.context)
        view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(texture)
                player?.setSurface(surface)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                layoutVideo()
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                player?.setSurface(null)
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
        frame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        frame.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> layoutVideo() }
        textureView = view
    }

    override fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.isLooping = looping
    }

    override fun setMute(mute: Boolean) {
        this.mute = mute
        val volume = if (mute) 0f else 1f
        player?.setVolume(volume, volume)
    }

    override fun setResizeMode(mode: IMediaPlayer.ResizeMode) {
        resizeMode = mode
        layoutVideo()
    }

    override fun setOnPlayStatusChangedListener(listener: (IMediaPlayer.PlayStatus) -> Unit) {
        this.listener = listener
    }

    override fun play(url: String) = load(url, true)

    override fun preload(url: String) = load(url, false)

    private fun load(url: String, start: Boolean) {
        playWhenReady = start
        if (url == this.url && player != null) {
            if (start && prepared) player?.start()
            return
        }
        stop()
        this.url = url
        prepared = false
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(url)
            surface?.let { mediaPlayer.setSurface(it) }
            mediaPlayer.isLooping = looping
            val volume = if (mute) 0f else 1f
            mediaPlayer.setVolume(volume, volume)
            mediaPlayer.setOnPreparedListener {
                prepared = true
                notify(IMediaPlayer.PlayStatus.ON_PREPARED)
                if (playWhenReady) it.start()
            }
            mediaPlayer.setOnVideoSizeChangedListener { _, width, height ->
                videoWidth = width
                videoHeight = height
                layoutVideo()
            }
            mediaPlayer.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) notify(IMediaPlayer.PlayStatus.ON_RENDERING_START)
                false
            }
            mediaPlayer.setOnCompletionListener { notify(IMediaPlayer.PlayStatus.ON_COMPLETION) }
            mediaPlayer.setOnErrorListener { _, what, extra ->
                Util.log("ExoMediaPlayer error $what/$extra $url")
                notify(IMediaPlayer.PlayStatus.ON_ERROR)
                true
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Util.log("ExoMediaPlayer load $url failed: $e")
            notify(IMediaPlayer.PlayStatus.ON_ERROR)
        }
    }

    override fun pause() {
        playWhenReady = false
        if (prepared && player?.isPlaying == true) player?.pause()
    }

    override fun resume() {
        playWhenReady = true
        if (prepared && player?.isPlaying == false) player?.start()
    }

    override fun stop() {
        player?.run {
            runCatching { if (prepared) stop() }
            reset()
            release()
        }
        player = null
        prepared = false
        url = null
    }

    /**
     * Frees the decoder; the view stays, so the player can play again.
     */
    override fun release() {
        stop()
    }

    override fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    override fun screenShot(): Bitmap? = textureView?.takeIf { it.isAvailable }?.bitmap

    private fun notify(status: IMediaPlayer.PlayStatus) {
        Util.runOnUIThread { listener?.invoke(status) }
    }

    /**
     * Sizes the TextureView in its container for the resize mode.
     */
    private fun layoutVideo() {
        val view = textureView ?: return
        val parent = container ?: return
        val pw = parent.width
        val ph = parent.height
        if (pw == 0 || ph == 0 || videoWidth == 0 || videoHeight == 0) return
        val (w, h) = when (resizeMode) {
            IMediaPlayer.ResizeMode.FILL -> pw to ph
            IMediaPlayer.ResizeMode.FIT, IMediaPlayer.ResizeMode.ZOOM -> {
                val scaleX = pw.toFloat() / videoWidth
                val scaleY = ph.toFloat() / videoHeight
                val scale = if (resizeMode == IMediaPlayer.ResizeMode.FIT) minOf(scaleX, scaleY) else maxOf(scaleX, scaleY)
                (videoWidth * scale).toInt() to (videoHeight * scale).toInt()
            }
        }
        val params = view.layoutParams
        if (params.width != w || params.height != h) {
            params.width = w
            params.height = h
            view.layoutParams = params
        }
    }
}
