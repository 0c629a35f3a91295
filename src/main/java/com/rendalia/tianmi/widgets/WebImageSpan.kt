/*
 * ReplacementSpan that reserves width x height from the start and fills it once a Glide load
 * finishes. load starts in init and sets drawable; after that the saved targetView is laid out and
 * redrawn, so the text draws again. Until then draw paints nothing. loading stays true after a
 * success, so the image is fetched only once; it is reset only on failure, so a later
 * updateTargetView can try again.
 */
package com.rendalia.tianmi.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.rendalia.tianmi.tools.Util

/**
 * An image from url drawn inside text at width x height. The image loads once; until it arrives
 * the span keeps its room empty, and then the view showing the text (see updateTargetView) is
 * redrawn.
 */
class WebImageSpan(
    targetView: View?,
    private val url: String,
    private val width: Int,
    private val height: Int,
    private val isVerticalCenter: Boolean = true
) : ReplacementSpan() {

    private var targetView: View? = targetView
    private var drawable: Drawable? = null
    private var loading = false

    init {
        load()
    }

    /**
     * A cached text moves between recycled views; the loaded image redraws the current one.
     */
    fun updateTargetView(view: View?) {
        targetView = view
        if (drawable == null) load()
    }

    private fun load() {
        if (loading || url.isEmpty()) return
        loading = true
        // The load is started from the UI thread and tied to the application context, so it is not
        // cancelled along with any one view.
        Util.runOnUIThread {
            Glide.with(Util.appContext).load(url).into(object : CustomTarget<Drawable>(width, height) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Bounds are forced to width x height, whatever size the decoded image has, to
                    // match the room getSize reserved.
                    resource.setBounds(0, 0, width, height)
                    drawable = resource
                    targetView?.let {
                        it.requestLayout()
                        it.invalidate()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    loading = false
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null && isVerticalCenter) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            // Example: font height 38 and height 50 give extra 6, so the ascent grows by 6 and the
            // descent by 6. A shorter image leaves the metrics as they are.
            if (height > fontHeight) {
                val extra = (height - fontHeight) / 2
                fm.ascent = fontMetrics.ascent - extra
                fm.descent = fontMetrics.descent + (height - fontHeight - extra)
                fm.top = fm.ascent
                fm.bottom = fm.descent
            }
        }
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val image = drawable ?: return
        val fontMetrics = paint.fontMetricsInt
        val dy = if (isVerticalCenter) {
            // When centred, the image centre sits midway between ascent and descent; otherwise the
            // image's bottom rests on the baseline y.
            y + (fontMetrics.descent + fontMetrics.ascent) / 2 - height / 2
        } else {
            y - height
        }
        canvas.save()
        canvas.translate(x, dy.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
