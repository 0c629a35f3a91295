/*
 * Wraps an ExoMediaPlayer in a layout with a thumbnail image and a loading animation. The
 * thumbnail stays up until the player reports that rendering has started, and the animation
 * appears only if rendering is slow to begin. play and preload both go through preloadOrPlay,
 * which sets up the thumbnail, starts or preloads the player and schedules the loading runnable;
 * the player's status callback cancels that runnable and hides the views. While attached, the view
 * follows the host FragmentActivity's pause and resume unless background play is on. On detach it
 * releases the player when autoRelease is set.
 */
package com.rendalia.tianmi.widgets.videoview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.WidgetTianmiVideoViewBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.WebVideoThumbLoader

class TianmiVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {


    interface OnPlayStatusChangedListener {
        fun onStatus(status: IMediaPlayer.PlayStatus)
    }

    internal val binding =
        WidgetTianmiVideoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The player starts muted and looping. Its status callback hides the loading animation both on
     * rendering start and on error, but hides the thumbnail only on rendering start, so an error
     * leaves the still image showing.
     */
    val mediaPlayer = ExoMediaPlayer().apply {
        setContainerView(binding.container)
        setLooping(true)
        setMute(true)
        setOnPlayStatusChangedListener {
            when (it) {
                IMediaPlayer.PlayStatus.ON_RENDERING_START -> {
                    showLoadingRunnable?.let { runnable -> removeCallbacks(runnable) }
                    (binding.loading.drawable as AnimationDrawable).stop()
                    binding.loading.isVisible = false
                    binding.thumb.isVisible = false
                }
                IMediaPlayer.PlayStatus.ON_ERROR -> {
                    showLoadingRunnable?.let { runnable -> removeCallbacks(runnable) }
                    (binding.loading.drawable as AnimationDrawable).stop()
                    binding.loading.isVisible = false
                    binding.thumb.isVisible = true
                }
                else -> {}
            }
            // Iterating a copy of the list lets a listener add listeners during its callback
            // without a ConcurrentModificationException; pause and resume do the same.
            onPlayStatusChangedListener.toList().forEach { listener ->
                listener.onStatus(it)
            }
        }
    }

    private var showThumb = true
    private var showLoadingView = true

    /**
     * Listeners are kept in registration order; addOnPlayStatusChangedListener keeps the list free
     * of duplicates and release empties it.
     */
    private val onPlayStatusChangedListener = mutableListOf<OnPlayStatusChangedListener>()

    /**
     * Every path that hides the animation cancels this first; preloadThumb cancels the old
     * runnable before preloadOrPlay stores a new one.
     */
    private var showLoadingRunnable: Runnable? = null

    private var enableBackgroundPlay = false

    private var autoRelease = true

    // set while a video is only preloaded, so resuming the host does not start it
    private var preloadFlag = false

