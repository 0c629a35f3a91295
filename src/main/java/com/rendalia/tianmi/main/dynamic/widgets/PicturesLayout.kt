/*
 * Shows the images of a moments post in one of three layouts, picked by how many images `bind`
 * receives: one sized image, a pair, or a three-column grid of up to nine. `bind` stores the type
 * and list, hides the groups that don't match the count, and loads each URL, mostly through a
 * thumbnail query string. The stored list and type are read later by the click handlers set up in
 * `init`. A click opens a photo viewer, or a video viewer when the type is 1, using the tapped
 * view as a shared-element transition source.
 */
package com.rendalia.tianmi.main.dynamic.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.circle.DynamicImage
import com.rendalia.tianmi.databinding.LayoutPicturesBinding
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity

class PicturesLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attr, defStyleAttr) {
    /**
     * In dp, converted to pixels with `dp2px` before use; it caps how tall a single image may be
     * drawn.
     */
    private val maxDisplayHeight = 205

    val binding: LayoutPicturesBinding = LayoutPicturesBinding.inflate(LayoutInflater.from(context), this)

    private val rounded by lazy {
        roundedTransformation()
    }

    private val picturesLayoutWidth by lazy {
        picturesLayoutWidthValue()
    }

    /**
     * Each array holds the views of one layout; the index of a view in its array is the index of
     * its photo in `photosData`, which is what the click handlers pass on.
     */
    private val views1 by lazy {
        arrayOf(binding.pic11)
    }

    private val views2 by lazy {
        arrayOf(binding.pic21, binding.pic22)
    }

    private val views3 by lazy {
        arrayOf(binding.pic31, binding.pic32, binding.pic33,
                binding.pic34, binding.pic35, binding.pic36,
                binding.pic37, binding.pic38, binding.pic39)
    }

    private var photosData: List<DynamicImage>? = null

    private var type: Int? = null

    init {
        views1.forEach {
            // `views1` holds only `pic11`, so this attaches one listener that always opens
            // position 0.
            binding.pic11.setOnClickCallback { v ->
                display(v, 0)
            }
        }

        views2.forEachIndexed { index, view ->
            view.setOnClickCallback {
                display(it, index)
            }
        }

        views3.forEachIndexed { index, view ->
            view.setOnClickCallback {
                display(it, index)
            }
        }
    }

    /**
     * Must run before any click, since `display` reads `type` and `photosData` set here; a null or
     * empty list hides the whole layout.
     */
    fun bind(type: Int, photos: List<DynamicImage>?) {
        this.type = type
        this.photosData = photos
        if (photos.isNullOrEmpty()) {
            visibility = GONE
        } else {
            val photosSize = photos.size
            visibility = VISIBLE

            views1.forEach {
                it.visibility = if (photosSize == 1) VISIBLE else GONE
            }

            views2.forEach {
                it.visibility = if (photosSize == 2) VISIBLE else GONE
            }

            views3.forEach {
                // Any count above two uses the nine-slot grid; slots beyond the count are then
                // hidden one by one below.
                it.visibility = if (photosSize > 2) VISIBLE else GONE
            }

            when (photosSize) {
                1 -> {
                    val img = binding.pic11.apply {
                        val p = layoutParams as ConstraintLayout.LayoutParams
                        val photo = photos[0]
                        // Largest width-to-height ratio that fits the layout width at the maximum
                        // height; e.g. 1000 px wide over 600 px tall gives 1.667.
                        val ratioLimit = picturesLayoutWidth * 1.0f / OSSImageUtil.dp2px(maxDisplayHeight)
                        val imageRatio = photo.width * 1.0f / photo.height
                        // With that limit, a 3000x1000 image (ratio 3) gets width 1.667 x 1000 =
                        // 1666, so the ratio becomes "W,1666:1000" and the view is no taller than
                        // the maximum; narrower images keep their own width.
                        val ratioWidth = if (imageRatio > ratioLimit) {
                            (ratioLimit * photo.height).toInt()
                        } else {
                            photo.width
                        }
                        p.dimensionRatio = "W,$ratioWidth:${photo.height}"

                        // Type 1 loads the URL as given, without the thumbnail query, and shows
                        // the video icon overlays.
                        if (type == 1) {
                            load(photo.imgUrl, transformation = rounded)
                        } else {
                            internalLoad(photo.imgUrl, widthSize = ratioWidth, heightSize = photo.height)
                        }
                    }
                    binding.videoIcon.visibility = if (type == 1) VISIBLE else GONE
                    binding.localVideoView.visibility = if (type == 1) VISIBLE else GONE
                    // Assigning the layout params again makes the view take up the changed
                    // dimension ratio.
                    img.layoutParams = img.layoutParams
                }
                2 -> {
                    // The layout width less the gaps between cells; it is passed to `internalLoad`
                    // as both the width and the height of the requested thumbnail.
                    val width = picturesLayoutWidth - OSSImageUtil.dp2px(6)
                    binding.pic21.internalLoad(photos[0].imgUrl, width)
                    binding.pic22.internalLoad(photos[1].imgUrl, width)
                }
                else -> {
                    val width = picturesLayoutWidth - OSSImageUtil.dp2px(12)
                    binding.pic31.internalLoad(photos[0].imgUrl, width)
                    binding.pic32.internalLoad(photos[1].imgUrl, width)
                    binding.pic33.internalLoad(photos[2].imgUrl, width)
                    if (photos.size > 3) {
                        binding.pic34.internalLoad(photos[3].imgUrl, width)
                    } else {
                        // With exactly three photos the second and third grid rows are removed
                        // entirely.
                        binding.pic34.visibility = GONE
                    }

                    if (photos.size > 4) {
                        binding.pic35.internalLoad(photos[4].imgUrl, width)
                    } else {
                        // An empty slot in a row that holds at least one photo is made INVISIBLE,
                        // not GONE, so it still takes its space and the cells keep their column
                        // positions; e.g. four photos leave `pic35` and `pic36` invisible.
                        binding.pic35.visibility = if (photos.size > 3) INVISIBLE else GONE
                    }

                    if (photos.size > 5) {
                        binding.pic36.internalLoad(photos[5].imgUrl, width)
                    } else {
                        binding.pic36.visibility = if (photos.size > 3) INVISIBLE else GONE
                    }

                    if (photos.size > 6) {
                        binding.pic37.internalLoad(photos[6].imgUrl, width)
                    } else {
                        binding.pic37.visibility = GONE
                    }

                    if (photos.size > 7) {
                        binding.pic38.internalLoad(photos[7].imgUrl, width)
                    } else {
                        binding.pic38.visibility = if (photos.size > 6) INVISIBLE else GONE
                    }

                    // Only the first nine photos are shown; any beyond that are ignored here,
                    // though `display` still passes the whole list to the viewer.
                    if (photos.size > 8) {
                        binding.pic39.internalLoad(photos[8].imgUrl, width)
                    } else {
                        binding.pic39.visibility = if (photos.size > 6) INVISIBLE else GONE
                    }
                }
            }
        }
    }

