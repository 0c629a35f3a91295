/*
 * Plays a video whose encoded frame is twice as wide as the picture it shows, drawing it through a
 * GL texture view with a non-opaque background. play() stops any current run, hands the path to
 * the player and reads the frame size from metadata. Playback is prepared once both a data source
 * and a renderer surface exist, and starts only after the size callback has fired.
 * resetMediaPlayer() clears the shared flags that gate this sequence. Terminal states swap in a
 * no-op listener before notifying, so each caller gets one final state.
 */
package com.rendalia.tianmi.widgets.transparentvideoview

import android.content.Context
import android.graphics.Matrix
import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface

/**
 * 透明视频播放器
 **/
class TransparentVideoView(context: Context, attrs: AttributeSet?) : SimpleGLTextureView(context, attrs) {

    constructor(context: Context) : this(context, null)

    companion object {
        // Default aspect ratio, kept until metadata with a positive width and height replaces it.
        private const val VIEW_ASPECT_RATIO = 4f / 3f
        // Matches the platform's music stream value; DefaultMediaPlayer maps any other value to 0.
        const val STREAM_TYPE_MUSIC = 3
    }

    /**
     * Set only when suspend() paused a player that was really playing; resume() consumes it.
     */
    private var canResumeMediaPlayer = false
    private var dataSourceAlreadySet: Boolean = false
    private var surface: Surface? = null
    private var looping = false
    private var mute = false

    /**
     * Holds half the encoded width (a 1440x1080 file gives 720), while videoHeight keeps the full
     * 1080.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var videoAspectRatio = VIEW_ASPECT_RATIO

    private val renderer = VideoEffectRenderer()

    // MediaPlayer是否已经感知到原始video size的变化，以及根据宽高大小验证了这是一个旁路透明的视频
    private var onVideoSizeChanged = false

    /**
     * Installed after every terminal state, so late player events no longer reach the previous
     * caller.
     */
    private val defaultPlayStateChangedListener: (PlayState) -> Unit = {
        // 什么都不做
    }

    private var playStateChangedListener: (PlayState) -> Unit = defaultPlayStateChangedListener

    private var mediaPlayer: IMediaPlayer = DefaultMediaPlayer().apply { reset() }

    init {
        initMediaPlayer()
    }

    /**
     * Registers every callback on the current player and reapplies the stored mute state; it must
     * run again for each new player.
     */
    private fun initMediaPlayer() {
        mediaPlayer.setLegacyStreamType(STREAM_TYPE_MUSIC)
        setMute(mute)
        mediaPlayer.setOnCompletionListener {
            // Looping restarts with start() from the completion callback, and the listener is kept
            // for the next pass.
            if (looping) {
                mediaPlayer.start()
                return@setOnCompletionListener
            }

            resetMediaPlayer()
            // The listener is captured and replaced before it is invoked, so a callback that calls
            // play() keeps the new listener it installs.
            val cb = playStateChangedListener
            playStateChangedListener = defaultPlayStateChangedListener

            cb(PlayState.PLAY_COMPLETION)
        }
        mediaPlayer.setOnErrorListener {
            resetMediaPlayer()
            val cb = playStateChangedListener
            playStateChangedListener = defaultPlayStateChangedListener

            cb(PlayState.PLAY_ERROR_UNKNOWN)
        }
        mediaPlayer.setOnFirstFrameRenderingListener {
            playStateChangedListener(PlayState.PLAYING)
        }
        mediaPlayer.setOnPreparedListener {
            // The player starts only after the size callback has confirmed the frame; otherwise a
            // data source without that confirmation ends in PLAY_ERROR_OVER_SIZED.
            if (dataSourceAlreadySet) {
                if (onVideoSizeChanged) {
                    // VideoSize已经改变，并且是一个透明视频
                    mediaPlayer.setSurface(surface)
                    mediaPlayer.start()
                } else {
                    // dataSource 已经设置，但是 VideoSize 并没有改变，或许不是一个透明视频，这里重置播放器
                    resetMediaPlayer()
                    val cb = playStateChangedListener
                    playStateChangedListener = defaultPlayStateChangedListener

                    cb(PlayState.PLAY_ERROR_OVER_SIZED)
                }
            } else {
                // dataSource 未设置，这里重置播放器
                resetMediaPlayer()
            }
        }
        mediaPlayer.setOnVideoSizeChangedListener { width, height ->
            if (mediaPlayer.isPlaying() && (videoWidth != width / 2 || videoHeight != height)) {
                resetMediaPlayer()
                val cb = playStateChangedListener
                playStateChangedListener = defaultPlayStateChangedListener
                // 播放中视频尺寸与数据源不一致，不是一个正确的透明的视频，重置播放器。
                cb(PlayState.PLAY_ERROR_OVER_SIZED)
            } else {
                // Lays out the picture for the new size and marks the size as seen, which the
                // prepared callback requires.
                stretching2()

                onVideoSizeChanged = true
            }
        }
    }