    /**
     * With background play on, both handlers return early, so host pause and resume leave the
     * player alone. A preloaded video is still paused on host pause but is not resumed.
     */
    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            if (enableBackgroundPlay){
                return
            }
            if (preloadFlag) {
                return
            }
            resume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            if (enableBackgroundPlay) {
                return
            }
            pause()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The observer is added only when the activity found from the context is a
        // FragmentActivity; in any other host the view does not follow pause and resume.
        Util.findTargetActivity(context)?.let {
            if (it is FragmentActivity) {
                it.lifecycle?.addObserver(observer)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Util.findTargetActivity(context)?.let {
            if (it is FragmentActivity) {
                it.lifecycle?.removeObserver(observer)
            }
        }
        // With autoRelease off, the caller must call release itself. Otherwise a view removed from
        // the window frees its player and drops all listeners.
        if (autoRelease) {
            release()
        }
    }


    fun setAutoRelease(autoRelease: Boolean) {
        this.autoRelease = autoRelease
    }

    fun enableBackgroundPlay(enable: Boolean) {
        this.enableBackgroundPlay = enable
    }

    init {
        binding.thumb.scaleType = ImageView.ScaleType.CENTER_CROP
        // Each attribute goes through its setter so the same side effects run as when it is set at
        // runtime. The resize mode integer indexes ResizeMode.values() and defaults to index 0.
        context.obtainStyledAttributes(attrs, R.styleable.TianmiVideoView).apply {
            setShowThumb(getBoolean(3, showThumb))
            setShowLoadingView(getBoolean(2, showLoadingView))
            setAutoRelease(getBoolean(0, autoRelease))
            setResizeMode(IMediaPlayer.ResizeMode.values()[getInt(1, 0)])
            recycle()
        }
    }

    private fun preloadOrPlay(url: String, thumb: Bitmap?, playWhenReady: Boolean) {
        // The thumbnail is set up first because preloadThumb also cancels any pending loading
        // runnable from the previous url before a new one is scheduled below.
        preloadThumb(url, thumb)
        if (playWhenReady) {
            mediaPlayer.play(url)
        } else {
            mediaPlayer.preload(url)
        }
        // play leaves preloadFlag false and preload sets it true; resume clears it again.
        preloadFlag = !playWhenReady


        if (showLoadingView) {
            // the loading animation only appears if rendering has not started within 800 ms
            showLoadingRunnable = Runnable {
                (binding.loading.drawable as AnimationDrawable).start()
                binding.loading.isVisible = true
            }
            postDelayed(showLoadingRunnable, 800)
        }
    }

    fun preloadThumb(url: String, bitmap: Bitmap? = null) {
        showLoadingRunnable?.let { runnable -> removeCallbacks(runnable) }
        (binding.loading.drawable as AnimationDrawable).stop()
        binding.loading.isVisible = false
        if (showThumb) {
            // The tag holds the url whose thumbnail is showing. Calling again with the same url,
            // for example preload and then play of one url, keeps the current image and only makes
            // it visible; a bitmap passed on that second call is ignored.
            if (binding.thumb.tag != url) {
                binding.thumb.tag = url
                if (bitmap != null) {
                    binding.thumb.setImageBitmap(bitmap)
                } else {
                    binding.thumb.setImageResource(R.drawable.chat_image_message_placeholder)
                    WebVideoThumbLoader.load(url) { loaded ->
                        // the view may have been given another url meanwhile
                        if (binding.thumb.tag != url) {
                            return@load
                        }
                        // If the loader delivers null, the placeholder stays.
                        loaded?.let {
                            binding.thumb.setImageBitmap(it)
                        }
                    }
                }
            }
            binding.thumb.isVisible = true
        }
    }

    fun play(url: String, thumb: Bitmap? = null) {
        preloadOrPlay(url, thumb, true)
    }
    fun preload(url: String, thumb: Bitmap? = null) {
        preloadOrPlay(url, thumb, false)
    }

    fun stop() {
        mediaPlayer.stop()
        showLoadingRunnable?.let { removeCallbacks(it) }
        (binding.loading.drawable as AnimationDrawable).stop()
        binding.loading.isVisible = false
    }

    fun pause() {
        mediaPlayer.pause()
        // The view notifies listeners itself with ON_PAUSE and ON_RESUME, so they hear these also
        // when the lifecycle observer triggers the call.
        onPlayStatusChangedListener.toList().forEach { listener ->
            listener.onStatus(IMediaPlayer.PlayStatus.ON_PAUSE)
        }
    }

    fun resume() {
        // Clearing the flag means a preloaded video, once resumed here, also follows later host
        // resumes.
        preloadFlag = false
        mediaPlayer.resume()
        onPlayStatusChangedListener.toList().forEach { listener ->
            listener.onStatus(IMediaPlayer.PlayStatus.ON_RESUME)
        }
    }

    fun release() {
        stop()
        // The frame is taken after stop but before release, so the thumbnail keeps the last
        // picture once the player is freed. If screenShot returns null, the thumbnail stays as it
        // was.
        mediaPlayer.screenShot()?.run {
            binding.thumb.setImageBitmap(this)
            binding.thumb.isVisible = true
        }
        mediaPlayer.release()
        onPlayStatusChangedListener.clear()
    }

    fun setMute(mute: Boolean) {
        mediaPlayer.setMute(mute)
    }

    fun setLooping(looping: Boolean) {
        mediaPlayer.setLooping(looping)
    }

    fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying()
    }

    fun setShowThumb(showThumb: Boolean) {
        // Turning the thumbnail off hides it at once. Turning it on shows nothing until the next
        // preloadThumb or release.
        this.showThumb = showThumb
        if (!showThumb) {
            binding.thumb.isVisible = false
        }
    }

    fun setShowLoadingView(showLoadingView: Boolean) {
        this.showLoadingView = showLoadingView
        if (!showLoadingView) {
            showLoadingRunnable?.let { removeCallbacks(it) }
            (binding.loading.drawable as AnimationDrawable).stop()
            binding.loading.isVisible = false
        }
    }


    fun addOnPlayStatusChangedListener(listener: OnPlayStatusChangedListener) {
        // Adding the same listener twice has no effect, so each listener is called once per
        // status.
        if (!onPlayStatusChangedListener.contains(listener)){
            onPlayStatusChangedListener.add(listener)
        }
    }

    fun setResizeMode(mode: IMediaPlayer.ResizeMode) {
        mediaPlayer.setResizeMode(mode)
    }

    /**
     * Returns the player's current frame without changing the thumbnail, unlike release.
     */
    fun screenShot(): Bitmap? = mediaPlayer.screenShot()

}