    private fun ImageView.internalLoad(originUrl: String?, widthSize: Int, heightSize: Int = widthSize) {
        // Returns without calling `load` for a null or empty URL, so the view is left as it is.
        if (originUrl.isNullOrEmpty()) {
            return
        }
        // Appends the conversion and thumbnail parameters to the URL, carrying the requested width
        // and height.
        val customUri = "${originUrl}?iopcmd=convert&dst=webp&Q=80|iopcmd=thumbnail&type=8&width=$widthSize&height=$heightSize"
        load(customUri, R.drawable.shape_dynamic_pic, transformation = rounded)
    }

    private fun display(view: View, position: Int) {
        (view.getActivity() as? PureBaseActivity)?.let { activity ->
            view as? ImageView ?: return@let
            photosData?.let {
                // Each thumbnail URL is sized to the tapped view's current width and height, with
                // 75 as the last argument.
                val photoList = it.map { photo ->
                    PhotoViewerActivity.Photo(thumbUrl = OSSImageUtil.thumbnail(photo.imgUrl.toString(), view.width,
                            view.height, 75) ?: "", url = photo.imgUrl.toString())
                }

                if (type != 1) {
                    // The name is built from the view's string form, so it varies between views.
                    view.transitionName = "transition$view"
                    PhotoViewerActivity.to(activity, view, ArrayList(photoList), position, "userProfile") { _, _, intent, _ ->
                        val pos = intent?.getIntExtra("position", -1) ?: -1
                        if (pos != -1) {
                            activity.postponeEnterTransition()
                            val imageView = findReferImageView(photoList, pos)
                            val transitionName = view.transitionName
                            view.transitionName = null
                            imageView.transitionName = transitionName
                            activity.startPostponedEnterTransition()
                        }
                    }
                } else {
                    // The video viewer is given only the first item, whichever slot was tapped.
                    val video = it.firstOrNull() ?: return@let
                    view.transitionName = "transition$view"

                    VideoViewerActivity.to(activity, view, video.imgUrl ?: "",
                            video.width, video.height) { _, _, _, _ ->
                        view.postDelayed({
                            view.transitionName = null
                        }, 400)
                    }
                }
            }
        }
    }

    /**
     * Maps a viewer position back to its slot by the same count rules as `bind`; in the grid,
     * positions 8 and above all map to `pic39`.
     */
    internal fun findReferImageView(photoList: List<PhotoViewerActivity.Photo>, position: Int): ImageView {
        return when (photoList.size) {
            1 -> binding.pic11
            2 -> if (position == 0) binding.pic21 else binding.pic22
            else -> when (position) {
                0 -> binding.pic31
                1 -> binding.pic32
                2 -> binding.pic33
                3 -> binding.pic34
                4 -> binding.pic35
                5 -> binding.pic36
                6 -> binding.pic37
                7 -> binding.pic38
                else -> binding.pic39
            }
        }
    }

    /**
     * Rounds the corners by 5 dp with no margin; created lazily once and shared by every load in
     * this layout.
     */
    private fun roundedTransformation() = jp.wasabeef.glide.transformations.RoundedCornersTransformation(OSSImageUtil.dp2px(5), 0)

    /**
     * The width the pictures may take: the screen less the margins of a moments row.
     */
    private fun picturesLayoutWidthValue(): Int = com.rendalia.tianmi.tools.Util.getScreenWidth() - OSSImageUtil.dp2px(32)
}