    init {
        // The renderer reports its surface here: when attached, it is stored and pending playback
        // starts; when detached, the player is reset.
        renderer.setOnSurfacePreparedListener {
            if (isAttachedToWindow) {
                surface = it

                if (dataSourceAlreadySet) {
                    startPlay()
                }
            } else {
                resetMediaPlayer()
            }
        }
        setRenderer(renderer)
        // Lets transparent pixels show the views behind this one.
        isOpaque = false
    }

    /**
     * Drops the surface, so a later play() waits for the renderer to report a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetMediaPlayer()
        surface = null
    }

    /**
     * Fit-center transform. The first preScale maps the full-view texture back to the video's own
     * size, then the smaller ratio applies. For example, a 1000x1000 view and a 720x1080 video
     * give scale 0.926, width 666.7 and an x shift of 166.7; in the other case the picture is
     * pushed to the bottom.
     */
    private fun stretching() {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val matrix = Matrix()
        val scaleX = viewWidth / videoWidth
        val scaleY = viewHeight / videoHeight
        matrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight)
        if (scaleX >= scaleY) {
            matrix.preScale(scaleY, scaleY)
            matrix.postTranslate(
                (viewWidth - videoWidth * scaleY) / 2,
                0f
            )
        } else {
            matrix.preScale(scaleX, scaleX)
            matrix.postTranslate(
                0f,
                viewHeight - videoHeight * scaleX
            )
        }
        setTransform(matrix)
        postInvalidate()
    }

    /**
     * Keeps full width and scales height to the picture's ratio, bottom-aligned. A 1080x1920 view
     * with 720x1080 video gives backgroundHeight 1620, scaleFactor 0.84375 and a downward shift of
     * 300.
     */
    private fun stretching2() {
        // 透明图的背景高度，按照View宽度等比缩放计算出来的
        val backgroundHeight = ((width * 1f) * videoHeight) / videoWidth
        val scaleFactor = backgroundHeight / height
        val matrix = Matrix()
        matrix.postScale(1f, scaleFactor)
        matrix.postTranslate(
            0f,
            // 透明图与背景图片，相接处距离View顶部距离
            (height - backgroundHeight)
        )
        setTransform(matrix)
        postInvalidate()
    }

    /**
     * Pauses the player before the GL side suspends; runCatching absorbs player state exceptions.
     */
    override fun suspend() {
        runCatching {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause()
                canResumeMediaPlayer = true
            }
        }
        super.suspend()
    }

    /**
     * The flag is cleared whether or not start() succeeded.
     */
    override fun resume() {
        super.resume()
        runCatching {
            if (canResumeMediaPlayer) {
                mediaPlayer.start()
            }
        }
        canResumeMediaPlayer = false
    }

    /**
     * PREPARING comes from startPlay() and PLAYING from the first rendered frame; the rest end a
     * run.
     */
    enum class PlayState {
        PREPARING,
        PLAYING,
        PLAY_COMPLETION,
        PLAY_ERROR_UNKNOWN,
        PLAY_ERROR_OVER_SIZED,
        STOP_PLAY,
    }

    /**
     * Playback in progress ends without any state callback, because resetMediaPlayer() never
     * notifies the listener.
     */
    fun setMediaPlayer(mediaPlayer: IMediaPlayer) {
        resetMediaPlayer()
        this.mediaPlayer.release()
        this.mediaPlayer = mediaPlayer
        initMediaPlayer()
    }

    /**
     * prepare() is expected to complete through the prepared callback rather than by returning.
     */
    interface IMediaPlayer {
        fun setLegacyStreamType(streamType: Int)
        fun setOnCompletionListener(listener: () -> Unit)
        fun setOnErrorListener(listener: () -> Unit)
        fun setOnFirstFrameRenderingListener(listener: () -> Unit)
        fun setOnPreparedListener(listener: () -> Unit)
        fun setOnVideoSizeChangedListener(listener: (width: Int, height: Int) -> Unit)
        fun isPlaying(): Boolean
        fun setDataSource(path: String)
        fun setVolume(left: Float, right: Float)
        fun prepare()
        fun start()
        fun pause()
        fun stop()
        fun reset()
        fun release()
        fun setSurface(surface: Surface?)
    }

    /**
     * The old listener gets STOP_PLAY through stop() before the new one is stored.
     */
    fun play(path: String, looping: Boolean, playStateChangedListener: (PlayState) -> Unit) {
        stop()
        this.playStateChangedListener = playStateChangedListener
        this.looping = looping
        // Any throw from setDataSource, a missing metadata value or a failed toInt resets the
        // player and reports PLAY_ERROR_UNKNOWN.
        try {
            mediaPlayer.setDataSource(path)
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                onDataSourceSet(retriever)
            } finally {
                runCatching { retriever.release() }
            }
        } catch (e: Throwable) {
            resetMediaPlayer()
            playStateChangedListener.invoke(PlayState.PLAY_ERROR_UNKNOWN)
            return
        }
        // Without a surface yet, the surface-prepared callback starts playback later.
        if (surface != null) {
            startPlay()
        }
    }

    fun stop() {
        resetMediaPlayer()
        val cb = playStateChangedListener
        playStateChangedListener = defaultPlayStateChangedListener
        cb.invoke(PlayState.STOP_PLAY)
    }

    /**
     * The mute value is stored so initMediaPlayer() can reapply it to a replacement player.
     */
    fun setMute(mute: Boolean) {
        this@TransparentVideoView.mute = mute
        val volumeLevel = if (mute) 0f else 1f
        mediaPlayer.setVolume(volumeLevel, volumeLevel)
    }

    private fun onDataSourceSet(retriever: MediaMetadataRetriever) {
        val videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
            .toInt()
        val videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
            .toInt()

        if (videoWidth > 0 && videoHeight > 0) {
            // For 1440x1080 this gives 720 / 1080 ≈ 0.667.
            videoAspectRatio = videoWidth.toFloat() / 2 / videoHeight
        }
        this.videoWidth = videoWidth / 2
        this.videoHeight = videoHeight

        dataSourceAlreadySet = true
        // Requests a new layout now that the video size is known.
        requestLayout()
    }

    private fun startPlay() {
        playStateChangedListener(PlayState.PREPARING)
        mediaPlayer.prepare()
    }

    /**
     * Also clears looping. Each player call is wrapped separately, so one failure does not skip
     * reset().
     */
    private fun resetMediaPlayer() {
        onVideoSizeChanged = false
        dataSourceAlreadySet = false
        canResumeMediaPlayer = false
        looping = false
        runCatching {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop()
            }
        }
        runCatching {
            mediaPlayer.setSurface(null)
        }
        runCatching {
            mediaPlayer.reset()
        }
    }

    /**
     * Adapts android.media.MediaPlayer to IMediaPlayer.
     */
    class DefaultMediaPlayer : IMediaPlayer {

        /**
         * This logging listener is replaced once setOnFirstFrameRenderingListener registers its
         * own.
         */
        private val mediaPlayer = MediaPlayer().apply {
            setOnInfoListener { _, what, extra ->
                Log.d("TransparentVideoView", "what:$what, extra:$extra")
                return@setOnInfoListener false
            }
        }

        /**
         * Only the music stream passes through; any other value becomes 0.
         */
        override fun setLegacyStreamType(streamType: Int) {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setLegacyStreamType(if (streamType == STREAM_TYPE_MUSIC) STREAM_TYPE_MUSIC else 0).build()
            )
        }

        override fun setOnCompletionListener(listener: () -> Unit) {
            mediaPlayer.setOnCompletionListener { listener() }
        }

        override fun setOnErrorListener(listener: () -> Unit) {
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener { _, _, _ ->
                listener()
                true
            }
        }

        override fun setOnFirstFrameRenderingListener(listener: () -> Unit) {
            // Only MEDIA_INFO_VIDEO_RENDERING_START triggers the callback; returning false leaves
            // the info unhandled.
            mediaPlayer.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    listener()
                }
                return@setOnInfoListener false
            }
        }

        override fun setOnPreparedListener(listener: () -> Unit) {
            mediaPlayer.setOnPreparedListener { listener() }
        }

        override fun setOnVideoSizeChangedListener(listener: (width: Int, height: Int) -> Unit) {
            mediaPlayer.setOnVideoSizeChangedListener { _, width, height -> listener(width, height) }
        }

        override fun isPlaying() = mediaPlayer.isPlaying

        override fun setDataSource(path: String) {
            mediaPlayer.setDataSource(path)
        }

        override fun setVolume(left: Float, right: Float) {
            mediaPlayer.setVolume(left, right)
        }

        override fun prepare() {
            // Asynchronous prepare, so startPlay() returns before the prepared callback arrives.
            mediaPlayer.prepareAsync()
        }

        override fun start() {
            mediaPlayer.start()
        }

        override fun pause() {
            mediaPlayer.pause()
        }

        override fun stop() {
            mediaPlayer.stop()
        }

        override fun reset() {
            mediaPlayer.reset()
        }

        override fun release() {
            mediaPlayer.release()
        }

        override fun setSurface(surface: Surface?) {
            mediaPlayer.setSurface(surface)
        }
    }
}
