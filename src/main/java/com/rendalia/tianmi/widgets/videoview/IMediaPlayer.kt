/*
 * The playback contract of a player that draws into a given container: set the container first,
 * then the options, then play or preload. Each status change comes back through the one listener.
 */
package com.rendalia.tianmi.widgets.videoview

import android.graphics.Bitmap
import android.view.ViewGroup

/**
 * A video player drawing into a container view, as TianmiVideoView uses it.
 */
interface IMediaPlayer {

    /**
     * Events passed to the status listener; an implementation may send only some of them.
     */
    enum class PlayStatus {
        ON_PREPARED, ON_RENDERING_START, ON_PAUSE, ON_RESUME, ON_COMPLETION, ON_ERROR
    }

    /**
     * How the video fills the container: FIT shows all of it, FILL stretches it, ZOOM fills the
     * container and crops the overflow. The order is that of the resizeMode attribute.
     */
    enum class ResizeMode {
        FIT, FILL, ZOOM
    }

    fun setContainerView(container: ViewGroup)

    fun setLooping(looping: Boolean)

    fun setMute(mute: Boolean)

    fun setResizeMode(mode: ResizeMode)

    fun setOnPlayStatusChangedListener(listener: (PlayStatus) -> Unit)

    /**
     * Loads url and starts it as soon as it is ready.
     */
    fun play(url: String)

    /**
     * Loads url without starting it; resume starts it.
     */
    fun preload(url: String)

    fun pause()

    fun resume()

    fun stop()

    fun release()

    fun isPlaying(): Boolean

    /**
     * The frame on screen, or null when nothing was drawn yet.
     */
    fun screenShot(): Bitmap?
}
