/*
 * Builds Glide image loads through a fluent chain: a with overload wraps a Glide RequestManager,
 * from picks the source, From collects options, and asDrawable, asBitmap or to starts the load.
 * Options are only read when one of those three terminal calls builds the request, so every option
 * must be set before it. String sources first pass through the shared ossUrlProcessor, which is
 * global to the object and returns the URL unchanged until replaced.
 */
package com.rendalia.tianmi.basic

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object LoadImage {
    /**
     * The default ignores size, blur and scale type and returns the URL as given.
     */
    private var ossUrlProcessor: OSSURLProcessor = object : OSSURLProcessor {
        override fun process(
            url: String,
            width: Int,
            height: Int,
            blurRadius: Int,
            scaleType: OSSURLProcessor.ScaleType
        ) = url
    }

    /**
     * Replaces the processor for every loader; requests built afterwards use it, since
     * getRequestBuilder reads it at build time.
     */
    fun setOSSURLProcessor(processor: OSSURLProcessor) {
        ossUrlProcessor = processor
    }

    fun getOSSURLProcessor() = ossUrlProcessor

    /**
     * Without the rename, the Java getter would be getOSSURLProcessor and clash with the function
     * above; all three accessors return the same instance.
     */
    @get:JvmName("oSSURLProcessor")
    val oSSURLProcessor get() = ossUrlProcessor

    val ossURLProcessor get() = ossUrlProcessor

    fun with(with: Context) = With(Glide.with(with))
    fun with(with: Activity) = With(Glide.with(with))
    fun with(with: Fragment) = With(Glide.with(with))
    fun with(with: View) = With(Glide.with(with))

    class With(private val requestManager: RequestManager) {
        fun from(url: String) = From(requestManager, url)
        fun from(uri: Uri) = From(requestManager, uri)
        fun from(file: File) = From(requestManager, file)
        fun from(resId: Int) = From(requestManager, resId)

        class From(private val requestManager: RequestManager, private val from: Any) {
            // Zero means unset: a size override is applied only when both width and height are
            // nonzero.
            private var width = 0
            private var height = 0
            private var basedOn = OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT
            // Zero means no resource; a positive id takes precedence over the drawable
            // placeholder.
            private var placeHolderResId: Int = 0
            private var placeHolder: Drawable? = null
            private var cornersRadius = 0
            private var blurRadius: Int = 0
            private var responseListener: ((result: Drawable?) -> Unit)? = null

            fun resize(size: Int): From {
                width = size
                height = size
                return this
            }

            fun resize(size: Size): From {
                width = size.width
                height = size.height
                return this
            }

            fun basedOn(basedOn: BasedOn): From {
                // A value matching none of the three constants leaves the previous scale type in
                // place.
                if (basedOn == basedOnWidth)
                    this.basedOn = OSSURLProcessor.ScaleType.BASED_ON_WIDTH
                else if (basedOn == basedOnHeight)
                    this.basedOn = OSSURLProcessor.ScaleType.BASED_ON_HEIGHT
                else if (basedOn == basedOnWidthHeight)
                    this.basedOn = OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT
                return this
            }

            fun placeHolder(resId: Int): From {
                placeHolderResId = resId
                return this
            }

            fun placeHolder(placeHolder: Drawable): From {
                this.placeHolder = placeHolder
                return this
            }

            // Zero disables rounding; any other value adds a rounded-corners transform.
            fun roundedCorners(radius: Int): From {
                cornersRadius = radius
                return this
            }

            // Only reaches the URL processor, and only for String sources; no blur is applied
            // locally.
            fun blurRadius(radius: Int): From {
                blurRadius = radius
                return this
            }

            // The listener receives null on failure and the drawable on success, alongside
            // whatever target receives the image.
            fun responseListener(listener: (result: Drawable?) -> Unit): From {
                responseListener = listener
                return this
            }

            fun asDrawable(callback: (Drawable?) -> Unit) {
                getRequestBuilder().into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        callback(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback(null)
                    }

                    // Nothing is released here, so the callback's drawable is not cleared by this
                    // target.
                    override fun onLoadCleared(placeholder: Drawable?) {/*ignore*/
                    }
                })
            }

            fun asBitmap(callback: (Bitmap?) -> Unit) {
                asDrawable {
                    if (it == null)
                        callback(null)
                    else {
                        // The bitmap takes the drawable's intrinsic size, so a 200x100 drawable
                        // yields a 200x100 ARGB_8888 bitmap.
                        val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        // Drawables paint within their bounds, so they must match the bitmap
                        // before drawing.
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        it.draw(Canvas(bitmap))
                        callback(bitmap)
                    }
                }
            }

            fun to(target: ImageView) {
                // With no override set, Glide sizes the load to the ImageView.
                getRequestBuilder().into(target)
            }

            private fun getRequestBuilder(): RequestBuilder<Drawable> {
                // Only String sources are rewritten by the processor, using the current width,
                // height, blur and scale type; Uri, File and resource ids load as they are.
                var requestBuilder = requestManager
                    .load(
                        if (from is String) ossUrlProcessor.process(
                            from,
                            width,
                            height,
                            blurRadius,
                            basedOn
                        ) else from
                    )
                    .apply {
                        // URLs starting with "http" in any case get no local override, so their
                        // size only reaches the processor; a File with width 100 and height 0 also
                        // gets none, because height is zero.
                        if (!(from is String && from.startsWith("http", true)) && width != 0 && height != 0)
                            override(width, height)
                    }

                if (placeHolderResId > 0)
                    requestBuilder = requestBuilder.placeholder(placeHolderResId)
                else if (placeHolder != null)
                    requestBuilder = requestBuilder.placeholder(placeHolder)
                if (cornersRadius != 0) {
                    requestBuilder = requestBuilder.apply {
                        // The second argument is the margin, here zero.
                        transform(RoundedCornersTransformation(cornersRadius, 0))
                    }
                }
                if (responseListener != null) {
                    requestBuilder = requestBuilder.listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            responseListener?.invoke(null)
                            // Returning false lets Glide still deliver the failure to the target,
                            // so a callback from asDrawable also runs.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            responseListener?.invoke(resource)
                            // Returning false lets Glide still hand the resource to the target or
                            // ImageView.
                            return false
                        }
                    })
                }
                return requestBuilder
            }

        }
    }

    interface OSSURLProcessor {
        enum class ScaleType {
            BASED_ON_WIDTH, BASED_ON_HEIGHT, BASED_ON_WIDTH_HEIGHT
        }

        /**
         * Receives width and height as zero when unset and returns the model string that Glide
         * loads.
         */
        fun process(url: String, width: Int, height: Int, blurRadius: Int, scaleType: ScaleType): String
    }

}
