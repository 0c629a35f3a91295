/*
 * Screen for composing and publishing a post made of text plus either up to nine images or a
 * single video. Media comes from several sources: the system picker on API 33+, in-app photo and
 * video selectors, camera capture, and the video recorder through both onActivityResult and
 * DynamicPublishHelper.videoCapturedPath. Each source overwrites localImgPathList or
 * dynamicVideoBean and refreshes the photo grid or the video card. Publishing shows loadingDialog,
 * then releaseDynamic compresses and uploads images, or uploads the video with a cover, through
 * UploadFileUtil before calling DynamicPublishHelper.releaseDynamic, whose result code goes to
 * dealResultCode. uploadTaskId and the loading dialog's dismiss listener work together so the user
 * can cancel an upload in progress, and programmatic dismissals clear that listener first.
 */
package com.rendalia.tianmi.main.dynamic.publish

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.personal.DynamicPhotoBean
import com.rendalia.tianmi.bean.personal.DynamicVideoBean
import com.rendalia.tianmi.databinding.ActivityDynamicPublishBinding
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.VideoUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.file.ImageFileUtil
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.pub.PhotoSelectActivity
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import com.rendalia.tianmi.widgets.videorecord.VideoRecordActivity
import com.rendalia.tianmi.widgets.videoselect.VideoSelectActivity
import com.faceunity.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref

class DynamicPublishActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context) {
            // Plain launch with no extras; state such as the selected media lives only in the new
            // instance.
            val intent = Intent(context, DynamicPublishActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val binding: ActivityDynamicPublishBinding by lazy {
        ActivityDynamicPublishBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Video chosen for the post, or null. Each video source sets it and the delete button in
     * layoutVideoView clears it; when no images are chosen, its presence sends releaseDynamic down
     * the video branch.
     */
    private var dynamicVideoBean: DynamicVideoBean? = null
    /**
     * Local paths of the chosen images. Every image source replaces the whole list rather than
     * appending, and releaseDynamic checks it before the video.
     */
    val localImgPathList = ArrayList<String>()
    private val newDynamicPhotoAdapter: NewDynamicPhotoAdapter by lazy { NewDynamicPhotoAdapter() }
    private val touchCallBack: DynamicPicDragHelperCallback by lazy {
        DynamicPicDragHelperCallback(newDynamicPhotoAdapter, null)
    }
    /**
     * Cancelable so the user can back out during an upload; that user dismissal is what brings up
     * cancelUploadDialog through the listener set in the publish click.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.Builder(this).setCancelable(true).create()
    }
    /**
     * -1 means no upload task is active; photoUpload and videoUpload store the id returned by
     * UploadFileUtil.uploadFiles here.
     */
    private var uploadTaskId: Int = -1
    private val cancelUploadDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage("正在上传中，你要取消上传吗？")
            .setNegativeButton("取消上传") { dialog, which ->
                if (uploadTaskId != -1) {
                    // The id is reset to -1 so that later taps on either button do nothing.
                    UploadFileUtil.cancel(uploadTaskId)
                    uploadTaskId = -1
                }
            }
            .setPositiveButton("再等等吧") { dialog, which ->
                if (uploadTaskId != -1) {
                    // Re-shows the loading dialog while its dismiss listener is still registered,
                    // so dismissing it again brings this prompt back.
                    loadingDialog.show()
                }
            }
            .setCancelable(false)
            .create()
    }

    /**
     * Assigned in initView during onCreate, because registerForActivityResult has to run before
     * the activity reaches STARTED.
     */
    var imageLauncher: ActivityResultLauncher<Intent>? = null

    private val pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest> by lazy {
        // Registered lazily, so initView touches it during onCreate to register in time. The
        // contract lets the user pick at most 9 items.
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { uris ->
            // 如果用户没有选择任何内容，则返回一个空列表
            if (uris.isNullOrEmpty()) return@registerForActivityResult

            // 在这里处理返回的 URI 列表
            val localImgPathList = ArrayList<String>()
            uris.forEach { uri ->
                val path = Util.toPath(uri, this@DynamicPublishActivity) ?: ""
                localImgPathList.add(path)
            }

            // The new picks replace the current image set rather than merging with it.
            this.localImgPathList.clear()
            this.localImgPathList.addAll(localImgPathList)
            updateLoaclView(this.localImgPathList)
        }
    }

    private val videoMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest> by lazy {
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // A video URI that can't be resolved to a path is ignored.
                val videoPath = Util.toPath(uri, this@DynamicPublishActivity) ?: return@registerForActivityResult
                if (checkVideoValid(videoPath)) {
                    val videoInfo = VideoUtil.calculateSize(videoPath)
                    dynamicVideoBean =
                        DynamicVideoBean(videoPath, videoInfo.width, videoInfo.height, videoInfo.duration)
                    dynamicVideoBean?.let { layoutVideoView(it) }

                    //刷新发布按钮状态
                    binding.btnSave.isEnabled = true
                    // isEnabled was just set to true, so this always picks white; the same pattern
                    // recurs in the other video handlers.
                    binding.btnSave.setTextColor(Color.parseColor(if (binding.btnSave.isEnabled) "#ffffff" else "#FFABABAB"))
                }
            }
        }
    }

    private fun takeCamera() {
        // Used only from the API 33+ sheet. The captured file comes back through AlbumUtils'
        // selectSuccess callback.
        PermissionUtil.requestPermissions(lifecycle,
            arrayOf(Manifest.permission.CAMERA)) { result: Boolean ->
            if (result) {
                AlbumUtils.init(
                    2, this@DynamicPublishActivity, false,
                    callback = object : AlbumUtils.OnSelectCallback {
                        override fun selectSuccess(file: File) {
                            // A captured photo replaces any earlier selection with this single
                            // path.
                            val localPathList: MutableList<String> = ArrayList()
                            localPathList.add(file.absolutePath)
                            localImgPathList.clear()
                            localImgPathList.addAll(localPathList)
                            updateLoaclView(localImgPathList)
                        }

                        override fun uploadSuccess(url: String) {
                        }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // toString() only forces the lazy delegate so the launcher is registered now; registering
        // it on first launch would throw IllegalStateException, because by then the activity is
        // already started.
        pickMultipleVisualMedia.toString() //注册photo picker

        videoMultipleVisualMedia.toString() //注册video picker

        //取消编辑
        binding.tvCancel.setOnClickCallback {
            // An enabled publish button means there is content to lose, so leaving asks for
            // confirmation first.
            if (binding.btnSave.isEnabled) {
                showGiveUpDialog()
            } else {
                finish()
            }
        }

        //初始化结果返回器
        imageLauncher = initResultLauncher()

        //图片列表
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = newDynamicPhotoAdapter
        // Adapter events arrive as an action string plus an item whose type depends on the action;
        // handleAdapterListener casts it accordingly.
        newDynamicPhotoAdapter.setListener { action, item -> handleAdapterListener(action, item) }

        ItemTouchHelper(touchCallBack).attachToRecyclerView(binding.recyclerView)

        //字数监听
        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                //刷新字数指示
                val inputCount: String = binding.editContent.text.toString()
                // Shows the current length against 250; for example, 12 characters gives "12/250".
                binding.tvIndicator.text = "${inputCount.length}/250"

                //刷新发布按钮状态
                toggleBtnSaveView()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //提交保存
        binding.btnSave.setOnClickCallback {
            //loading show
            loadingDialog.show()

            //注册消失回调
            loadingDialog.setOnDismissListener {
                // Any dismissal while this listener is set, including the user cancelling the
                // loading dialog, asks whether to cancel the upload.
                cancelUploadDialog.show()
            }

            // 发布动态
            releaseDynamic()
        }

        // 注册短视频录制后处理
        DynamicPublishHelper.videoCapturedPath.value = null
        // The held value is cleared just before observing so that a path left from an earlier
        // visit isn't delivered to this new observer. Later non-null paths set dynamicVideoBean
        // and show the video card.
        DynamicPublishHelper.videoCapturedPath.observe(this@DynamicPublishActivity) {
            it?.let {
                val videoInfo = VideoUtil.calculateSize(it)
                dynamicVideoBean =
                    DynamicVideoBean(it, videoInfo.width, videoInfo.height, videoInfo.duration)
                dynamicVideoBean?.let { videoBean -> layoutVideoView(videoBean) }

                //刷新发布按钮状态
                binding.btnSave.isEnabled = true
                binding.btnSave.setTextColor(Color.parseColor(if (binding.btnSave.isEnabled) "#ffffff" else "#FFABABAB"))
            }
        }
    }

    /**
     * Clears the listener before dismissing, so this programmatic close doesn't open the cancel
     * prompt. It runs on the UI thread because upload callbacks call it.
     */
    private fun dialogDismiss() {
        loadingDialog.setOnDismissListener(null)
        runOnUiThread {
            //loading dismiss
            loadingDialog.dismiss()

            // cancel upload dialog dismiss
            if (cancelUploadDialog.isShowing) cancelUploadDialog.dismiss()
        }
    }

    /**
     * Dialogs close for every code, but only 0 shows the success toast and finishes. Any other
     * code leaves the screen open with its content, so the user can publish again.
     */
    private fun dealResultCode(code: Int) {
        dialogDismiss()

        // 成功
        if (code == 0) {
            Util.showToast("动态发布成功，审核通过后可见")
            finish()
        }
    }

    // 视频相关检查逻辑
    private fun checkVideoValid(filePath: String): Boolean {
        //判断时长
        val videoFile = File(filePath)
        val duration = VideoUtil.getDuration(videoFile)
        val sizeLimit = AppConfigs.get().ufileVideoUploadSizeLimit
        // For example, if sizeLimit is 10240, files over 10,485,760 bytes are rejected, and the
        // toast below shows 10240 / 1024 = 10.
        val maxVideoSize = sizeLimit * 1024
        // Cleared first so that the dismiss calls below don't trigger cancelUploadDialog.
        loadingDialog.setOnDismissListener(null)
        // The clip is rejected when its duration is below 3000, in the units VideoUtil.getDuration
        // returns.
        if (duration < 3 * 1000) {
            Util.showToast(getString(R.string.txt_support_video_max_ten))
            loadingDialog.dismiss()
            if (cancelUploadDialog.isShowing) cancelUploadDialog.dismiss()
            return false
        }
        if (videoFile.length() > maxVideoSize) {
            val maxFileSize = sizeLimit / 1024
            Util.showToast(
                String.format(
                    getString(R.string.support_files_up_xxx),
                    maxFileSize.toString()
                )
            )
            loadingDialog.dismiss()
            if (cancelUploadDialog.isShowing) cancelUploadDialog.dismiss()
            return false
        }
        return true
    }

    private fun releaseDynamic() {
        //动态类型,0:图文,1:视频
        val dynamicType = Ref.IntRef().apply { element = 2 }

        //如果选择了本地文件, 先上传再发布
        if (localImgPathList.isNotEmpty()) {
            // Images take priority when both images and a video are set.
            dynamicType.element = 0

            //compressImage and upload
            photoUpload(localImgPathList) { remoteUrls ->
                val photoUrls: String = Util.listToString(remoteUrls, ",")
                // The publish call is posted to the UI thread because the upload callback may
                // arrive off the main thread and the text field is read here.
                runOnUiThread {
                    DynamicPublishHelper.releaseDynamic(
                        this,
                        dynamicType.element,
                        binding.editContent.text.toString(),
                        photoUrls
                    ) { resultCode -> dealResultCode(resultCode) }
                }
            }
        } else if (dynamicVideoBean != null) {
            //发布视频动态
            dynamicType.element = 1
            dynamicVideoBean?.let { video ->
                videoUpload(video.path) { remoteUrls ->
                    runOnUiThread {
                        // Each of the first two remote URLs gets the video's width and height
                        // appended, for example "u#720#1280".
                        val videoStr = "${remoteUrls[0]}#${video.width}#${video.height}"
                        val coverStr = "${remoteUrls[1]}#${video.width}#${video.height}"
                        DynamicPublishHelper.releaseDynamic(
                            this,
                            dynamicType.element,
                            binding.editContent.text.toString(),
                            "",
                            coverStr,
                            videoStr
                        ) { resultCode -> dealResultCode(resultCode) }
                    }
                }
            }
        } else {
            //不需要上传文件, 直接发布
            DynamicPublishHelper.releaseDynamic(
                this,
                dynamicType.element,
                binding.editContent.text.toString()
            ) { resultCode -> dealResultCode(resultCode) }
        }
    }

    private fun handleAdapterListener(action: String, item: Any?) {
        when (action) {
            "ITEM_PHOTO_CLICK" -> lookPhoto(item as View)
            "ITEM_PHOTO_DEL" -> delImage(item as DynamicPhotoBean)
            "ITEM_ADD_CLICK" -> {
                // SDK_INT above 32 means API 33 (TIRAMISU) or newer, which uses the sheet built on
                // the system picker.
                if (Build.VERSION.SDK_INT > 32){
                    showDynamicDialog13()
                } else {
                    // With images already chosen, the sheet that offers a video is skipped and the
                    // image selector opens directly.
                    if (localImgPathList.isNotEmpty()) selectPic() else showDynamicDialog()
                }

            }
        }
    }

    private fun lookPhoto(itemView: View) {

        // Runs when returning from PhotoViewerActivity. It reads the "position" extra and, when
        // one is present, moves the shared-element name to the grid item at that position.
        fun startActivityAfterTransition(activity: PureBaseActivity, @Suppress("UNUSED_PARAMETER") code: Int, intent: Intent?, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
            if (intent != null) {
                val returnPosition = intent.getIntExtra("position", -1)
                if (returnPosition != -1) {
                    activity.postponeEnterTransition()
                    binding.recyclerView.findViewHolderForAdapterPosition(returnPosition)?.itemView
                        ?.also {
                            // The name moves from the tapped view to the view the viewer ended on,
                            // so the return animation lands on that photo.
                            val finalTransitionName = itemView.transitionName // itemView
                            itemView.transitionName = null
                            it.transitionName = finalTransitionName
                            // release the borrowed transition name once the animation is over
                            it.postDelayed({ it.transitionName = null }, 800)
                        }
                    // Called whether or not a holder was found, so the transition doesn't stay
                    // postponed.
                    activity.startPostponedEnterTransition()
                }
            }
        }

        var photoBean = itemView.tag as? DynamicPhotoBean
        // The name embeds the view's toString(), so it differs per view instance.
        itemView.transitionName = "transition$itemView"

        // check if item from local or not

        val photos = ArrayList<PhotoViewerActivity.Photo>()
        newDynamicPhotoAdapter.ptoDataList.forEach {
            // Only entries of type 101, which updateLoaclView creates, go to the viewer, and each
            // path fills both fields of Photo.
            if (it.type == 101) {
                val photo = PhotoViewerActivity.Photo(
                    it.path ?: "",
                    it.path ?: ""
                )
                photos.add(photo)
            }
        }
        // If the tapped view has no DynamicPhotoBean tag, photoBean is null and indexOf gives -1.
        val indexPos = newDynamicPhotoAdapter.ptoDataList.indexOf(photoBean)
        PhotoViewerActivity.to(this, itemView, photos, indexPos, "dynamicPublish", ::startActivityAfterTransition)
    }

    private fun delImage(data: DynamicPhotoBean) {
        // Only the first matching path is removed. The loop breaks right after remove() because
        // continuing to iterate a modified ArrayList would throw ConcurrentModificationException.
        for (it in localImgPathList) {
            if (it == data.path) {
                localImgPathList.remove(it)
                break
            }
        }
        newDynamicPhotoAdapter.removeItem(data)
        toggleBtnSaveView()
    }

    private fun toggleBtnSaveView() {
        runOnUiThread {
            // The button is enabled when any of images, text or a video is present; for example,
            // no media but the text "hi" enables it.
            binding.btnSave.isEnabled = if (localImgPathList.size == 0 && binding.editContent.text.isEmpty() && dynamicVideoBean == null) {
                false
            } else {
                true
            }
            binding.btnSave.setTextColor(Color.parseColor(if (binding.btnSave.isEnabled) "#ffffff" else "#FFABABAB"))
        }
    }

    private fun showDynamicDialog() {
        // The sheet used below API 33, shown only while no images are chosen. Both options go
        // through the permission-gated in-app selectors.
        SheetDialog.Builder(this)
            .addMenu("添加图片") { _, _ ->
                selectPic(false)
            }
            .addMenu("添加视频") { _, _ ->
                selectVideo()
            }
            .create()
            .show()
    }

    // just android 13 do that
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun showDynamicDialog13() {
        // Image and camera options are always offered. The recording and video options are added
        // only while no images are chosen, so a post can't mix the two.
        val sheet = SheetDialog.Builder(this)
            .addMenu(
                "添加图片"
            ) { _, _ ->
                selectPic(true)
            }
            .addMenu(
                "拍摄照片"
            ) { _, _ ->
                PermissionUtil.requestPermissions(lifecycle,
                    arrayOf(Manifest.permission.CAMERA)) { result: Boolean ->
                    if (result) {
                        takeCamera()
                    }
                }
            }
        if (localImgPathList.isEmpty()) {
            // Recording needs both audio and camera permissions. The result comes back in
            // onActivityResult and is also observed through
            // DynamicPublishHelper.videoCapturedPath.
            sheet.addMenu("拍摄视频") { _, _ ->
                //启动短视频录制页
                PermissionUtil.requestPermissions(lifecycle, arrayOf(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) { result: Boolean ->
                    if (result) VideoRecordActivity.startActivityForResult(this@DynamicPublishActivity)
                }
            }
            sheet.addMenu("添加视频") { _, _ ->
                selectVideo(android13 = true)
            }
        }
        sheet.create().show()
    }

    private fun selectPic(android13: Boolean = false) {

        // just android 13 do that
        if (android13) {
            // The system picker needs no storage permission here; its results arrive in
            // pickMultipleVisualMedia's callback.
            pickMultipleVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            return
        }


        PermissionUtil.requestPermissions(
            lifecycle,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) { result ->
            if (result) {
                // The in-app selector is capped at 9, and its result replaces the current list.
                PhotoSelectActivity.selectPhoto(this, 9) { paths ->
                    localImgPathList.clear()
                    localImgPathList.addAll(paths)
                    updateLoaclView(localImgPathList)
                }
            }
        }
    }

    private fun selectVideo(android13: Boolean = false) {
        if (android13) {
            // The result arrives in videoMultipleVisualMedia's callback.
            videoMultipleVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
            return
        }

        PermissionUtil.requestPermissions(
            lifecycle,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        ) { result ->
            if (result) {
                // The selector is limited to one video; its result returns through imageLauncher,
                // which initResultLauncher builds.
                val intent = Intent(this, VideoSelectActivity::class.java).apply {
                    putExtra("EXTRA_MAX_NUM", 1)
                }
                imageLauncher?.launch(intent)
            }
        }
    }

    private fun initResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data: Intent? = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                // Only the first entry of the "video_path" list is used, and it must pass
                // checkVideoValid before the video card is shown.
                val dataPath = data.getStringArrayListExtra("video_path")
                if (dataPath != null) {
                    val videoPath = dataPath[0]
                    if (checkVideoValid(videoPath)) {
                        val videoInfo = VideoUtil.calculateSize(videoPath)
                        dynamicVideoBean =
                            DynamicVideoBean(videoPath, videoInfo.width, videoInfo.height, videoInfo.duration)
                        dynamicVideoBean?.let { layoutVideoView(it) }

                        //刷新发布按钮状态
                        binding.btnSave.isEnabled = true
                        binding.btnSave.setTextColor(
                            Color.parseColor(if (binding.btnSave.isEnabled) "#ffffff" else "#FFABABAB")
                        )
                    }
                }
            }
        }
    }


    private fun updateLoaclView(localPathList: List<String>) {
        // The button state here depends only on the path list, not on the text field or a video.
        binding.btnSave.isEnabled = localPathList.isNotEmpty()
        binding.btnSave.setTextColor(Color.parseColor(if (localPathList.isNotEmpty()) "#ffffff" else "#FFABABAB"))

        val photoData = ArrayList<DynamicPhotoBean>()
        localPathList.forEach {
            // Type 101 marks the entry as a local photo, which lookPhoto filters on.
            photoData.add(DynamicPhotoBean(it, 101, true))
        }
        newDynamicPhotoAdapter.set(photoData)
    }

    /**
     * photo upload
     * @param localPathList local path list
     * @param callback remote url list
     */
    private fun photoUpload(
        localPathList: List<String>, callback: (List<String>) -> Unit
    ) {
        val remoteUrlList = ArrayList<String>()
        val compressedList = ArrayList<String>()
        // Index of the image being compressed. Compression runs one image at a time, and each
        // completion starts the next.
        val index = Ref.IntRef().apply { element = 0 }

        fun innerCompressImage(path: String) {
            Util.compressImage(path) { newPath ->
                if (newPath.isEmpty()) {
                    Util.showToast("上传失败，请稍后再试")
                    loadingDialog.setOnDismissListener(null)
                    loadingDialog.dismiss()
                    return@compressImage
                }

                compressedList.add(newPath)

                index.element++
                if (index.element <= localPathList.size - 1) {
                    innerCompressImage(localPathList[index.element])
                } else {
                    uploadTaskId =
                        UploadFileUtil.uploadFiles(*compressedList.toTypedArray()) { status, _, _, remoteUrls ->
                            when (status) {
                                UploadFileUtil.UploadStatus.SUCCESS -> {
                                    //success
                                    // 直接在这儿回收临时文件
                                    for (i in compressedList.indices) {
                                        try {
                                            val url = compressedList[i]
                                            //获取宽高
                                            val imgSize = Util.getImageSize(url)
                                            val remoteUrl =
                                                "${remoteUrls[i]}#${imgSize.width}#${imgSize.height}"
                                            remoteUrlList.add(remoteUrl)
                                        } catch (e: Throwable) {
                                            Util.showToast("图片处理失败[142]")
                                        }
                                    }
                                    callback(remoteUrlList)
                                    // The compressed temp files are deleted only after the
                                    // callback has received the URLs.
                                    ImageFileUtil.deleteImage(compressedList)
                                }
                                UploadFileUtil.UploadStatus.FAILED -> {
                                    Util.showToast("网络不佳，请稍后再试")
                                    dialogDismiss()
                                }
                                else -> {}
                            }
                        }
                }
            }
        }

        // Starts the chain. The caller must pass a non-empty list, because index 0 is read without
        // a check.
        innerCompressImage(localPathList[index.element])
    }

    /**
     * video upload
     * @param videoPath video path
     */
    private fun videoUpload(videoPath: String, callback: (List<String>) -> Unit) {
        //生成封面图
        val bitmap = VideoUtil.getLocalVideoBitmap(videoPath)
        // A frame from the video is saved to a temp file as the cover, and the upload list holds
        // the cover first, then the video.
        val path = FileUtils.getSavePathFile(this).let {
            FileUtils.saveTempBitmap(bitmap, it)
        }
        val filePathList = ArrayList<String>()
        filePathList.add(path)
        filePathList.add(videoPath)
        uploadTaskId =
            UploadFileUtil.uploadFiles(*filePathList.toTypedArray()) { status, _, _, remoteUrls ->
                when (status) {
                    // The remote URLs are passed on unchanged; releaseDynamic reads the first two.
                    UploadFileUtil.UploadStatus.SUCCESS -> callback(remoteUrls)
                    UploadFileUtil.UploadStatus.FAILED -> {
                        Util.showToast("网络不佳，请稍后再试")
                        dialogDismiss()
                    }
                    else -> {}
                }
            }
    }

    private fun layoutVideoView(dynamicVideoBean: DynamicVideoBean) {
        //删除短视频
        binding.imgvVideoDel.setOnClickCallback {
            // Deleting clears both this screen's video and the helper's selectedVideoPath, shows
            // the image grid again and recomputes the publish button.
            this@DynamicPublishActivity.dynamicVideoBean = null
            DynamicPublishHelper.selectedVideoPath.value = null
            binding.layoutVideo.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            toggleBtnSaveView()
        }
        //播放短视频
        binding.imgvPlay.setOnClickCallback {
            //点击之后启动预览页
            binding.imgvVideo.transitionName = "transitionName:${binding.imgvVideo}"
            // The size is recomputed from the file here rather than taken from the bean.
            val videoInfo = VideoUtil.calculateSize(dynamicVideoBean.path)
            VideoViewerActivity.to(
                this, binding.imgvVideo, "file://" + dynamicVideoBean.path, videoInfo.width, videoInfo.height
            )
        }
        binding.layoutVideo.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE

        //填充封面图
        val layoutParams = binding.imgvVideo.layoutParams
        // Width and height are capped separately. For example, if dp2px(273) returns 819, a
        // 1080x1920 video gets an 819x819 box and a 600x400 one keeps its size.
        layoutParams.width = if (dynamicVideoBean.width > OSSImageUtil.dp2px(273)) {
            OSSImageUtil.dp2px(273)
        } else {
            dynamicVideoBean.width
        }
        layoutParams.height = if (dynamicVideoBean.height > OSSImageUtil.dp2px(273)) {
            OSSImageUtil.dp2px(273)
        } else {
            dynamicVideoBean.height
        }
        binding.imgvVideo.layoutParams = layoutParams
        Glide.with(binding.imgvVideo).load("file://" + dynamicVideoBean.path).apply(
            RequestOptions().error(R.drawable.chat_image_message_placeholder)
                .placeholder(R.drawable.chat_image_message_placeholder)
        ).into(binding.imgvVideo)
    }

    override fun onBackPressed() {
        // Back follows the same rule as the cancel button, confirming only when the publish button
        // is enabled.
        if (binding.btnSave.isEnabled) {
            showGiveUpDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showGiveUpDialog() {
        AlertDialog.Builder(this)
            .setTitle("你要放弃发布吗？")
            .setNegativeButton("继续编辑") { _, _ -> }
            .setPositiveButton("放弃") { _, _ ->
                finish()
            }
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the recorder's request code is handled here; the path goes through checkVideoValid
        // before it becomes the selected video.
        if (requestCode == VideoRecordActivity.REQUEST_CODE_RECORD_VIDEO) {
            VideoRecordActivity.handleOnActivityResult(
                requestCode,
                resultCode,
                data
            ) { videoPath: String ->
                if (checkVideoValid(videoPath)) {
                    val videoInfo = VideoUtil.calculateSize(videoPath)
                    dynamicVideoBean =
                        DynamicVideoBean(videoPath, videoInfo.width, videoInfo.height, videoInfo.duration)
                    dynamicVideoBean?.let { layoutVideoView(it) }
                    //刷新发布按钮状态
                    binding.btnSave.isEnabled = true
                    binding.btnSave.setTextColor(Color.parseColor(if (binding.btnSave.isEnabled) "#ffffff" else "#FFABABAB"))
                }
            }
        }
    }
}
