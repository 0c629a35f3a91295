/*
 * Lets the user pick device videos from a three-column grid, or record a new one, and returns the
 * chosen paths to the caller under the "video_path" extra. onCreate builds the grid and a header
 * tile. getThumbnailV2 then queries MediaStore off the main thread and hands the newest-first list
 * to VideoSelectAdapter, which tracks the selection that the save button reads. The header tile
 * checks that no 1v1 call or room is active, requests camera and audio permissions and opens
 * VideoRecordActivity, whose result is passed straight back as a one-item list.
 */
package com.rendalia.tianmi.widgets.videoselect

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.personal.VideoChild
import com.rendalia.tianmi.databinding.ActivityCoverVideoChoiceBinding
import com.rendalia.tianmi.main.dynamic.publish.DynamicPublishHelper
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.videocover.CoverVideoController
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.imagecropper.ImageCropperHelper
import com.rendalia.tianmi.widgets.videorecord.VideoRecordActivity
import java.io.File

class VideoSelectActivity : PureBaseActivity() {

    companion object {
        //最多选择张数
        const val EXTRA_MAX_NUM = "EXTRA_MAX_NUM"
        const val REQUEST_VIDEO_CAPTURE = 1
        fun start(context: Context, maxNum: Int = 100) {
            val starter = Intent(context, VideoSelectActivity::class.java)
            starter.putExtra(EXTRA_MAX_NUM, maxNum)
            context.startActivity(starter)
        }
    }

    private var context: Context? = null
    private val binding by lazy { ActivityCoverVideoChoiceBinding.inflate(layoutInflater) }
    /**
     * Falls back to 100 when the launching intent carries no limit; the adapter uses this value as
     * its selection cap.
     */
    private val maxNum by lazy { intent.getIntExtra(EXTRA_MAX_NUM, 100) }
    val videoSelectAdapter by lazy { VideoSelectAdapter(maxNum) }
    private val dirPaths = ArrayList<VideoFilePathHp>()
    /**
     * Aggregate folder that receives every queried video; the grid is filled from its list.
     */
    var videoAll = VideoFilePathHp()
    private var currentVideoFolder = VideoFilePathHp()
    private var videoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initialView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null videoFile is saved, so on restore "path" is missing and videoFile stays
        // as it was.
        if (videoFile == null) return
        outState.putString("path", videoFile!!.absolutePath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val path = savedInstanceState.getString("path")
        if (path != null) {
            videoFile = File(path)
        }
    }

    private fun initialView() {
        context = this
        videoAll = VideoFilePathHp()
        videoAll.dir = "/全部视频"
        currentVideoFolder = videoAll
        dirPaths.add(currentVideoFolder)
        binding.ivBack.setOnClickCallback { finish() }

        getThumbnailV2()
        binding.btnSave.setOnClickCallback {
            // The button is also disabled while nothing is selected, but this check covers clicks
            // before the first toggle updates it.
            if (videoSelectAdapter.selectedVideo.isEmpty()) return@setOnClickCallback
            val intent = Intent()
            intent.putStringArrayListExtra("video_path", videoSelectAdapter.selectedVideo)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.rvPictures.adapter = videoSelectAdapter
        binding.rvPictures.layoutManager = GridLayoutManager(context, 3)

        val activity = this
        videoSelectAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.imgv_check -> {
                    // Toggles the tapped path in the adapter, which may refuse it once the cap is
                    // reached, so the button state is recomputed from the resulting list size.
                    activity.videoSelectAdapter.addSelectedItem((adapter.getItem(position) as VideoChild).path)
                    val size = activity.videoSelectAdapter.selectedVideo.size
                    activity.binding.btnSave.isEnabled = size > 0
                }
                else -> {
                }
            }
        }
        val view = LayoutInflater.from(context).inflate(R.layout.item_take_video, null)
        videoSelectAdapter.addHeaderView(view)
        view.setOnClickCallback {
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在1v1通话....")
                return@setOnClickCallback
            }
            if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return@setOnClickCallback
            }

            PermissionUtil.requestPermissions(
                this.lifecycle,
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            ) {
                // The recorder is opened only when both permissions are granted; a refusal does
                // nothing.
                if (it) VideoRecordActivity.startActivityForResult(this)
            }
        }
        // The cast relies on addHeaderView having already attached the view, because inflating
        // with a null parent leaves layoutParams unset. The header tile gets one third of the
        // screen width less 38dp, for example (1080px - 114px at density 3) / 3 = 322px square.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.width = (Util.getScreenWidth() - Util.dpToPx(38)) / 3
        params.height = (Util.getScreenWidth() - Util.dpToPx(38)) / 3
        view.layoutParams = params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VideoRecordActivity.REQUEST_CODE_RECORD_VIDEO) {
            VideoRecordActivity.handleOnActivityResult(requestCode, resultCode, data) {
                // The recorded path is published to both controllers before being returned, in the
                // same list-under-"video_path" shape the save button uses.
                DynamicPublishHelper.videoCapturedPath.value = it
                CoverVideoController.videoCapturedPath.value = it
                this.setResult(RESULT_OK, Intent().apply {
                    putStringArrayListExtra("video_path", arrayListOf(it))
                })
                finish()
            }
        }
    }

    private fun getThumbnailV2() {
        Util.runOnIOThread {
            val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID)

            // The sort order has no DESC, so rows come oldest-modified first; they are reversed
            // later.
            val cursor = Util.appContext.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Video.Media.DATE_MODIFIED
            )
            val list = arrayListOf<Pair<String, String>>()
            if (cursor != null) {
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                        // Falls back to "Videos" when the file has no parent directory.
                        list.add(Pair(File(path)?.parentFile?.name ?: "Videos", path))
                    }
                }
                cursor.close()
            }

            // Adapter changes are posted back to the UI thread because the query ran on the IO
            // thread.
            Util.runOnUIThread {
                // Reversing the ascending DATE_MODIFIED order puts the most recently modified
                // videos first.
                val videos = list.reversed().map { VideoChild(it.second) }
                videoAll.videos.addAll(videos)
                videoSelectAdapter.addData(videoAll.videos)
            }
        }
    }

    override fun onBackPressed() {
        // An open cropper consumes the back press; otherwise it acts like the back button and
        // finishes.
        if (ImageCropperHelper.tryCloseCropper()) {
            return
        }
        binding.ivBack.performClick()
    }
}
