/*
 * Plays a CP declaration entrance animation. set fills in both users' avatars, frames and title,
 * then plays the main effect video from a local gift cache (downloading it if missing) in a player
 * view added to effectView, showing the declaration text two seconds in. When that video ends or
 * fails, an optional middle effect is played as mp4 or SVGA, chosen by its extension. The caller's
 * callback is handed down this chain and invoked by the step that ends it or cannot continue.
 */
package com.rendalia.tianmi.triple.home.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.updateLayoutParams
import com.rendalia.tianmi.bean.triple.im.CpEffectInfo
import com.rendalia.tianmi.databinding.ViewCpXyAnimBinding
import com.rendalia.tianmi.databinding.ViewGiftPlayerBinding
import com.rendalia.tianmi.main.wallet.SVGAHelper
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.iielse.giftplayer.GiftPlayerView
import com.opensource.svgaplayer.SVGACallback
import java.io.File

// 宣言入场动画
class CpXyAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var cpEffectInfo: CpEffectInfo? = null

    private val binding = ViewCpXyAnimBinding.inflate(LayoutInflater.from(context), this)

    fun set(data: CpEffectInfo, callback: () -> Unit) {
        cpEffectInfo = data
        visibility = View.VISIBLE
        ViewUtil.load(binding.selfHead, data.profilePicture, transformation = ViewUtil.transformCropCircle)
        ViewUtil.load(binding.selfHeadFrame, data.headframeUrl)
        ViewUtil.load(binding.otherHead, data.otherProfilePicture, transformation = ViewUtil.transformCropCircle)
        ViewUtil.load(binding.otherHeadFrame, data.otherHeadframeUrl)
        // A null title shows as empty text.
        binding.title.text = HtmlCompat.fromHtml(data.title ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The SVGA view is stretched to the full screen size before any middle SVGA effect can
        // play in it.
        binding.svgaView.updateLayoutParams {
            width = Util.screenWidth
            height = Util.screenHeight
        }
        playXyMp4(data, callback)
    }

    /**
     * Plays the main effect from effectUrl, reusing a cached file when one already exists under
     * the name getFileName derives.
     */
    private fun playXyMp4(data: CpEffectInfo, callback: () -> Unit) {
        // A null effectUrl returns here before anything plays, calling the callback so the caller
        // moves on.
        val file = File(getGiftFileDir(), getFileName( data.effectUrl ?: return callback()))
        if (file.exists()) {
            playVideo(this, data, file.absolutePath, data.declarationText ?: "", callback)
        } else {
            // Only success, failure and cancel statuses matter; other statuses are ignored.
            // Success posts playback so it runs on this view's message queue.
            DownloadUtil.download(data.effectUrl, file) { status, fileName, progress ->
                if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS) {
                    post { playVideo(this, data, file.absolutePath, data.declarationText ?: "", callback) }
                } else if (status == DownloadUtil.Status.DOWNLOAD_FAILED || status == DownloadUtil.Status.DOWNLOAD_CANCEL) {
                    callback()
                }
            }
        }
    }

    /**
     * Chooses a player from the text after the last dot, e.g. a URL ending in b.svga yields .svga.
     * The match is case-sensitive, so any other extension just calls callback.
     */
    private fun playType(giftUrl: String, callback: () -> Unit) {
        val extension = giftUrl.substring(giftUrl.lastIndexOf("."))
        if (extension == ".mp4") {
            downloadUtilPlayMp4(giftUrl, callback)
        } else if (extension == ".svga") {
            playSvga(giftUrl, callback)
        } else {
            callback()
        }
    }

    /**
     * Same cache-or-download flow as playXyMp4, without declaration text.
     */
    private fun downloadUtilPlayMp4(giftUrl: String, callback: () -> Unit) {
        val file = File(getGiftFileDir(), getFileName(giftUrl))
        if (file.exists()) {
            playDownloadedMp4(this, file.absolutePath, callback)
        } else {
            DownloadUtil.download(giftUrl, file) { status, fileName, progress ->
                if (status == DownloadUtil.Status.DOWNLOAD_SUCCESS) {
                    post { playDownloadedMp4(this, file.absolutePath, callback) }
                } else if (status == DownloadUtil.Status.DOWNLOAD_FAILED || status == DownloadUtil.Status.DOWNLOAD_CANCEL) {
                    callback()
                }
            }
        }
    }

    /**
     * callback runs only from onFinished; the decoded item is played only if it is non-null and
     * the view is still attached.
     */
    private fun playSvga(giftUrl: String, callback: () -> Unit) {
        SVGAHelper.decodeFromURL(null, giftUrl) {
            if (it != null && isAttachedToWindow) {
                binding.svgaView.setVideoItem(it)
                binding.svgaView.startAnimation()
            }
        }
        binding.svgaView.callback = object : SVGACallback {
            override fun onFinished() {
                binding.svgaView.stopAnimation()
                callback()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }


    /**
     * Gift files live in files/gift under the parent of the external cache directory.
     */
    private fun getGiftFileDir() = File(context.externalCacheDir!!.parent, "files/gift")

    /**
     * Takes the last path segment as the cache name, e.g. a/b/c.mp4 gives c.mp4; a URL with no
     * slash uses its hashCode as a string.
     */
    private fun getFileName(url: String) : String {
        val lastIndex = url.lastIndexOf("/")
        return if (lastIndex < 0) {
            "${url.hashCode()}"
        } else {
            url.substring(lastIndex + 1)
        }
    }

    companion object {

        /**
         * Each call inflates a fresh player view and adds it to effectView; the listeners below
         * remove it again.
         */
        private fun playVideo(view: CpXyAnimView, cpEffectInfo: CpEffectInfo, giftPath: String, declaration: String, callback: () -> Unit) {
            val giftPlayerView = ViewGiftPlayerBinding.inflate(LayoutInflater.from(view.context)).root
            view.binding.effectView.addView(giftPlayerView)
            giftPlayerView.scaleType = 0
            giftPlayerView.alphaMode = GiftPlayerView.GiftRenderer.AlphaMode.LeftAlphaRightColor
            giftPlayerView.setVideoFromSD(giftPath)
            // The declaration text is set 2000 ms after the video starts.
            giftPlayerView.setOnVideoStartedListener {
                view.postDelayed({
                    // 延时2秒显示文字
                    view.binding.xyContent.text = declaration
                }, 2000)
            }
            // After removing the player and hiding effectLayout, the sequence either finishes or
            // continues with middleEffectUrl through playType.
            giftPlayerView.setOnVideoEndedListener {
                view.binding.effectView.removeView(giftPlayerView)
                view.binding.effectLayout.visibility = View.GONE
                val middle = cpEffectInfo.middleEffectUrl
                if (middle.isNullOrEmpty()) {
                    callback()
                } else {
                    view.playType(middle, callback)
                }
            }
            // Errors follow the same path as a normal end; returning true marks the error as
            // handled.
            giftPlayerView.setOnErrorListener { what, extra, msg ->
                view.binding.effectView.removeView(giftPlayerView)
                view.binding.effectLayout.visibility = View.GONE
                val middle = cpEffectInfo.middleEffectUrl
                if (middle.isNullOrEmpty()) {
                    callback()
                } else {
                    view.playType(middle, callback)
                }
                true
            }
        }

        /**
         * Unlike playVideo, this leaves effectLayout visible and chains nothing further; it just
         * calls callback on end or error.
         */
        private fun playDownloadedMp4(view: CpXyAnimView, giftPath: String, callback: () -> Unit) {
            val giftPlayerView = ViewGiftPlayerBinding.inflate(LayoutInflater.from(view.context)).root
            view.binding.effectView.addView(giftPlayerView)
            giftPlayerView.scaleType = 0
            giftPlayerView.alphaMode = GiftPlayerView.GiftRenderer.AlphaMode.LeftAlphaRightColor
            giftPlayerView.setVideoFromSD(giftPath)
            // Like playVideo, this player view is removed from effectView when it ends.
            giftPlayerView.setOnVideoEndedListener {
                view.binding.effectView.removeView(giftPlayerView)
                callback()
            }
            giftPlayerView.setOnErrorListener { what, extra, msg ->
                view.binding.effectView.removeView(giftPlayerView)
                callback()
                true
            }
        }
    }


    /**
     * Stops any running SVGA animation when the view leaves the window; mp4 player views are not
     * touched here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.svgaView.stopAnimation()
    }
}
