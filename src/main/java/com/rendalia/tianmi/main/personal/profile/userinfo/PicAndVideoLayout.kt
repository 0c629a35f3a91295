/*
 * Shows a member's photos and videos as two horizontal lists, loaded from the server and split
 * into a photo section and a video section. set() records the member id and nickname and compares
 * the id with self().id to choose self mode. It then starts both requests, whose async callbacks
 * fill the adapters and reveal a section only when data came back, except in self mode, where both
 * sections are shown at once. In self mode each adapter puts an add tile at position 0, so every
 * data index is the adapter position minus one. Type 1 items viewed by anyone but their owner load
 * as blurred thumbnails with an unlock badge.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.POST
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.basic.formatTo
import com.rendalia.tianmi.basic.request
import com.rendalia.tianmi.basic.success
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.bean.personal.PhotoListResponseBean
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.ItemPic3AddBinding
import com.rendalia.tianmi.databinding.ItemVideo3AddBinding
import com.rendalia.tianmi.databinding.ItemVideo3ShowBinding
import com.rendalia.tianmi.databinding.LayoutPicAndVideoBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.video.EditVideoActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.Util.Companion.screenWidth
import com.rendalia.tianmi.tools.Util.Companion.self
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.blur.BlurEngine
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PicAndVideoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Stays null until set() runs; the arrow handlers return early while it is null, and every
     * owner check treats null as not the owner.
     */
    private var memberId: Int? = null
    private var nickname: String? = null
    /**
     * The two-argument inflate attaches the layout's views directly to this ConstraintLayout.
     */
    val binding = LayoutPicAndVideoBinding.inflate(LayoutInflater.from(context), this)
    private val picAdapter by lazy { PicAdapter() }
    private val videoAdapter by lazy { VideoAdapter() }

    init {
        // With no animator, the full refreshes from set() and from the selfMode setters redraw the
        // lists without change animations.
        binding.pics.itemAnimator = null
        binding.pics.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.pics.adapter = picAdapter
        binding.videos.itemAnimator = null
        binding.videos.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.videos.adapter = videoAdapter
        binding.picArrow.setOnClickCallback {
            val id = memberId ?: return@setOnClickCallback
            NewAlbumEditActivity.start(it.context, id, nickname.orEmpty())
        }
        binding.videoArrow.setOnClickCallback {
            val id = memberId ?: return@setOnClickCallback
            EditVideoActivity.start(it.context, id, false)
        }
        // Both sections start hidden, and nothing in this class hides them again once shown.
        binding.pictureLayout.visibility = View.GONE
        binding.videoLayout.visibility = View.GONE
        // When self().gender is 2, the video title gets the longer text.
        binding.videoTitle.text = if (self().gender == 2) "个人视频（上传的视频将在发现页展示）" else "个人视频"
    }

    /**
     * The adapters' selfMode is set before the requests start, so in self mode the add tiles
     * appear before any data arrives.
     */
    fun set(user: UserInfo) {
        val id = user.id
        memberId = id
        nickname = user.nickName
        // Self mode means the member being shown is the account returned by self().
        val selfMode = id == self().id
        picAdapter.selfMode = selfMode
        videoAdapter.selfMode = selfMode
        requestPicInfo(id)
        if (selfMode) {
            binding.pictureLayout.visibility = View.VISIBLE
        }
        requestVideoInfo(id)
        if (selfMode) {
            binding.videoLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only onSuccess is overridden, so a failed request leaves the video list and section as they
     * were.
     */
    private fun requestVideoInfo(memberId: Int) {
        api2.memberPrivateVideoList(memberId, object : ApiRespListener<List<VideoBean>>() {
            public override fun onSuccess(t: List<VideoBean>) {
                videoAdapter.set(t)
                if (t.isNotEmpty()) {
                    binding.videoLayout.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * A null data field counts as an empty list, so the photo section becomes visible only when at
     * least one photo is returned.
     */
    private fun requestPicInfo(memberId: Int) {
        request("member/headImageList")
            .method(POST)
            .addParam("memberId").value(memberId)
            .responseAsync { resp ->
                resp.formatTo(PhotoListResponseBean::class.java)
                    .success { result ->
                        val data = result.parsedData.data ?: emptyList()
                        picAdapter.set(data)
                        if (data.isNotEmpty()) {
                            binding.pictureLayout.visibility = View.VISIBLE
                        }
                    }
            }
    }

    /**
     * dataList is public because the photo click handler builds the viewer's full photo list from
     * it.
     */
    inner class PicAdapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Changing selfMode changes the item count and the view types, so the setter forces a full
         * rebind.
         */
        var selfMode = false
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        val dataList = mutableListOf<PhotoListResponseBean.Photo>()
        fun set(sourceList: List<PhotoListResponseBean.Photo>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        /**
         * Example: three photos in self mode give four items; position 0 is the add tile and
         * positions 1 to 3 map to dataList 0 to 2.
         */
        override fun getItemCount(): Int {
            return dataList.size + if (selfMode) 1 else 0
        }

        /**
         * View type 2 is the add tile and 1 is a photo tile; only position 0 in self mode is type
         * 2.
         */
        override fun getItemViewType(position: Int): Int {
            return if (selfMode && position == 0) 2 else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == 2) {
                PicAddViewHolder(parent)
            } else {
                // selfMode is captured when the holder is created and later turns adapter
                // positions into dataList indexes for the viewer.
                PicShowViewHolder(parent, selfMode)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is PicShowViewHolder) {
                // In self mode the first slot is the add button
                holder.bind(dataList[if (selfMode) position - 1 else position])
            }
        }
    }

    /**
     * The add tile always opens the album editor for the account from self(), whatever member is
     * being shown.
     */
    private inner class PicAddViewHolder(parent: ViewGroup, val binding: ItemPic3AddBinding = ItemPic3AddBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : ViewHolder(binding.root) {
        init {
            itemView.setOnClickCallback {
                NewAlbumEditActivity.start(it.context, self().id, self().nickName)
            }
        }
    }

    /**
     * Photo tiles reuse the video tile layout, so both kinds of tile share the same badges and
     * cover view.
     */
    private inner class PicShowViewHolder(parent: ViewGroup, selfMode: Boolean, val binding: ItemVideo3ShowBinding = ItemVideo3ShowBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : ViewHolder(binding.root) {
        /**
         * An 8 dp corner transformation, built on the first unblurred load.
         */
        private val rounded4 by lazy { RoundedCornersTransformation(dpToPx(8), 0) }

        init {
            binding.coverImage.visibility = GONE
            binding.coverImage.alpha = 0f
            binding.imgvPic.setOnClickCallback { view ->
                view.transitionName = "transition$view"
                val list = arrayListOf<PhotoViewerActivity.Photo>()
                // Every photo goes into the list, so the viewer can page through the whole album
                // and not only the tapped photo.
                picAdapter.dataList.forEach { photo ->
                    val w = dpToPx(88)
                    val h = dpToPx(88)
                    // Photos are replaced for non-owners unless their type is 0; replaced ones
                    // request a thumbnail scaled down by blurSimple with blur radius 16. For
                    // example, if 88 dp is 264 px, that is 33 by 33.
                    val replaceImage = (memberId == null || memberId != self().id) && photo.type != 0
                    val imgUrl = if (replaceImage) {
                        LoadImage.oSSURLProcessor.process(
                            photo.headImageUrl,
                            (w / blurSimple).toInt(),
                            (h / blurSimple).toInt(), blurRadius,
                            LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT)
                    } else {
                        LoadImage.oSSURLProcessor.process(
                            photo.headImageUrl, w, h, 0, LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT)
                    }
                    // Each entry carries the processed thumbnail URL, the original URL, the image
                    // id and whether it was replaced.
                    list.add(PhotoViewerActivity.Photo(imgUrl, photo.headImageUrl, photo.imageId, replaceImage))
                }
                // The click is reported to analytics only when the viewer is not the member being
                // shown.
                if (memberId == null || memberId != self().id) {
                    val map = HashMap<String, String>()
                    map["id"] = self().id.toString()
                    DataRangerHelper.analytics("privateProfileClickPic", map)
                }

                // Example: in self mode, adapter position 2 is dataList index 1, which is the
                // start index passed to the viewer.
                val newPos = if (selfMode) bindingAdapterPosition - 1 else bindingAdapterPosition
                (ViewUtil.getFragmentActivity(view) as PureBaseActivity).let { fragmentActivity ->
                    PhotoViewerActivity.to(fragmentActivity, view, list, newPos, "albumList") { act, _, data, _ ->
                        // When the viewer returns on another photo, move the shared element to that item
                        val newPosition = data?.getIntExtra("position", -1) ?: -1
                        // A value of -1 means the result had no position extra; if the photo is
                        // unchanged, the transition stays on the tapped view.
                        if (newPosition != newPos && newPosition != -1) {
                            // The enter transition is postponed so it waits until the transition
                            // name has been moved to the new item.
                            act.postponeEnterTransition()
                            // If the returned item is off screen, no holder is found and the name
                            // stays on the tapped view.
                            val vh = this@PicAndVideoLayout.binding.pics.findViewHolderForAdapterPosition(newPosition)
                            vh?.itemView?.let {
                                val transitionName = view.transitionName
                                // The name is cleared from the tapped view first, so only one view
                                // carries it when the transition runs.
                                view.transitionName = null
                                it.transitionName = transitionName
                                // The borrowed name is dropped after 800 ms so a recycled view
                                // does not keep it.
                                it.postDelayed({ it.transitionName = null }, 800)
                            }
                            act.startPostponedEnterTransition()
                        }
                    }
                }
            }
        }

        /**
         * The tag lets click code read the bound item without using the adapter position.
         */
        fun bind(item: PhotoListResponseBean.Photo) {
            itemView.tag = item
            // Height follows the item's aspect ratio. With a screen width of 1080 the tile is 360
            // wide; 600 by 800 gives 480, and 0 by 0 uses a 106 by 129 default, giving 438.
            // coerceAtLeast(1) only avoids dividing by zero when just the width is 0.
            val itemWidth = screenWidth / 3
            val itemHeight: Int = itemWidth.div(
                if (item.width == 0 && item.height == 0) 106f else item.width.coerceAtLeast(1).toFloat()
            ).times(if (item.width == 0 && item.height == 0) 129 else item.height).toInt()
            val imgParams = (binding.imgvPic.layoutParams as LayoutParams)
            // The "H," prefix tells ConstraintLayout to work out the height from the width at this
            // ratio.
            imgParams.dimensionRatio = "H," + itemWidth + ":" + itemHeight
            binding.imgvPic.layoutParams = imgParams
            // This check is true for type 1 when the viewer is not the owner: the bitmap is loaded
            // at tile size and then blurred.
            if (item.type == 1 && (memberId == null || memberId != self().id)) {
                LoadImage.with(binding.imgvPic)
                    .from(item.headImageUrl)
                    .resize(Size(itemWidth, itemHeight))
                    .asBitmap {
                        it?.let {
                            // The engine is created for each load, sized for this bitmap with a
                            // downsample of 8, and freed inside the blur callback. The result is
                            // posted so setImageBitmap runs on the view's thread.
                            BlurEngine.createEngine(binding.imgvPic.context, 1).run {
                                allocationResource(it.width, it.height, blurSimple.toInt())
                                blurBitmapAsync(it, blurRadius.toFloat()) {
                                    binding.imgvPic.post { binding.imgvPic.setImageBitmap(it) }
                                    releaseAllResources()
                                }
                            }
                        }
                    }
            } else {
                binding.imgvPic.load(item.headImageUrl, R.drawable.chat_image_message_placeholder, null, rounded4)
            }
            // The unlock badge is for others' type 1 items, the private flag for the owner's, and
            // the cover for any item not of type 1. A status of 0 shows the review label.
            binding.unLockButton.visibility = if (item.type == 1 && (memberId == null || memberId != self().id))
                View.VISIBLE else View.GONE
            binding.privateFlag.visibility = if (item.type == 1 && memberId == self().id)
                View.VISIBLE else View.GONE
            binding.coverImage.visibility = if (item.type != 1) View.VISIBLE else View.GONE
            binding.tvReview.visibility = if (item.status == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Mirrors PicAdapter, but dataList is private because video holders read their item from the
     * tag set in bind().
     */
    inner class VideoAdapter : RecyclerView.Adapter<ViewHolder>() {
        var selfMode = false
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        private val dataList = mutableListOf<VideoBean>()
        fun set(sourceList: List<VideoBean>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return dataList.size + if (selfMode) 1 else 0
        }

        override fun getItemViewType(position: Int): Int {
            return if (selfMode && position == 0) 2 else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == 2) {
                VideoAddViewHolder(parent)
            } else {
                VideoShowViewHolder(parent)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is VideoShowViewHolder) {
                // In self mode the first slot is the add button
                holder.bind(dataList[if (selfMode) position - 1 else position])
            }
        }
    }

    /**
     * The add tile always opens the video editor for the account from self().
     */
    private inner class VideoAddViewHolder(
        parent: ViewGroup,
        val binding: ItemVideo3AddBinding = ItemVideo3AddBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    ) : ViewHolder(binding.root) {
        init {
            itemView.setOnClickCallback {
                EditVideoActivity.start(it.context, self().id, false)
            }
        }
    }

    private inner class VideoShowViewHolder(
        parent: ViewGroup, val binding: ItemVideo3ShowBinding = ItemVideo3ShowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)) : ViewHolder(binding.root) {
        private val rounded4 by lazy { RoundedCornersTransformation(dpToPx(8), 0) }

        init {
            binding.imgvPic.setOnClickCallback {
                it.transitionName = "transitionName:$it"
                // The item comes from the tag set in bind(); a tap before any bind, when the tag
                // is not a VideoBean, does nothing.
                val tag = itemView.tag
                if (tag is VideoBean) {
                    if (memberId == null || memberId != self().id) {
                        val map = HashMap<String, String>()
                        map["id"] = self().id.toString()
                        DataRangerHelper.analytics("privateProfileClickVideo", map)
                    }
                    // Here selfMode is a local owner check, which decides whether the viewer is
                    // told to treat a type 1 video as locked.
                    val selfMode = memberId != null && self().id == memberId
                    (ViewUtil.getFragmentActivity(itemView) as PureBaseActivity).let { fragmentActivity ->
                        VideoViewerActivity.to(
                            fragmentActivity, binding.imgvPic, tag.videoUrl.orEmpty(), tag.width, tag.height,
                            tag.type == 1 && !selfMode, tag.id)
                    }
                }
            }
        }

        fun bind(item: VideoBean) {
            itemView.tag = item
            val itemWidth = screenWidth / 3
            // This uses the same sizing as the photo tiles: the 106 by 129 default when both sides
            // are 0, otherwise the video's own ratio.
            val itemHeight: Int = itemWidth.div(
                if (item.width == 0 && item.height == 0) 106f else item.width.coerceAtLeast(1).toFloat()
            ).times(if (item.width == 0 && item.height == 0) 129 else item.height).toInt()
            val imgParams = (binding.imgvPic.layoutParams as LayoutParams)
            imgParams.dimensionRatio = "H," + itemWidth + ":" + itemHeight
            binding.imgvPic.layoutParams = imgParams
            // Blurred thumbnails are loaded from videoUrl itself, as in the unblurred branch.
            if (item.type == 1 && (memberId == null || memberId != self().id)) {
                LoadImage.with(binding.imgvPic)
                    .from(item.videoUrl!!)
                    .resize(Size(itemWidth, itemHeight))
                    .asBitmap {
                        it?.let {
                            BlurEngine.createEngine(binding.imgvPic.context, 1).run {
                                allocationResource(it.width, it.height, blurSimple.toInt())
                                blurBitmapAsync(it, blurRadius.toFloat()) {
                                    binding.imgvPic.post { binding.imgvPic.setImageBitmap(it) }
                                    releaseAllResources()
                                }
                            }
                        }
                    }
            } else {
                binding.imgvPic.load(item.videoUrl, R.drawable.chat_image_message_placeholder, null, rounded4)
            }
            binding.unLockButton.visibility = if (item.type == 1 && (memberId == null || memberId != self().id))
                View.VISIBLE else View.GONE
            binding.privateFlag.visibility = if (item.type == 1 && memberId == self().id)
                View.VISIBLE else View.GONE
            // The cover is set from the unlock badge's visibility, so it must stay after the
            // unlock badge is set above; videos with the unlock badge get no cover.
            binding.coverImage.visibility = if (binding.unLockButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // A videoStatus of 0 shows the review label.
            binding.tvReview.visibility = if (item.videoStatus == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * blurSimple is the downsample factor for blurred thumbnails, and blurRadius is used both in
     * the processed URL and by BlurEngine.
     */
    private val blurSimple = 8f
    private val blurRadius = 16
}
