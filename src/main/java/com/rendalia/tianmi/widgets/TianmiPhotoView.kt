/*
 * Zoom is kept in three matrices: baseMatrix fits the drawable to the view, zoomMatrix holds the
 * user's zoom and pan in view coordinates, and drawMatrix is base followed by zoom. apply
 * recomputes drawMatrix and sets it as the imageMatrix. The scale and gesture detectors change
 * only zoomMatrix and then call apply, which also pushes the picture back so that no avoidable gap
 * shows. A new drawable resets the zoom, and a size change refits the base.
 */
package com.rendalia.tianmi.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Photo of the photo viewer: fitted to the view, zoomed by pinching (1x to 4x) or by a double tap,
 * moved by dragging while zoomed. A single tap and a long press reach the view's click and
 * long-click listeners.
 */
class TianmiPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private companion object {
        const val MAX_SCALE = 4f
        const val DOUBLE_TAP_SCALE = 2.5f
    }

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val bounds = RectF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val current = currentScale()
            // The total zoom is clamped, not the step. At 3.5x, a pinch factor of 1.5 asks for
            // 5.25x, which is cut to 4x, so the step becomes 4 / 3.5 ≈ 1.14.
            val factor = (current * detector.scaleFactor).coerceIn(1f, MAX_SCALE) / current
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            apply()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Any zoom above 1x returns to the fitted view; otherwise the zoom is set to 2.5x
            // around the tapped point.
            if (currentScale() > 1f) {
                zoomMatrix.reset()
            } else {
                zoomMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.x, e.y)
            }
            apply()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (currentScale() <= 1f) return false
            // distanceX and distanceY are the last position minus the new one, so they are negated
            // to move the picture with the finger. At 1x the drag is not consumed.
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            apply()
            return true
        }
    })

    /**
     * False while the image view's own constructor runs, before the matrices exist.
     */
    private var initialized = false

    init {
        scaleType = ScaleType.MATRIX
        initialized = true
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (!initialized) return
        zoomMatrix.reset()
        fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the photo keeps the gesture instead of letting a pager take it.
        parent?.requestDisallowInterceptTouchEvent(currentScale() > 1f || event.pointerCount > 1)
        // Always true, so that the detectors see the whole gesture from its first down event.
        return true
    }

    private fun currentScale(): Float {
        val values = FloatArray(9)
        zoomMatrix.getValues(values)
        // Reading MSCALE_X is enough because zoomMatrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X]
    }

    /**
     * Fits the picture in the view, centred.
     */
    private fun fit() {
        val d = drawable ?: return
        // Returns without change until both the view and the drawable have a size; onSizeChanged
        // calls fit again once layout gives the view one.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // Example: a 2000 x 1000 picture in a 1080 x 1920 view scales by 0.54 to 1080 x 540 and is
        // moved down by 690.
        baseMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        apply()
    }

    /**
     * Keeps the zoomed picture on screen: no gap at an edge that the picture could cover.
     */
    private fun apply() {
        val d = drawable ?: return
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        bounds.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(bounds)
        val dx = when {
            // A side narrower than the view is centred. A wider one is pulled back only at the
            // edge that shows a gap, e.g. a left edge at 50 gives dx = -50.
            bounds.width() <= width -> (width - bounds.width()) / 2f - bounds.left
            bounds.left > 0 -> -bounds.left
            bounds.right < width -> width - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= height -> (height - bounds.height()) / 2f - bounds.top
            bounds.top > 0 -> -bounds.top
            bounds.bottom < height -> height - bounds.bottom
            else -> 0f
        }
        // The correction goes into zoomMatrix too, so the next gesture starts from the corrected
        // position.
        zoomMatrix.postTranslate(dx, dy)
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }
}
