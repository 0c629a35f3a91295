/*
 * Keeps one lazily created, muted, looping video view and the URL it last started, and moves that
 * view into whichever container calls play(). Because the view is shared, starting playback in one
 * container takes it out of the previous one. play() creates or reuses the view, attaches it and
 * then resumes or restarts it. release() clears both fields, so the next play() builds a new view.
 */
package com.rendalia.tianmi.main.dynamic

import android.view.ViewGroup
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView

/**
 * One muted, looping video player shared by the moments screens: play() moves it into the given
 * container, so only one video plays at a time.
 */
object DynamicVideoHelper {

    private var videoView: TianmiVideoView? = null
    private var playingUrl: String? = null

    private fun obtain(): TianmiVideoView {
        return videoView ?: TianmiVideoView(Util.getAppContext()).also {
            it.setMute(true)
            it.setLooping(true)
            it.setAutoRelease(false)
            videoView = it
        }
    }

    fun play(container: ViewGroup, url: String) {
        val view = obtain()
        // A view can have only one parent. It is detached from its old container before being
        // added here, and it stays put if it is already in this container.
        if (view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // A matching URL means the player already holds this video, so it continues from where it
        // paused instead of loading it again.
        if (playingUrl == url) {
            view.resume()
        } else {
            playingUrl = url
            view.play(url)
        }
    }

    fun pause() {
        videoView?.pause()
    }

    fun release() {
        val view = videoView ?: return
        view.release()
        (view.parent as? ViewGroup)?.removeView(view)
        videoView = null
        playingUrl = null
    }
}
