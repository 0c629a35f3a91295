/*
 * Shows the user's cover videos in a three-column grid where they can be previewed, picked for the
 * caller, reordered, deleted in batches and added by upload. CoverVideoController fills
 * adapter.dataVideoList, and every later change reloads it through queryRecylerData. Deletions are
 * only queued in delVideoIdList and are sent to the server when edit mode ends. New videos arrive
 * either as the VideoSelectActivity result or through CoverVideoController.videoCapturedPath, then
 * pass checkVideoValid, are uploaded with UploadFileUtil and are registered with their size.
 * uploadTaskId is shared by the upload, the cancel prompt and the duplicate guard.
 */
package com.rendalia.tianmi.main.videocover

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.databinding.ActivityCoverVideoBinding
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VideoUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import com.rendalia.tianmi.widgets.videoselect.NewVideoDragHelperCallback
import com.rendalia.tianmi.widgets.videoselect.VideoSelectActivity
import java.io.File

class NewCoverVideoActivity() : PureBaseActivity() {

    companion object {
        /**
         * The extra is the inverse of the flag: canEditAndUpload = true stores selectedMode =
         * false, so the screen opens with the edit button and upload enabled. This launcher never
         * sets "touchSelect", so that flag reads false on screens opened here.
         */
        fun start(context: Context, canEditAndUpload: Boolean) {
            val intent = Intent()
            intent.putExtra("selectedMode", canEditAndUpload.not())
            intent.setClass(context, NewCoverVideoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * When true, tapping an approved video returns it to the caller as the result, and the edit
     * button is hidden.
     */
    private var selectMode = false
    private var touchSelect = false
    var videoLauncher: ActivityResultLauncher<Intent>? = null
    private val adapter by lazy { NewCoverVideoAdapter() }
    private val binding by lazy { ActivityCoverVideoBinding.inflate(layoutInflater) }
    private val loadingDialog by lazy { LoadingDialog.Builder(this).setCancelable(false).create() }
    private val delVideoIdList= mutableListOf<String>()
    private val touchCallBack by lazy { NewVideoDragHelperCallback(adapter) }
    /**
     * -1 means no upload is running; any other value is the id returned by
     * UploadFileUtil.uploadFiles, used for cancelling and for dropping a duplicate path.
     */
    private var uploadTaskId = -1

    /**
     * The negative button cancels the running task and resets the id. The positive button reopens
     * the loading dialog, but only while a task is still running.
     */
    private val cancelUploadDialog by lazy {
        AlertDialog.Builder(this).setTitle("正在上传中，你要取消上传吗？")
            .setNegativeButton("取消上传") { dialog, id->
                if (uploadTaskId != -1) {
                    UploadFileUtil.cancel(uploadTaskId)
                    uploadTaskId = -1
                }
            }
            .setPositiveButton("再等等吧") { dialog, id ->
                if (uploadTaskId != -1) {
                    loadingDialog.show()
                }
            }
            .setCancelable(false)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        selectMode = intent.getBooleanExtra("selectedMode", false)
        touchSelect = intent.getBooleanExtra("touchSelect", false)

        // Registered in onCreate because registerForActivityResult must be called before the
        // activity is started.
        videoLauncher = initResultLauncher()
        initView()
        queryRecylerData()
        setOpation()
        // LiveData hands its current value to a new observer, so a path left from an earlier
        // screen is cleared first to keep it from being uploaded again.
        CoverVideoController.videoCapturedPath.value = null
        CoverVideoController.videoCapturedPath.observe(this) {
            it?.let {
                updateLoaclView(listOf(it))
                // Reset after handling so the same path is not delivered and uploaded a second
                // time when observation restarts.
                CoverVideoController.videoCapturedPath.value = null
            }
        }
    }

    private fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        adapter.setSelectedMode(selectMode)
        if (selectMode) {
            binding.tvEdit.visibility = View.GONE
        }
    }

    private fun queryRecylerData() {
        // The callback replaces the whole list rather than merging, and it closes the loading and
        // cancel dialogs once the data is in.
        CoverVideoController.queryVideoList(this, selectMode) {
            adapter.dataVideoList.clear()
            adapter.dataVideoList.addAll(it)
            adapter.notifyDataSetChanged()
            dialogDismiss()
        }
    }

    private fun setOpation() {
        ItemTouchHelper(touchCallBack).attachToRecyclerView(binding.recyclerView)
        binding.ivBack.apply {
            setOnClickCallback {
                onBackPressed()
            }
        }
        binding.tvEdit.setOnClickListener {
            // 103：全部编辑中，104：编辑完成
            if (adapter.pageStatus == Constants.PAGE_STATUS_EDIT) {
                binding.tvEdit.text = "编辑"
                adapter.pageStatus = Constants.PAGE_STATUS_VIEW
                touchCallBack.pageStatus = Constants.PAGE_STATUS_VIEW
                // Leaving edit mode first sends the queued deletions and reloads only after the
                // server call returns, so the grid shows the server's state.
                removeVideoList {
                    queryRecylerData()
                }
            } else {
                if (adapter.dataVideoList.size <= 0) {
                    Util.showToast("无可编辑视频")
                    return@setOnClickListener
                }

                // A single remaining video whose videoStatus is 1 cannot be edited; with one such
                // video the toast is shown and the mode does not change.
                if(adapter.dataVideoList.size == 1 && (adapter.dataVideoList[0] as VideoBean).videoStatus == 1){
                    Util.showToast("必须保留一个封面视频")
                    return@setOnClickListener
                }
                delVideoIdList.clear() //清空要删除的视频列表

                // The reload is asynchronous, so its data may arrive after the adapter has already
                // switched to edit mode below.
                queryRecylerData() //进入全部编辑时刷新一下，拿到最新数据
                binding.tvEdit.text = "完成"
                adapter.pageStatus = Constants.PAGE_STATUS_EDIT
                touchCallBack.pageStatus = Constants.PAGE_STATUS_EDIT
            }
            // A full refresh lets every cell redraw for the new pageStatus.
            adapter.notifyDataSetChanged()
        }

        adapter.setPicClickListener(object : PicClickListener {
            override fun onPicClick(view: View, pos: Int, imageView: View) {
                val data = adapter.dataVideoList[pos]
                data as VideoBean
                //编辑状态，点击视频预览
                if (!selectMode) {
                    // Using the view's toString gives each tapped cell its own shared-element
                    // transition name.
                    view.transitionName = view.toString()
                    VideoViewerActivity.to(
                        this@NewCoverVideoActivity, view, data.videoUrl ?: "", data.width
                        , data.height
                    )
                    return
                }
                // 选择模式下只能选择审核通过的封面视频
                if ((adapter.dataVideoList[pos] as VideoBean).getVideoStatus() == 0) {
                    Util.showToast("审核中的视频无法使用")
                    return
                }
                (adapter.dataVideoList[pos] as VideoBean).setVideoCheked(true)
                adapter.notifyDataSetChanged()
                setResult(Activity.RESULT_OK, Intent().putExtra("video", data))
                onBackPressed()
            }

            override fun onAddClick(view: View) {
                // The selection screen opens only when all four permissions are granted; on denial
                // nothing happens.
                PermissionUtil.requestPermissions(
                    this@NewCoverVideoActivity.lifecycle,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                    )
                ) { granted ->
                    if (granted) {
                        videoLauncher?.launch(Intent(this@NewCoverVideoActivity, VideoSelectActivity::class.java))
                    }
                }
            }

            override fun onDelClick(pos: Int) {
                //点击之后，将当前删除的这个元素的 id 放进列表
                if (adapter.checkDelValid(pos)) {
                    // The id is read before removeItem, because after removal pos points at the
                    // next item.
                    delVideoIdList.add((adapter.dataVideoList[pos] as VideoBean).id.toString())
                    adapter.removeItem(pos)
                    adapter.notifyItemRemoved(pos)
                }
            }
        })

        touchCallBack.setDragListener(object : NewVideoDragHelperCallback.DragListener {
            override fun onDragStart() {
            }

            // Whatever item sits at index 0 after the drag becomes the cover, whatever isInside
            // and isCover say; the list then reloads with the server's order.
            override fun onDragFinish(isInside: Boolean, isCover: Boolean) {
                CoverVideoController.setCoverVideo((this@NewCoverVideoActivity),(adapter.dataVideoList[0] as VideoBean).getId()){
                    queryRecylerData()
                }
            }

            override fun onDragAreaChange(isInside: Boolean, isIdle: Boolean) {
            }
        }, touchSelect)
    }


     /**
      * The listener is cleared first, so closing the loading dialog here never opens the cancel
      * prompt. runOnUiThread lets the controller and upload callbacks call this on whatever thread
      * they run on.
      */
     private fun dialogDismiss() {
        loadingDialog.setOnDismissListener(null)
         runOnUiThread {
             loadingDialog.dismiss()

             if (cancelUploadDialog.isShowing) {
                 cancelUploadDialog.dismiss()
             }
         }
    }

    private fun removeVideoList(callback: () -> Unit) {
        // With nothing queued, the callback runs at once and no request is sent. The queue is
        // cleared only after the server call completes.
        if (delVideoIdList.isNotEmpty()) {
            CoverVideoController.removeVideo(this, Util.listToString(delVideoIdList, ",")) {
                delVideoIdList.clear()
                callback.invoke()
            }
        } else {
            callback.invoke()
        }
    }

    private fun updateLoaclView(localPathList: List<String>) {
        // A video recorded on the selection screen comes twice, through videoCapturedPath and in
        // that screen's result; the second one, arriving while its upload runs, is dropped so the
        // video is uploaded once.
        if (uploadTaskId != -1) return
        loadingDialog.setOnDismissListener {
            cancelUploadDialog.show()
        }
        loadingDialog.show()
        val validPathList = mutableListOf<String>()
        for (path in localPathList) {
            if (checkVideoValid(path)) {
                validPathList.add(path)
            }
        }
        // When every path is rejected no upload starts; checkVideoValid has already closed the
        // loading dialog. Each uploaded video is then registered with its size, behind the
        // registration's own loading dialog, and the list reloads after each.
        if (validPathList.isNotEmpty()) {
            videoUpload(validPathList) { remoteUrls ->
                dialogDismiss()
                remoteUrls.forEachIndexed { index, url ->
                    val size = VideoUtil.calculateSize(validPathList[index])
                    CoverVideoController.uploadCoverVideo(this, url, size.width, size.height) {
                        queryRecylerData()
                    }
                }
            }
        }
    }

    private fun checkVideoValid(filePath: String): Boolean {
        val file = File(filePath)
        val duration = VideoUtil.getDuration(file)
        val sizeLimit = AppConfigs.get().ufileVideoUploadSizeLimit
        // 配置的上限以 KB 为单位
        val maxBytes = sizeLimit * 1024
        // The listener is cleared so the dismisses in the rejection branches below do not open the
        // cancel prompt.
        loadingDialog.setOnDismissListener(null)
        // Anything shorter than 3000 ms, which is 3 seconds, is rejected.
        if (duration < 3000L) {
            Util.showToast(getString(R.string.txt_support_video_max_ten))
            loadingDialog.dismiss()
            if (cancelUploadDialog.isShowing) {
                cancelUploadDialog.dismiss()
            }
            return false
        }
        if (file.length() > maxBytes) {
            Util.showToast(String.format(getString(R.string.support_files_up_xxx), (sizeLimit / 1024).toString()))
            loadingDialog.dismiss()
            if (cancelUploadDialog.isShowing) {
                cancelUploadDialog.dismiss()
            }
            return false
        }
        return true
    }

    private fun videoUpload(localPathList: List<String>, callback: (List<String>) -> Unit) {
        // Only SUCCESS and FAILED are handled. Any other status leaves the loading dialog up and
        // uploadTaskId set.
        uploadTaskId = UploadFileUtil.uploadFiles(*localPathList.toTypedArray()) { status, _, _, remoteUrls ->
            when (status) {
                UploadFileUtil.UploadStatus.SUCCESS -> {
                    // On success the listener is removed, so the callback's dialogDismiss closes
                    // the loading dialog without opening the cancel prompt.
                    loadingDialog.setOnDismissListener(null)
                    uploadTaskId = -1
                    callback.invoke(remoteUrls)
                }
                UploadFileUtil.UploadStatus.FAILED -> {
                    // Resetting the id lets the next selected or recorded video start a new upload
                    // instead of being dropped by the guard in updateLoaclView.
                    uploadTaskId = -1
                    Util.showToast("网络不佳，请稍后再试")
                    dialogDismiss()
                }
                else -> {
                }
            }
        }
    }

    private fun initResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // A result without a "video_path" list is ignored.
                data.getStringArrayListExtra("video_path")?.let {
                    updateLoaclView(it)
                }
            }
        }
    }
}
