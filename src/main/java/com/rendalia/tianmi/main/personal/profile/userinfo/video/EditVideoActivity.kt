/*
 * Lists one member's videos in a three-column staggered grid, lets the owner add public or private
 * videos and delete them, and in selection mode hands one approved video back to the caller.
 * Loading runs through viewModel.requestVideoInfo; its videoList LiveData feeds
 * EditVideoAdapter.set, and initLoading drives the refresh spinner. Adding starts in addVideo,
 * which records the private flag and picks a source; each result passes checkVideoValid and
 * VideoUtil.calculateSize before reaching viewModel.requestVideoUpdate with type 1 for private and
 * 0 for public. The inner adapter and view holder read the activity's memberId and selectedMode.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.video

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.databinding.ActivityEditVideoBinding
import com.rendalia.tianmi.databinding.ItemVideo2EditBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VideoUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.blur.BlurEngine
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import com.rendalia.tianmi.widgets.videorecord.VideoRecordActivity
import com.rendalia.tianmi.widgets.videoselect.VideoSelectActivity
import java.io.File
import java.io.Serializable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class EditVideoActivity : PureBaseActivity() {
    /**
     * Built directly rather than through a ViewModel provider, so each activity instance gets its
     * own instance.
     */
    private val viewModel: EditAlbumViewModel by lazy { EditAlbumViewModel() }
    /**
     * Defaults to 0 when the extra is missing; comparing it with Util.self().id decides owner-only
     * controls throughout the screen.
     */
    private val memberId by lazy { intent.getIntExtra("memberId", 0) }
    /**
     * In selection mode the add and delete controls are hidden, only videoStatus 1 items are
     * listed, and a tap returns the item instead of playing it.
     */
    private val selectedMode by lazy { intent.getBooleanExtra("selectedMode", false) }
    private val binding: ActivityEditVideoBinding by lazy { ActivityEditVideoBinding.inflate(layoutInflater) }
    private val adapter: EditVideoAdapter by lazy { EditVideoAdapter() }
    /**
     * These two launchers serve the pre-API-33 picker path; which one returns fixes the public or
     * private type of the upload.
     */
    private var pickVideoLauncher: ActivityResultLauncher<Intent>? = null
    private var pickPrivateVideoLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Remembers the last addVideo choice for the recording result and the system media picker,
     * whose callbacks carry no private flag.
     */
    private var isPrivate = false
    private var videoVisualMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    companion object {
        /**
         * A null context is ignored; the activity is started without asking for a result.
         */
        fun start(context: Context?, memberId: Int, selectMode: Boolean) {
            if (context == null) {
                return
            }
            val intent = Intent(context, EditVideoActivity::class.java)
            intent.putExtra("memberId", memberId)
            intent.putExtra("selectedMode", selectMode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivBack.setOnClickCallback { finish() }
        binding.addPrivateVideoButton.setOnClickCallback { this.addVideo(true) }
        binding.addVideoButton.setOnClickCallback { this.addVideo(false) }
        binding.tvTitle.text = if (memberId == Util.self().id) "我的视频" else "TA的视频"
        // In both branches the public add button shows only on the user's own profile outside
        // selection mode; the private button also needs gender 2 and never shows for voice-type
        // users.
        if (AppUserController.isVoiceType()) {
            binding.addPrivateVideoButton.visibility = View.GONE
            binding.addVideoButton.visibility =
                if ((memberId == Util.self().id && !selectedMode)) View.VISIBLE else View.GONE
        } else {
            binding.addPrivateVideoButton.visibility =
                if ((memberId == Util.self().id && Util.self().gender == 2 && !selectedMode)) View.VISIBLE else View.GONE
            binding.addVideoButton.visibility =
                if ((memberId == Util.self().id && !selectedMode)) View.VISIBLE else View.GONE
        }

        // Item animations are turned off; EditVideoAdapter.set replaces the whole list on each
        // update.
        binding.recyclerView.itemAnimator = null
        val gridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        adapter.setListener(::handleAdapterListener)

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestVideoInfo(memberId)
        }

        // Shows the spinner for any loading state, so both the first request and pull-to-refresh
        // display it.
        viewModel.initLoading.observe(this) {
            binding.refreshLayout.isRefreshing = (it.isRefreshing())
        }
        // In selection mode, statuses [0, 1, 1] leave two selectable items; otherwise all three
        // are shown, including those still under review.
        viewModel.videoList.observe(this) {
            if (selectedMode) {
                adapter.set(it.filter { it.videoStatus == 1 })
            } else {
                adapter.set(it)
            }
        }
        // Activity result launchers have to be registered during onCreate, before the activity is
        // started.
        initPickVideoLauncher()
        binding.helpView.visibility =
            if (Util.self().id != memberId || AppUserController.isVoiceType()) View.GONE else View.VISIBLE
        viewModel.requestVideoInfo(memberId)
    }

    /**
     * Receives action strings from the view holders. A selection with a null item does nothing; a
     * delete reaches the view model only after the user confirms the dialog.
     */
    private fun handleAdapterListener(action: String, item: Any?) {
        if (action == "selfSelectVideo") {
            (item as VideoBean?)?.let {
                setResult(RESULT_OK, Intent().putExtra("video", it as Serializable))
                finish()
            }
        } else if (action == "delete") {
            AlertDialog.Builder(this).setTitle("确定要删除该视频吗？")
                .setPositiveButton("删除") { _, _ ->
                    viewModel.delete(this, item as VideoBean)
                }.setNegativeButton("取消"){ _, _ -> }.create().show()
        }
    }

    /**
     * Owns the displayed list; each update replaces it wholesale and redraws everything.
     */
    inner class EditVideoAdapter : BaseAdapter() {
        val data = mutableListOf<VideoBean>()
        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each holder gets the adapter's callback, so taps leave the holder as action strings
            // with the tagged item.
            return EditVideoViewHolder(parent, callback)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is EditVideoViewHolder) {
                holder.bind(data[position])
            }
        }

        /**
         * Copies the elements into data; the passed list itself is not kept.
         */
        fun set(it: List<VideoBean>) {
            data.clear()
            data.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Click listeners are set once in init and read the current item from itemView.tag, which bind
     * refreshes, so a recycled holder always acts on the item it currently shows.
     */
    inner class EditVideoViewHolder(
        parent: ViewGroup,
        val callback: (String, Any?) -> Unit,
        val binding: ItemVideo2EditBinding = ItemVideo2EditBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Rounded corners with a 5 dp radius and no margin, used only for unblurred thumbnails.
         */
        private val rounded4 by lazy { RoundedCornersTransformation(Util.dpToPx(5), 0) }
        init {
            // The delete icon's visibility is set once per holder, since memberId and selectedMode
            // do not change while the activity lives.
            binding.imgvDel.visibility =
                if ((Util.self().id == memberId && !selectedMode)) View.VISIBLE else View.GONE

            binding.imgvPic.setOnClickCallback { view ->
                if (selectedMode) {
                    callback("selfSelectVideo", itemView.tag)
                } else {
                    // Builds a transition name from the view's string form so each thumbnail gets
                    // its own name for the viewer transition.
                    view.transitionName = "transitionName:${view}"
                    (itemView.tag as VideoBean?)?.let {
                        // The flag before the id is true only when someone else's private video is
                        // opened.
                        VideoViewerActivity.to(itemView.getFragmentActivity() as PureBaseActivity, binding.imgvPic, if (it.type == 1){ it.videoUrl ?: "" } else { it.videoUrl ?: "" }, it.width, it.height, (it.type == 1 && Util.self().id != memberId), it.id)
                    }
                }
            }

            binding.imgvDel.setOnClickCallback {
                callback("delete", itemView.tag)
            }
        }

        fun bind(item: VideoBean) {
            itemView.tag = item

            // For example, a 1080-pixel-wide screen gives 360, so the blurred thumbnail is loaded
            // at 360 by 360.
            val width = Util.screenWidth / 3
            // Forces a square cell, with the height derived from the width.
            binding.imgvPic.layoutParams = (binding.imgvPic.layoutParams as ConstraintLayout.LayoutParams).apply { dimensionRatio = "H,1:1" }
            // Only another member's private video is blurred; this path needs videoUrl to be
            // non-null.
            if (item.type == 1 && memberId != Util.self().id) {
                // 他人的私密视频封面做模糊处理
                LoadImage.with(binding.imgvPic)
                    .from(item.videoUrl!!)
                    .resize(Size(width, width))
                    .asBitmap {
                        val bitmap = it
                        if (bitmap != null) {
                            val context = binding.imgvPic.context
                            // A new engine is created for every blurred bind; its resources are
                            // released inside the blur callback once the result has been handed
                            // over.
                            val blurEngine = BlurEngine.createEngine(context, 1)
                            blurEngine.allocationResource(bitmap.width, bitmap.height, 8)
                            blurEngine.blurBitmapAsync(bitmap, 16f) {
                                // Posting queues the bitmap on the view's message queue instead of
                                // setting it directly in the blur callback.
                                binding.imgvPic.post {
                                    binding.imgvPic.setImageBitmap(it)
                                }
                                blurEngine.releaseAllResources()
                            }
                        }
                    }
            } else {
                binding.imgvPic.load(
                    item.videoUrl,
                    R.drawable.chat_image_message_placeholder,
                    transformation = rounded4
                )
            }

            // The private badge is shown only to the owner; others instead see the cover hidden
            // and the unlock button shown for type 1 videos.
            binding.privateFlag.visibility = if (item.type != 0 && Util.self().id == memberId) View.VISIBLE else View.GONE
            // Status 0 marks a video still under review.
            binding.tvReview.visibility = if (item.videoStatus == 0) View.VISIBLE else View.GONE
            binding.coverImage.visibility = if (item.type == 1 && memberId != Util.self().id) View.GONE else View.VISIBLE
            binding.unLockButton.visibility = if (item.type != 1 || memberId == Util.self().id) View.GONE else View.VISIBLE
        }
    }

    private fun addVideo(private: Boolean) {
        this.isPrivate = private
        // The limit counts the items currently shown, including ones still under review.
        if (adapter.itemCount >= 20) {
            Util.showToast("上传视频超过上限")
            return
        }
        // On API 33 and above, the user picks between recording a video, which needs audio and
        // camera permissions, and the system photo picker filtered to videos.
        if (Build.VERSION.SDK_INT > 32) {
            SheetDialog.Builder(this)
                .addMenu("拍摄视频") { _, _ ->
                    PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                        if (it) {
                            VideoRecordActivity.startActivityForResult(this)
                        }
                    }
                }.addMenu("系统视频") { _, _ ->
                    videoVisualMediaLauncher?.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    )
                }.create().show()
            return
        }
        if (Build.VERSION.SDK_INT > 32) {
            videoVisualMediaLauncher?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
            )
        } else {
            // Below API 33 the storage, audio and camera permissions are requested together; if
            // they are refused, nothing opens.
            PermissionUtil.requestPermissions(
                lifecycle,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                )
            ) {
                if (it) {
                    val intent = Intent(this@EditVideoActivity, VideoSelectActivity::class.java)
                    // Only one video can be chosen, matching the firstOrNull taken in the result
                    // handlers.
                    intent.putExtra("EXTRA_MAX_NUM", 1)
                    if (private) {
                        pickPrivateVideoLauncher?.launch(intent)
                    } else {
                        pickVideoLauncher?.launch(intent)
                    }
                }
            }
        }
    }

    private fun initPickVideoLauncher() {
        // Each returned path is checked and measured, and only the first valid one is uploaded as
        // public; a cancelled result, a missing list or an all-invalid list uploads nothing.
        pickVideoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringArrayListExtra("video_path")?.filter { checkVideoValid(it) }?.map { VideoUtil.calculateSize(it) }?.firstOrNull()?.let {
                    viewModel.requestVideoUpdate(it.videoPath, it.width, it.height, 0)
                }
            }
        }

        // Same pipeline as above, but it uploads as private with type 1.
        pickPrivateVideoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringArrayListExtra("video_path")?.filter { checkVideoValid(it) }?.map { VideoUtil.calculateSize(it) }?.firstOrNull()?.let {
                    viewModel.requestVideoUpdate(it.videoPath, it.width, it.height, 1)
                }
            }
        }

        // A null uri means the picker was cancelled; a uri that Util.toPath cannot turn into a
        // path is dropped without a message.
        videoVisualMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                val path = Util.toPath(uri, this) ?: return@let
                if (checkVideoValid(path)) {
                    VideoUtil.calculateSize(path).let {
                        viewModel.requestVideoUpdate(it.videoPath, it.width, it.height, if (isPrivate) 1 else 0)
                    }
                }
            }
        }
    }

    /**
     * Rejects a clip shorter than 3000 ms or one larger than the configured limit, showing a toast
     * in either case. The limit is counted in units of 1024 bytes: a setting of 51200 allows
     * 52,428,800 bytes and the toast shows 50.
     */
    private fun checkVideoValid(filePath: String): Boolean {
        val file = File(filePath)
        val duration = VideoUtil.getDuration(file)
        val sizeLimit = AppConfigs.get().ufileVideoUploadSizeLimit
        val videoUploadSizeLimit = sizeLimit * 1024L
        if (duration < 3000) { // 视频时长不足 3 秒
            Util.showToast(getString(R.string.txt_support_video_max_ten))
            return false
        }
        if (file.length() > videoUploadSizeLimit) {
            val limit = (sizeLimit / 1024).toString()
            Util.showToast(String.format(getString(R.string.support_files_up_xxx), limit))
            return false
        }
        return true
    }

    /**
     * Handles the recording started from the sheet; the upload type comes from isPrivate as set by
     * the addVideo call that opened it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VideoRecordActivity.REQUEST_CODE_RECORD_VIDEO) {
            VideoRecordActivity.handleOnActivityResult(
                requestCode,
                resultCode,
                data
            ) {
                if (checkVideoValid(it)) {
                    VideoUtil.calculateSize(it).let {
                        viewModel.requestVideoUpdate(it.videoPath, it.width, it.height, if (isPrivate) 1 else 0)
                    }
                }
            }
        }
    }
}
