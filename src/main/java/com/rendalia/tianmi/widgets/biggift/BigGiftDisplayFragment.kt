/*
 * Gift effect player. The activity-scoped BigGiftViewModel exposes playing, and each new effect
 * there goes to play, which clears the layer, records the effect as current and hands it to an
 * SVGA, image or alpha-video player according to its type. Every player ends through
 * onEffectEnded, which clears current, broadcasts completion and asks the view model for the next
 * effect, so effects run strictly one after another. endRunnable ends an effect that never reports
 * finishing. Callbacks check current and container, so results that arrive after a switch or after
 * the view is gone do nothing.
 */
package com.rendalia.tianmi.widgets.biggift

import android.content.Intent
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.main.wallet.SVGAHelper
import com.rendalia.tianmi.tools.DownloadUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.transparentvideoview.TransparentVideoView
import java.io.File

/**
 * Full-screen layer that plays the gift effects queued in the activity's BigGiftViewModel, one at
 * a time, and tells the app (ACTION_GIFT_ANIM_COMPLETED) when each has ended. It takes no touches.
 */
class BigGiftDisplayFragment : PureBaseFragment() {

    companion object {
        fun newInstance(): BigGiftDisplayFragment = BigGiftDisplayFragment()

        /**
         * Longest time an effect may stay when it reports no end of its own.
         */
        private const val FALLBACK_DURATION = 6000L
    }

    /**
     * activityViewModels shares the queue with the activity, and it outlives this fragment's view.
     */
    private val viewModel by activityViewModels<BigGiftViewModel>()
    private var container: FrameLayout? = null
    private var current: BigGiftViewModel.Effect? = null
    /**
     * A single runnable instance, so that removeCallbacks can cancel whichever timer is pending.
     */
    private val endRunnable = Runnable { onEffectEnded() }
    private var imageTarget: CustomTarget<Drawable>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply {
            // Clicks and focus are both off, so the layer does not consume touches meant for the
            // views below.
            isClickable = false
            isFocusable = false
        }.also { this.container = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An effect equal to current is skipped, so a repeated delivery of the playing effect does
        // not restart it.
        viewModel.playing.observe(viewLifecycleOwner) { effect ->
            if (effect != null && effect != current) play(effect)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        container?.removeCallbacks(endRunnable)
        clear()
        // With container null, later player, download and timer callbacks return early in
        // onEffectEnded and clear.
        container = null
        current = null
    }

    private fun play(effect: BigGiftViewModel.Effect) {
        val layer = container ?: return
        clear()
        current = effect
        // The first cap is twice FALLBACK_DURATION, 12000 ms, and covers loading as well. A loaded
        // static image replaces it with 6000 ms counted from display.
        layer.postDelayed(endRunnable, FALLBACK_DURATION * 2)
        // The type is matched case-insensitively, e.g. "SVGA" plays as svga. Any type other than
        // svga, webp or gif is treated as an alpha video.
        when (effect.type.lowercase()) {
            "svga" -> playSvga(layer, effect.url)
            "webp", "gif" -> playImage(layer, effect.url)
            else -> playAlphaVideo(layer, effect.url)
        }
    }

    private fun playSvga(layer: FrameLayout, url: String) {
        val svgaView = SVGAImageView(layer.context)
        layer.addView(svgaView, matchParent())
        SVGAHelper.decodeFromURL(viewLifecycleOwner, url) { entity ->
            if (entity == null) {
                // A failed decode ends the effect at once instead of waiting for the timer.
                onEffectEnded()
                return@decodeFromURL
            }
            svgaView.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onFinished() = onEffectEnded()
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
            }
            svgaView.setVideoItem(entity)
            svgaView.startAnimation()
        }
    }

