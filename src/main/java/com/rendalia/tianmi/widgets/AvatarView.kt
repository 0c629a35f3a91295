/*
 * Shows a round avatar with an optional single frame image and an optional stack of layered frame
 * images, all from one inflated binding. bind decides for each layer whether it shows and what it
 * loads, and hides a layer with INVISIBLE when its source is null or empty. onSizeChanged sizes
 * both frame layers to 1.38 times this view, so they overhang the avatar. ImageViews for the
 * layered frames are pooled in headFrameViews and reused across bind calls.
 */
package com.rendalia.tianmi.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.databinding.HeadFrameLayoutBinding
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {
    val binding = HeadFrameLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Pool of frame ImageViews; after each bind it holds as many views as the longest list bound
     * so far, e.g. binding 3 sources and then 1 still leaves 3.
     */
    private val headFrameViews = mutableListOf<ImageView>()
    private val headFrameProportion = 1.38f

    init {
        // Frame layers are larger than this view, so clipping is turned off to let them draw past
        // its bounds.
        clipChildren = false
        clipToPadding = false
    }

    @JvmOverloads
    fun bind(headSrc: String?, headFrameSrc: String?, imageSize: Int, headFrameListSrc: List<String>? = null) {
        if (headFrameListSrc.isNullOrEmpty()) {
            binding.headFrameLayout.visibility = INVISIBLE
        } else {
            binding.headFrameLayout.removeAllViews()
            binding.headFrameLayout.visibility = VISIBLE
            val views = mutableListOf<ImageView>()
            headFrameListSrc.forEach {
                // Reuses a pooled view when one is left; detaching it first keeps addView from
                // throwing for a view that still has a parent.
                val imageView = if (headFrameViews.isEmpty()) {
                    ImageView(context)
                } else {
                    val view = headFrameViews.removeAt(0)
                    (view.parent as? ViewGroup)?.removeView(view)
                    view
                }
                imageView.load(it)
                views.add(imageView)
                binding.headFrameLayout.addView(imageView)
            }
            headFrameViews.addAll(views)
        }

        if (headFrameSrc.isNullOrEmpty()) {
            binding.headFrameView.visibility = INVISIBLE
        } else {
            binding.headFrameView.visibility = VISIBLE
            binding.headFrameView.load(headFrameSrc)
        }

        if (headSrc.isNullOrEmpty()) {
            binding.headView.visibility = INVISIBLE
        } else {
            binding.headView.visibility = VISIBLE
            binding.headView.loadThumbnails(headSrc,
                    width = imageSize,
                    transformation = ViewUtil.transformCropCircle,
                    format = "jpg")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        binding.headFrameView.layoutParams.apply {
            // For a 100 px avatar this gives a 138 px frame.
            width = (w * headFrameProportion).toInt()
            height = (h * headFrameProportion).toInt()
        }
        binding.headFrameLayout.layoutParams.apply {
            width = (w * headFrameProportion).toInt()
            height = (h * headFrameProportion).toInt()
        }
    }
}
