/*
 * Loads a bordered nine-patch image by url with Glide, turns its black border marks into a
 * compiled chunk, and sets the result as a view's background. parse reads the four border lines
 * through marks, cuts off the border and writes the chunk. toDrawable reads the padding back from
 * that chunk. Parsed results sit in a 30-entry cache, and each view's last requested url stops
 * late loads from overwriting a newer background.
 */
package com.rendalia.tianmi.tools

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.LruCache
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.WeakHashMap

/**
 * Sets a stretchable background from the server: the image is a plain ".9.png" whose 1-pixel
 * border marks, in black, the stretchable parts (top and left) and the content area (bottom and
 * right). The border is read, cut off, and the rest becomes a NinePatchDrawable. An image without
 * marks is shown as a plain bitmap.
 */
object NinePatchImageLoader {

    private val cache = LruCache<String, Pair<Bitmap, ByteArray?>>(30)

    /**
     * The url each view asked for last.
     */
    private val requested = WeakHashMap<View, String>()

    fun displayNinePatchBackground(url: String?, view: View) {
        if (url.isNullOrEmpty()) return
        // Recorded before the cache check, so even on a cache hit an older pending load for this
        // view is ignored. Weak keys let a discarded view be collected.
        requested[view] = url
        cache.get(url)?.let {
            view.background = toDrawable(view, it)
            return
        }
        Glide.with(view).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val patch = parse(resource).let {
                    // When parse finds no marks it returns Glide's bitmap itself, so the cache
                    // keeps its own copy because Glide may reuse the bitmaps it hands to targets.
                    if (it.first === resource) resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false) to it.second else it
                }
                cache.put(url, patch)
                // A view reused for another url in the meantime keeps the newer background.
                if (requested[view] == url) {
                    view.background = toDrawable(view, patch)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun toDrawable(view: View, patch: Pair<Bitmap, ByteArray?>): Drawable {
        val (bitmap, chunk) = patch
        if (chunk == null) return BitmapDrawable(view.resources, bitmap)
        val header = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder())
        // The padding ints sit at byte offsets 12, 16, 20 and 24 as left, right, top and bottom,
        // in the order parse writes them; Rect takes left, top, right, bottom.
        val padding = Rect(header.getInt(12), header.getInt(20), header.getInt(16), header.getInt(24))
        return NinePatchDrawable(view.resources, bitmap, chunk, padding, null)
    }

    private fun isMark(pixel: Int) = Color.alpha(pixel) == 255 && Color.red(pixel) == 0 && Color.green(pixel) == 0 && Color.blue(pixel) == 0

    /**
     * Ranges [start, end) of marked pixels along a border line, in coordinates of the image
     * without its border.
     */
    private fun marks(length: Int, pixelAt: (Int) -> Int): List<Int> {
        val divs = mutableListOf<Int>()
        var inMark = false
        for (i in 1 until length - 1) {
            val mark = isMark(pixelAt(i))
            if (mark != inMark) {
                // Each switch between marked and unmarked records a boundary; for example, width 6
                // with marks at 2 and 3 gives [1, 3].
                divs.add(i - 1)
                inMark = mark
            }
        }
        if (inMark) divs.add(length - 2)
        return divs
    }

    /**
     * The image without its border and the nine-patch chunk (null when nothing is marked).
     */
    private fun parse(source: Bitmap): Pair<Bitmap, ByteArray?> {
        val width = source.width
        val height = source.height
        if (width < 3 || height < 3) return source to null
        val xDivs = marks(width) { source.getPixel(it, 0) }
        val yDivs = marks(height) { source.getPixel(0, it) }
        // Needs both a horizontal and a vertical stretch mark; otherwise nothing is cropped and
        // the border stays in the image.
        if (xDivs.isEmpty() || yDivs.isEmpty()) return source to null
        val content = Bitmap.createBitmap(source, 1, 1, width - 2, height - 2)
        val xPadding = marks(width) { source.getPixel(it, height - 1) }
        val yPadding = marks(height) { source.getPixel(width - 1, it) }
        val paddingLeft = xPadding.firstOrNull() ?: 0
        // Right and bottom padding count from the far edge: a content width of 8 and a last
        // boundary at 6 give right padding 2. With no marks, the padding is 0.
        val paddingRight = xPadding.lastOrNull()?.let { width - 2 - it } ?: 0
        val paddingTop = yPadding.firstOrNull() ?: 0
        val paddingBottom = yPadding.lastOrNull()?.let { height - 2 - it } ?: 0
        val colors = (xDivs.size + 1) * (yDivs.size + 1)
        // Allocates a 32-byte header plus four bytes per boundary and per region; for example, two
        // x and two y boundaries give 3 × 3 = 9 regions and 84 bytes.
        val chunk = ByteBuffer.allocate(32 + 4 * (xDivs.size + yDivs.size + colors)).order(ByteOrder.nativeOrder())
        chunk.put(1.toByte())
        chunk.put(xDivs.size.toByte())
        chunk.put(yDivs.size.toByte())
        chunk.put(colors.toByte())
        chunk.putInt(0)
        chunk.putInt(0)
        chunk.putInt(paddingLeft)
        chunk.putInt(paddingRight)
        chunk.putInt(paddingTop)
        chunk.putInt(paddingBottom)
        chunk.putInt(0)
        xDivs.forEach { chunk.putInt(it) }
        yDivs.forEach { chunk.putInt(it) }
        // 1 is "no colour": each region is drawn from the bitmap.
        repeat(colors) { chunk.putInt(1) }
        return content to chunk.array()
    }
}
