/*
 * Shows a member's videos in a two-column staggered grid, fed by the videoList LiveData of an
 * EditAlbumViewModel shared with the host activity. The member comes from the fragment arguments
 * written by newInstance. Each list the ViewModel emits replaces the adapter's contents wholesale
 * and toggles the empty view. Each cell sizes its thumbnail from the video's dimensions. For a
 * type 1 video owned by someone other than the current user (Util.self().id), the cell shows a
 * blurred preview with an unlock button, and a tap opens VideoViewerActivity with its lock flag
 * set.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.video

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.databinding.FragmentProfileVideoListBinding
import com.rendalia.tianmi.databinding.ItemVideo2ShowBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.blur.BlurEngine
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ProfileVideoListFragment : PureBaseFragment() {
    private var innerBinding: FragmentProfileVideoListBinding? = null

    /**
     * Read once, on first use. The non-null assertion throws if the fragment has no arguments; if
     * the key is missing, Bundle.getInt gives 0.
     */
    internal val memberId by lazy {
        arguments?.getInt("memberId")!!
    }

    companion object {
        fun newInstance(memberId: Int) =
            ProfileVideoListFragment().apply {
                arguments = Bundle().apply {
                    putInt("memberId", memberId)
                }
            }
    }
    private val binding: FragmentProfileVideoListBinding
        get() = innerBinding!!

    private val viewModel by activityViewModels<EditAlbumViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is kept and reused when the view is created again, instead of
        // inflating a new layout.
        innerBinding = innerBinding ?: FragmentProfileVideoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val adapter by lazy { Adapter() }
    private val spanCount = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            // With no item animator, replacing the whole list runs no change animations.
            this.itemAnimator = null
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@ProfileVideoListFragment.adapter
        }

        // The observer is tied to the view lifecycle, so it stops delivering once the view is
        // destroyed, while the data stays in the activity-scoped ViewModel.
        viewModel.videoList.observe(viewLifecycleOwner){
            adapter.set(it)

            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    inner class VideoShowViewHolder(
        parent: ViewGroup,
        val binding: ItemVideo2ShowBinding = ItemVideo2ShowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) :
        ViewHolder(binding.root) {

        init {
            // itemView.tag holds the VideoBean set in bind; a tap before any bind finds no tag and
            // does nothing.
            ViewUtil.setOnClickCallback(binding.imgvPic) {
                // The name embeds the view's string form, so each cell's image gets its own
                // transition name.
                it.transitionName = "transitionName:$it"

                (itemView.tag as VideoBean?)?.let { video ->
                    if (memberId != Util.self().id) {
                        DataRangerHelper.analytics("privateProfileClickVideo", hashMapOf("id" to "${Util.self().id}"))
                    }
                    // Same condition as the blurred preview in bind, so a cell that looked locked
                    // opens locked.
                    val lock = video.type == 1 && Util.self().id != memberId

                    VideoViewerActivity.to(
                        ViewUtil.getFragmentActivity(itemView) as PureBaseActivity,
                        binding.imgvPic,
                        video.videoUrl ?: "",
                        video.width,
                        video.height,
                        lock,
                        video.id
                    )
                }

            }
        }

        private val rounded4 by lazy { RoundedCornersTransformation(Util.dpToPx(5), 0) }
        /**
         * The thumbnail's size and content depend on the video and on whether the viewer owns it.
         */
        fun bind(video: VideoBean) {
            itemView.tag = video
            // A third of the screen width, though the grid has two columns. The value only sets
            // the ratio and the decode size.
            val itemWidth = Util.getScreenWidth() / 3

            val videoWidth: Float
            val videoHeight: Int
            // When both sizes are 0, a fixed 106:129 ratio is used. coerceAtLeast(1) prevents
            // division by zero when only the width is 0. If only the height is 0, itemHeight is 0.
            if (video.width == 0 && video.height == 0) {
                videoWidth = 106f
                videoHeight = 129
            } else {
                videoWidth = video.width.coerceAtLeast(1) * 1f
                videoHeight = video.height
            }
            // Cell height keeps the item's aspect ratio at a third of the screen width. For
            // example, with a 1080 px screen, itemWidth = 360, and a 720x1280 video gives itemHeight = 360 / 720
            // * 1280 = 640.
            val itemHeight = (itemWidth * 1f / videoWidth * videoHeight).toInt()

            binding.imgvPic.let {
                val layoutParams =
                    (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The "H," prefix makes ConstraintLayout work out the height from the
                        // width, using the itemWidth:itemHeight ratio.
                        dimensionRatio = "H,$itemWidth:$itemHeight"
                    }
                it.layoutParams = layoutParams
            }



            if (video.type == 1 && memberId != Util.self().id) {
                // locked video of another member: show a blurred preview
                LoadImage.with(binding.imgvPic)
                    .from(video.videoUrl!!)
                    .resize(Size(itemWidth, itemHeight))
                    .asBitmap {
                        // A failed load (null bitmap) leaves the image as it was.
                        it?.let {
                            val blurEngine =
                                BlurEngine.createEngine(binding.imgvPic.context, 1)
                            // Blur buffers are sized to the decoded bitmap, which resize has
                            // already limited to itemWidth x itemHeight.
                            blurEngine.allocationResource(it.width, it.height, 8)
                            blurEngine.blurBitmapAsync(it, 16f) {
                                binding.imgvPic.post {
                                    // The holder may have been rebound to another video while the
                                    // blur ran. The identity check drops stale results so the
                                    // wrong preview is not shown.
                                    if (itemView.tag === video) {
                                        binding.imgvPic.setImageBitmap(it)
                                    }
                                }

                                // Runs right after posting, whether or not the posted bitmap is
                                // later applied.
                                blurEngine.releaseAllResources()
                            }
                        }
                    }
            } else {
                // Own videos and unlocked ones load normally, with rounded corners and a
                // placeholder.
                ViewUtil.load(
                    binding.imgvPic,
                    video.videoUrl,
                    R.drawable.chat_image_message_placeholder,
                    transformation = rounded4
                )
            }

            binding.unLockButton.visibility =
                if (video.type == 1 && memberId != Util.self().id) View.VISIBLE else View.GONE
            // The owner sees a private marker on their own type 1 videos instead of the unlock
            // button.
            binding.privateFlag.visibility =
                if (video.type == 1 && memberId == Util.self().id) View.VISIBLE else View.GONE

            binding.coverImage.visibility =
                if (video.type != 1) View.VISIBLE else View.GONE


            // The review label appears only while videoStatus is 0.
            binding.tvReview.visibility = if (video.videoStatus == 0) View.VISIBLE else View.GONE
        }
    }

    inner class Adapter :
        RecyclerView.Adapter<ViewHolder>() {
        private val dataList = arrayListOf<VideoBean>()

        /**
         * Copies the list, so later changes to the source list don't reach the adapter until the
         * next set call. notifyDataSetChanged rebinds every visible cell.
         */
        fun set(sourceList: List<VideoBean>) {
            dataList.clear()
            dataList.addAll(sourceList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return VideoShowViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Only one view type is created, so this check always passes for holders this adapter
            // makes.
            if (holder is VideoShowViewHolder) {
                holder.bind(dataList[position])
            }
        }
    }

}
