/*
 * Holds only the latest frame reference. setBitmap may run on any thread, and postInvalidate
 * schedules the draw on the UI thread, where onDraw builds a centre-crop matrix for that frame.
 */
package com.rendalia.tianmi.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Shows the blurred frames of a call's video (small bitmaps, see BlurUtil) stretched to fill the
 * view, cropped at the centre. Frames may come from any thread.
 */
class T1v1BlurView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val drawMatrix = Matrix()

    /**
     * Volatile so that the UI thread's onDraw sees a reference set from another thread.
     */
    @Volatile
    private var bitmap: Bitmap? = null

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = bitmap ?: return
        // A recycled bitmap cannot be drawn, and a zero side would divide by zero in the scale
        // below.
        if (frame.isRecycled || frame.width == 0 || frame.height == 0) return
        // The larger of the two ratios fills both sides. For example, a 100 x 100 frame in a 1080
        // x 1920 view scales by 19.2 to 1920 x 1920 and shifts left by 420.
        val scale = maxOf(width.toFloat() / frame.width, height.toFloat() / frame.height)
        drawMatrix.setScale(scale, scale)
        drawMatrix.postTranslate((width - frame.width * scale) / 2f, (height - frame.height * scale) / 2f)
        canvas.drawBitmap(frame, drawMatrix, paint)
    }
}
