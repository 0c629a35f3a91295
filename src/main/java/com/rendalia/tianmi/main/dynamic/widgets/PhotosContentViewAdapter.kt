/*
 * Callbacks a photo grid uses for each image. Subclasses must load an item into an ImageView.
 * Clicks do nothing by default, long clicks return false (not consumed), and a subclass may
 * replace the default PhotoImageView.
 */
package com.rendalia.tianmi.main.dynamic.widgets

import android.content.Context
import android.widget.ImageView

abstract class PhotosContentViewAdapter<T> {
    open fun onItemImageClick(context: Context, imageView: ImageView, index: Int, list: List<T>) {
    }

    open fun onItemImageLongClick(
        context: Context,
        imageView: ImageView,
        index: Int,
        list: List<T>
    ): Boolean {
        return false
    }

    abstract fun onDisplayImage(context: Context, imageView: ImageView, data: T)

    open fun generateImageView(context: Context): ImageView {
        return PhotoImageView(context)
    }
}
