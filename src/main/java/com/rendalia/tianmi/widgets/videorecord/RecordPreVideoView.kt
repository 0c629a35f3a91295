/*
 * Plays one remote video, muted and looping, in a TextureView, scaled to fill the view and cropped
 * around the centre. playRemoteUrl only stores the URL. The surface-available callback then wraps
 * the texture in a Surface, sets the data source and prepares asynchronously. The prepared or
 * buffering callback attaches that Surface and starts playback, so the URL must be set before the
 * texture becomes available. release sets a flag that stops any later preparation and frees the
 * player.
 */
package com.rendalia.tianmi.widgets.videorecord

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import kotlin.math.max

@Deprecated("TianmiVideoView")
class RecordPreVideoView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs) {

    private var released = false
    private var localSurface: Surface?= null
    private var remoteUrl: String? = null
    /**
     * Created on first use, so even a view that never played anything creates a player when
     * release is called.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call an
            // OnCompletionListener.
            setOnErrorListener { mp: MediaPlayer, what: Int, extra: Int ->
                return@setOnErrorListener true
            }
            setOnPreparedListener { mp ->
                if(!mp.isPlaying) {
                    mp.setSurface(localSurface)
                    mp.start()
                }
            }
            setOnInfoListener { mp, what, extra -> false }
            setOnVideoSizeChangedListener { mp: MediaPlayer, width: Int, height: Int ->
                updateTextureViewSizeCenterCrop(width, height)
            }
            setOnBufferingUpdateListener { mp, percent ->
                if (percent > 0 && !mp.isPlaying) {
                    mp.setSurface(localSurface)
                    mp.start()
                }
            }
            isLooping = true
            setVolume(0f, 0f)
        }
    }

    init {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                localSurface = Surface(surface)
                val localRemoteUrl = remoteUrl
                if (localRemoteUrl != null) {
                    // Any failure from setDataSource or prepareAsync, such as a bad URL or a
                    // player in the wrong state, is only printed.
                    try {
                        if (!released) {
                            mediaPlayer.setDataSource(
                                context,
                                Uri.parse(localRemoteUrl),
                                hashMapOf(
                                    "Content-Type" to "video/mp4",
                                    "Accept-Ranges" to "bytes",
                                    "Status" to "206",
                                    "Cache-control" to "no-cache"
                                )
                            )
                            mediaPlayer.prepareAsync()
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning true lets the view release the SurfaceTexture once this returns.
                localSurface?.release()
                // Cleared so a later prepared or buffering callback hands the player null rather
                // than a released Surface.
                localSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }

        }
    }

    fun release() {
        released = true
        // Each call is wrapped on its own so a throwing pause does not skip release.
        try {
            mediaPlayer.pause()
        } catch (t: Throwable) {
        }
        try {
            mediaPlayer.release()
        } catch (t: Throwable) {
        }
    }

    fun playRemoteUrl(url: String?) {
        // A null URL is ignored and keeps any earlier URL; the URL is read only when the surface
        // becomes available, so setting it afterwards does not start playback.
        url ?: return
        remoteUrl = url
    }

    /**
     * TextureView stretches the video to the view's size; the first preScale undoes that stretch,
     * and the second scales by the larger fit ratio so the video covers the view. Example: view
     * 1000x1000, video 500x1000 gives sx 2, sy 1, scale 2, a 1000x2000 frame shifted by (1000 -
     * 2000) / 2 = -500 to keep its centre in view.
     */
    private fun updateTextureViewSizeCenterCrop(videoWidth: Int, videoHeight: Int) {
        val sx = (width * 1f) / videoWidth
        val sy = (height * 1f) / videoHeight
        val maxScale = max(sx, sy)
        val matrix = Matrix()
        matrix.preScale(videoWidth / width.toFloat(), videoHeight / height.toFloat())
        matrix.preScale(maxScale, maxScale)
        // Only the axis with the smaller ratio overflows, so only that axis is shifted by half the
        // overflow.
        if (sx >= sy) {
            matrix.postTranslate(0f, (height - (videoHeight * sx)) / 2)
        } else {
            matrix.postTranslate((width - (videoWidth * sy)) / 2, 0f)
        }
        setTransform(matrix)
        postInvalidate()
    }

}
