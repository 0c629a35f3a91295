/*
 * Shows a member's photo album as a two-column staggered grid and lets the host switch it into
 * edit, delete, reorder or pick mode. requestData loads the list from "member/headImageList" into
 * datas, which the adapter, the drag callback and the click handlers all read and change in place.
 * Photos marked private (type not 0) on someone else's album are loaded downsized and blurred,
 * both in the grid and in the full-screen viewer. Hosts follow changes through the two listener
 * setters and read results through the getters. onDestroyView clears those listeners, so hosts
 * must set them again after the view is recreated.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.POST
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.finally_
import com.rendalia.tianmi.basic.failure
import com.rendalia.tianmi.basic.success
import com.rendalia.tianmi.basic.formatTo
import com.rendalia.tianmi.basic.dp
import com.rendalia.tianmi.basic.request
import com.rendalia.tianmi.bean.personal.PhotoListResponseBean
import com.rendalia.tianmi.bean.personal.PhotoListResponseBean.Photo
import com.rendalia.tianmi.databinding.FragmentAlbumListBinding
import com.rendalia.tianmi.databinding.ItemAlbumPicBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.video.EditAlbumViewModel
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity

class AlbumListFragment : PureBaseFragment() {
    var innerBinding: FragmentAlbumListBinding? = null
    /**
     * Throws if read while the view is gone, so it is only used after innerBinding has been
     * checked or inside view callbacks.
     */
    private val binding get() = innerBinding!!
    private val viewModel by activityViewModels<EditAlbumViewModel>()

    /**
     * One list object shared by the adapter, the drag callback and getAlbumList; it is changed in
     * place and never replaced.
     */
    private val datas = arrayListOf<Photo>()

    private var editMode = false
    private val editDatasBak = arrayListOf<Photo>()  // 编辑模式打开之前的列表数据
    private val spanCount = 2
    /**
     * Divisor for the blurred size: a 534 x 801 px cell loads at 66 x 100 px before blurRadius is
     * applied.
     */
    private val blurSimple = 8f
    private val blurRadius = 16

    /**
     * Compared with Util.self().id to decide whether private photos are shown clearly; without the
     * argument it is 0.
     */
    private val memberId by lazy { arguments?.getInt("memberId") ?: 0 }
    private val selectMode by lazy { arguments?.getBoolean("selectMode", false) ?: false }
    /**
     * Upper limit on selectedPhotos in pick mode; 1 when not given.
     */
    private val maxCount by lazy { arguments?.getInt("maxCount", 1) ?: 1 }
    private val loadingDialog by lazy {
        LoadingDialog.Builder(requireContext())
            .setCancelable(true)
            .create()
    }


    private lateinit var touchCallback: NewPicDragHelperCallback<Photo>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        innerBinding = FragmentAlbumListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        // Items keep their span and are not moved to fill gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.albumListView.layoutManager = layoutManager
        binding.albumListView.adapter = Adapter()

        // The callback gets the same datas object, not a copy, so dragging and the adapter work on
        // one list.
        touchCallback = NewPicDragHelperCallback(binding.albumListView.adapter!!, datas)
        touchCallback.setEnable(editMode)
        ItemTouchHelper(touchCallback).attachToRecyclerView(binding.albumListView)

        requestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Swapped for no-ops so a response that arrives after the view is gone calls nothing on
        // the host.
        dataChangedListener = {}
        selectedChangedListener = {}
        innerBinding = null
    }

    fun requestData() {
        // Returns before showing the dialog, so no request is sent without a view.
        if (innerBinding == null) {
            // 视图已经被回收了
            return
        }

        loadingDialog.show()
        request(this, "member/headImageList")
            .method(POST)
            .addParam("memberId").value(memberId)
            .responseAsync {
                it
                    .formatTo(PhotoListResponseBean::class.java)
                    .success {

                        datas.clear()

                        // Pick mode drops status 0 photos, the ones shown under the review mask,
                        // so they cannot be picked.
                        if (selectMode) {
                            datas.addAll(
                                it.parsedData.data?.filter { photo ->
                                    photo.status != 0
                                } ?: emptyList()
                            )
                        } else {
                            datas.addAll(it.parsedData.data ?: emptyList())
                        }

                        // The callback can run after onDestroyView; datas and the listeners are
                        // still updated, only the views are skipped.
                        if (innerBinding != null) {
                            // 此处判断一下，View被回收了，就不要再操作View了
                            binding.albumListView.adapter?.notifyDataSetChanged()
                            binding.emptyView.visibility = if (datas.isEmpty()) View.VISIBLE else View.GONE
                        }
                        dataChangedListener(datas)
                        // The view model gets the new count on every successful load.
                        viewModel.updatePicListSize(datas.size)
                    }
                    .failure {
                        // On failure datas keeps its previous contents and the grid is not
                        // refreshed; only the listener gets an empty list.
                        dataChangedListener(emptyList())
                    }
                    .finally_ {
                        // Runs after both success and failure, so the dialog shown in requestData
                        // is always closed.
                        Util.tryCatchInvoke { loadingDialog.dismiss() }
                    }
            }
    }

    fun getAlbumList() = datas

    fun getEditPrevAlbumList() = editDatasBak

    /**
     * Returns the live list, which keeps changing as items are ticked.
     */
    fun getSelectAlbumList() = selectedPhotos

    fun setEditMode(mode: Boolean) {
        // With no view the call is ignored and editMode keeps its old value.
        val inBinding = innerBinding ?: return

        editMode = mode
        // Rebinding all rows shows or hides each delete button.
        inBinding.albumListView?.adapter?.notifyDataSetChanged()

        touchCallback.setEnable(editMode)

        // A snapshot is taken only on entering edit mode; leaving it keeps the snapshot, so the
        // host can compare getEditPrevAlbumList with getAlbumList.
        if (editMode) {
            editDatasBak.clear()
            editDatasBak.addAll(datas)
        }
    }

    private var dataChangedListener: (datas: List<Photo>) -> Unit = {}
    fun setDataChangedListener(listener: (datas: List<Photo>) -> Unit) {
        dataChangedListener = listener
    }

    private var selectedChangedListener: (selected: List<Photo>) -> Unit = {}
    fun setOnSelectedChangedListener(listener: (selected: List<Photo>) -> Unit) {
        this.selectedChangedListener = listener
    }

    inner class ViewHolder(
        parent: ViewGroup,
        val binding: ItemAlbumPicBinding = ItemAlbumPicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.imgvPic.setOnClickListener {
                Tracker.onClick(it)

                // toString differs per view object, so each clicked image gets its own transition
                // name.
                it.transitionName = "transition${it.toString()}"

                val photos = arrayListOf<PhotoViewerActivity.Photo>()
                // Builds one viewer entry per photo in list order, so the adapter position works
                // as the viewer's start index.
                datas.forEach { photo ->
                    val itemWidth = (Util.screenWidth - (spanCount * 2).dp) / spanCount
                    val itemHeight = itemWidth * photo.height / photo.width

                    val url: String
                    val blur: Boolean
                    // Own album or a public photo: a sharp URL at cell size. Otherwise a blurred,
                    // downsized URL that matches the grid.
                    if (memberId == Util.self().id || photo.type == 0) {
                        url = LoadImage.oSSURLProcessor.process(
                            photo.headImageUrl,
                            itemWidth,
                            itemHeight,
                            0,
                            LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT,
                        )
                        blur = false
                    } else {
                        val blurWidth = (itemWidth / blurSimple).toInt()
                        val blurHeight = (itemHeight / blurSimple).toInt()
                        url = LoadImage.oSSURLProcessor.process(
                            photo.headImageUrl,
                            blurWidth,
                            blurHeight,
                            blurRadius,
                            LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT,
                        )
                        blur = true
                    }
                    // Both the processed URL and the raw headImageUrl are passed, along with the
                    // blur flag.
                    photos.add(
                        PhotoViewerActivity.Photo(
                            url,
                            photo.headImageUrl,
                            photo.imageId,
                            blur
                        )
                    )
                }

                // 私密相册内统计
                if (memberId != Util.self().id) {
                    DataRangerHelper.analytics("privateProfileClickPic", mutableMapOf(
                        "id" to Util.self().id.toString()
                    ))
                }

                // The callback gets the position the viewer ended on; if it differs from the
                // opened one, the shared-element name moves to that cell so the return animation
                // lands there.
                PhotoViewerActivity.to(requireActivity() as PureBaseActivity, it, photos, bindingAdapterPosition, "albumList") { activity, _, resultIntent, _ ->
                    val index = resultIntent?.getIntExtra("position", -1) ?: -1
                    if (index == bindingAdapterPosition) {
                        return@to
                    }

                    // -1 means the result had no position, so the transition is left alone.
                    if (index != -1) {
                        activity.postponeEnterTransition()
                        val view = this@AlbumListFragment.binding.albumListView.findViewHolderForAdapterPosition(index)?.itemView
                        if (view != null) {
                            val transitionName = it.transitionName
                            it.transitionName = null
                            view.transitionName = transitionName

                            // The name is cleared after 800 ms so the later-clicked view keeps the
                            // only copy of it.
                            view.postDelayed({
                                view.transitionName = null
                            }, 800)
                        }
                        activity.startPostponedEnterTransition()
                    }
                }
            }

            binding.imgvDel.setOnClickListener {
                Tracker.onClick(it)

                val index = bindingAdapterPosition
                // NO_POSITION while the row is being removed or animated; without this check
                // removeAt would throw.
                if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                // Only datas and the adapter change here; editDatasBak still holds the list from
                // before editing.
                datas.removeAt(index)
                bindingAdapter?.run {
                    notifyItemRemoved(index)
                    // Rows after the removed one are rebound so their positions stay current.
                    notifyItemRangeChanged(index, itemCount - index)
                }
            }

            binding.checkBoxMask.setOnClickListener {
                Tracker.onClick(it)

                // The checkbox only shows state; the mask above it takes the taps, and the check
                // comes from selectedPhotos on bind.
                if (binding.checkBox.isChecked) {
                    // do remove
                    selectedPhotos.remove(datas[bindingAdapterPosition])
                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                } else {
                    // 需要选择判断数量
                    if (selectedPhotos.size < maxCount) {
                        if (datas[bindingAdapterPosition].status == 0) {
                            Util.showToast(R.string.reviewing_not_select)
                            return@setOnClickListener
                        }

                        selectedPhotos.add(datas[bindingAdapterPosition])
                        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                    }
                }

                // Called after every tap, with the live list, whether or not it changed.
                selectedChangedListener(selectedPhotos)
            }
        }
    }



    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = datas[position]
            val itemWidth = (Util.screenWidth - (spanCount * 2).dp) / spanCount
            // Height keeps the photo's aspect ratio at the fixed column width, so the staggered
            // grid shows real proportions.
            val itemHeight = itemWidth * data.height / data.width
            (holder.binding.imgvPic.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = itemWidth
                height = itemHeight
            }.let {
                holder.binding.imgvPic.layoutParams = it
            }

            // Three cases: public photos load sharp; the owner's private photos load sharp with
            // privateFlag; someone else's private photos load blurred at 1/8 size with
            // unLockButton.
            if (data.type == 0) {
                // 正常加载图片
                holder.binding.privateFlag.visibility = View.GONE
                holder.binding.unLockButton.visibility = View.GONE
                LoadImage.with(holder.binding.imgvPic)
                    .from(data.headImageUrl)
                    .resize(Size(itemWidth, itemHeight))
                    .placeHolder(R.drawable.chat_image_message_placeholder)
                    .to(holder.binding.imgvPic)
            } else {
                // 需要判断是否是自己
                if (memberId == Util.self().id) {
                    holder.binding.privateFlag.visibility = View.VISIBLE
                    holder.binding.unLockButton.visibility = View.GONE
                    LoadImage.with(holder.binding.imgvPic)
                        .from(data.headImageUrl)
                        .resize(Size(itemWidth, itemHeight))
                        .placeHolder(R.drawable.chat_image_message_placeholder)
                        .to(holder.binding.imgvPic)
                } else {
                    holder.binding.privateFlag.visibility = View.GONE
                    holder.binding.unLockButton.visibility = View.VISIBLE
                    LoadImage.with(holder.binding.imgvPic)
                        .from(data.headImageUrl)
                        .resize(Size((itemWidth / blurSimple).toInt(), (itemHeight / blurSimple).toInt()))
                        .placeHolder(R.drawable.chat_image_message_placeholder)
                        .blurRadius(blurRadius)
                        .to(holder.binding.imgvPic)
                }
            }


            // 编辑模式
            holder.binding.imgvDel.visibility = if (editMode) View.VISIBLE else View.GONE

            // 审核中图片加蒙层
            holder.binding.tvReview.visibility =
                if (data.status != 0) View.GONE else View.VISIBLE

            if (selectMode) {
                holder.binding.checkBox.visibility = View.VISIBLE
                holder.binding.checkBoxMask.visibility = View.VISIBLE
                // Each bind reads membership in selectedPhotos, so the tick survives rebinding and
                // recycling.
                holder.binding.checkBox.isChecked = selectedPhotos.contains(data)
            } else {
                holder.binding.checkBox.visibility = View.GONE
                holder.binding.checkBoxMask.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }
    }


    /**
     * Not cleared by requestData, so selections stay after a reload.
     */
    private val selectedPhotos = arrayListOf<Photo>()
}