    private fun playImage(layer: FrameLayout, url: String) {
        // The effect is captured so that callbacks from a load whose effect has been replaced can
        // tell by identity and do nothing.
        val effect = current
        val imageView = ImageView(layer.context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        layer.addView(imageView, matchParent())
        imageTarget = Glide.with(imageView).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (current !== effect) return
                imageView.setImageDrawable(resource)
                // Once the image is shown, the load timer is dropped; how long the effect lasts
                // from here depends on the kind of drawable.
                layer.removeCallbacks(endRunnable)
                when {
                    resource is GifDrawable -> {
                        // One loop, so onAnimationEnd fires after a single play.
                        resource.setLoopCount(1)
                        resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) { if (current === effect) onEffectEnded() }
                        })
                        resource.start()
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && resource is android.graphics.drawable.AnimatedImageDrawable -> {
                        resource.repeatCount = 0
                        resource.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) { if (current === effect) onEffectEnded() }
                        })
                        resource.start()
                    }
                    else -> layer.postDelayed(endRunnable, FALLBACK_DURATION)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) { if (current === effect) onEffectEnded() }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * The video is fetched to the gift cache first; it is played from there.
     */
    private fun playAlphaVideo(layer: FrameLayout, url: String) {
        val videoView = TransparentVideoView(layer.context)
        layer.addView(videoView, matchParent())
        // The external cache is used when present, otherwise the internal cache, and the gift
        // folder is created if missing.
        val dir = File(Util.appContext.externalCacheDir ?: Util.appContext.cacheDir, "gift").apply { mkdirs() }
        // The file name is the last path segment, e.g. a url ending in "/boom.mp4" gives boom.mp4.
        // A url ending in '/' falls back to its hashCode as text.
        val file = File(dir, url.substringAfterLast('/').ifEmpty { url.hashCode().toString() })
        val start = {
            videoView.play(file.absolutePath, false) { state ->
                when (state) {
                    TransparentVideoView.PlayState.PLAY_COMPLETION,
                    TransparentVideoView.PlayState.PLAY_ERROR_UNKNOWN,
                    TransparentVideoView.PlayState.PLAY_ERROR_OVER_SIZED -> onEffectEnded()
                    else -> {}
                }
            }
        }
        if (file.isFile) {
            start()
            return
        }
        DownloadUtil.download(url, file) { status, _, _ ->
            when (status) {
                // Download callbacks are moved to the UI thread and act only while the same url is
                // still current, so a finished download of a skipped effect neither plays nor ends
                // the next one.
                DownloadUtil.Status.DOWNLOAD_SUCCESS -> Util.runOnUIThread { if (current?.url == url) start() }
                DownloadUtil.Status.DOWNLOAD_FAILED, DownloadUtil.Status.DOWNLOAD_CANCEL -> Util.runOnUIThread { if (current?.url == url) onEffectEnded() }
                else -> {}
            }
        }
    }

    private fun onEffectEnded() {
        val layer = container ?: return
        // Ending twice, e.g. when the timer and a player callback both fire, is ignored after the
        // first time.
        if (current == null) return
        layer.removeCallbacks(endRunnable)
        current = null
        // Views are removed after the current callback returns, not from inside it.
        layer.post { if (current == null) clear() }
        // The broadcast goes out before next, so listeners hear of this effect's end before the
        // following one starts.
        LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(Intent(Constants.ACTION_GIFT_ANIM_COMPLETED))
        // If next starts another effect at once, play clears the layer itself and sets current, so
        // the clear posted above then skips.
        viewModel.next()
    }

    private fun clear() {
        val layer = container ?: return
        // Each player is stopped before its view is removed. Glide requests are cleared for the
        // image views and also for the held custom target.
        for (i in 0 until layer.childCount) {
            when (val child = layer.getChildAt(i)) {
                is SVGAImageView -> child.stopAnimation()
                is TransparentVideoView -> child.stop()
                is ImageView -> Glide.with(child).clear(child)
            }
        }
        imageTarget?.let { Glide.with(layer).clear(it) }
        imageTarget = null
        layer.removeAllViews()
    }

    private fun matchParent() = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
