/*
 * A Glide target that sets the repeat count on an animated drawable before Glide puts it in the
 * ImageView, then starts it.
 */
package com.rendalia.tianmi.widgets.webp

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Plays an animated image (WebP or GIF) loaded by Glide loopCount times, Int.MAX_VALUE meaning
 * for ever. dispose() stops it and lets go of the view's image.
 */
class WebpDrawableImageViewTarget(view: ImageView, private val loopCount: Int) : DrawableImageViewTarget(view) {

    /**
     * Once set, results that arrive later are dropped, so a disposed target never shows or starts
     * a new image.
     */
    private var disposed = false

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (disposed) return
        when {
            // GifDrawable counts total plays, while AnimatedImageDrawable (API 28 and up) counts
            // repeats after the first. So loopCount 3 becomes 2, and 0 or 1 become 0. Other
            // drawables keep their own count.
            resource is GifDrawable -> resource.setLoopCount(if (loopCount == Int.MAX_VALUE) GifDrawable.LOOP_FOREVER else loopCount)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && resource is AnimatedImageDrawable ->
                resource.repeatCount = if (loopCount == Int.MAX_VALUE) AnimatedImageDrawable.REPEAT_INFINITE else (loopCount - 1).coerceAtLeast(0)
        }
        // The view gets the drawable before it is started.
        super.onResourceReady(resource, transition)
        (resource as? Animatable)?.start()
    }

    /**
     * Only stops the animation the view holds now; the flag also blocks later results.
     */
    fun dispose() {
        disposed = true
        (view.drawable as? Animatable)?.stop()
    }
}
