/*
 * Builds a new chat-up entry from required text, an optional photo or video and an optional
 * recorded voice clip, then submits it to the server. The photo comes from the system picker, the
 * camera or PhotoSelectActivity, is compressed and kept as a local path, while a video arrives as
 * a VideoBean from NewCoverVideoActivity. The voice clip arrives through the shared
 * auxiliaryBeanLiveData, can be played back here, and is cleared on release. On commit, local
 * voice and photo files are uploaded first, and the remote URLs are then packed into '#'-separated
 * strings for chatUpSet.
 */
package com.rendalia.tianmi.main.chatup

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.AuxiliaryBean
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.databinding.ActivityAddChatupBinding
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.videocover.NewCoverVideoActivity
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.UploadFileUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.pub.PhotoSelectActivity
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import androidx.lifecycle.MediatorLiveData
import java.io.File

/**
 * Every media change ends in updateImageLayoutStatus and updateCommitButtonStatus, so the preview
 * and the commit button state follow the current fields.
 */
class AddChatupActivity : PureBaseActivity() {

    companion object {
        /**
         * Shared across instances through the companion; this activity observes it and sets it to
         * null in release, so a clip does not reach the next instance.
         */
        val auxiliaryBeanLiveData = MediatorLiveData<AuxiliaryBean>()
        const val TYPE_TEXT_CHATUP = 0
        const val TYPE_VOICE_CHATUP = 1
        /**
         * Intent extra key read by chatUpVersion; it is also passed unchanged to chatUpSet.
         */
        const val CHATUP_VERSION = "CHATUP_VERSION"
    }

    private val binding by lazy { ActivityAddChatupBinding.inflate(LayoutInflater.from(this)) }
    /**
     * Local path of the compressed photo; it is deleted after a successful submit or when the
     * delete button is pressed.
     */
    private var photoFilePath: String? = null
    private var videoBean: VideoBean? = null
    /**
     * first is the local audio path used for playback and upload; second is shown as the duration
     * and appended to the voice URL.
     */
    private var auxiliaryBean: AuxiliaryBean? = null
    /**
     * True only when the text and a photo or video are present; the commit click checks this flag
     * instead of recomputing it.
     */
    private var isLoad: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Play/stop toggle for the voice button; playVoice and stopPlayVoice do not change it
     * themselves.
     */
    private var isPlay: Boolean = false
    /**
     * Defaults to 2 when the extra is missing, and only version 2 shows the photo/video button.
     */
    private val chatUpVersion: Int by lazy { intent.getIntExtra(CHATUP_VERSION, 2) }
    /**
     * Lazy, so it must be touched in onCreate; registerForActivityResult fails if it is first
     * called after the activity has started.
     */
    private val selectVideoLauncher: ActivityResultLauncher<Intent> by lazy {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.let { data ->
                    val video = data.getSerializableExtra("video") as? VideoBean
                    if (video != null) {
                        videoBean = video
                        showTips()
                        updateImageLayoutStatus()
                        updateCommitButtonStatus()
                    }
                }
            }
        }
    }
    /**
     * Read once when the activity is created and updated in memory by showTips, so the tip shows
     * once per stored value.
     */
    private var spFirstChatUp: String? = Util.spReadString("spFirstChatUp")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        // 触发懒加载，在页面启动前完成注册
        selectVideoLauncher.toString()
        // Null values are skipped, which happens when release clears the LiveData; a non-null clip
        // shows the voice row.
        auxiliaryBeanLiveData.observe(this) {
            it?.let {
                auxiliaryBean = it
                showVoiceGroup(true)
                showTips()
            }
        }
    }

    /**
     * Hiding the voice row also calls release, so playback stops and the stored clip is dropped
     * before the commit state is recomputed.
     */
    private fun showVoiceGroup(isShow: Boolean){
        binding.apply {
            chatVoiceClose.visibility = if (isShow) View.VISIBLE else View.GONE
            addTextButton.visibility = if (isShow) View.GONE else View.VISIBLE
            voiceGroup.visibility = if (isShow) View.VISIBLE else View.GONE
            // Falls back to 0 when there is no clip.
            voiceDuration.text = "${auxiliaryBean?.second ?: 0}’’"
        }
        if(!isShow){
            release()
        }
        updateCommitButtonStatus()
    }

    /**
     * Shows the tips only while no marker is stored, and writes the marker so later openings skip
     * them.
     */
    private fun showTips(){
        // 上传过提示
        if(spFirstChatUp.isNullOrEmpty() && spFirstChatUp != "spFirstChatUp_${Util.self().id}"){
            // 只提示一次
            if(videoBean == null && photoFilePath == null) {
                // The file tip shows only when neither a photo nor a video is chosen.
                binding.fileTips.visibility = View.VISIBLE
                Util.spWrite("spFirstChatUp", "spFirstChatUp_${Util.self().id}")
                spFirstChatUp = "spFirstChatUp_${Util.self().id}"
            }

            // The voice tip shows only when no clip has been recorded yet; both branches write the
            // same marker.
            if(auxiliaryBean == null) {
                binding.voiceTips.visibility = View.VISIBLE
                Util.spWrite("spFirstChatUp", "spFirstChatUp_${Util.self().id}")
                spFirstChatUp = "spFirstChatUp_${Util.self().id}"
            }
        }
    }

    private fun hideTips(){
        binding.fileTips.visibility = View.GONE
        binding.voiceTips.visibility = View.GONE
    }

    /**
     * Does nothing when there is no clip or its path is null.
     */
    private fun playVoice(){
        auxiliaryBean?.first?.let {
            binding.voiceStart.setImageResource(R.mipmap.chatup_voice_stop_icon)
            ViewUtil.load(binding.voiceContent, R.mipmap.chatup_voice_run)

            // A new player is created on each play; stopPlayVoice releases it and nulls the field.
            mediaPlayer = MediaPlayer().apply {
                setDataSource(it)
                setOnErrorListener { _, _, _ ->
                    stopPlayVoice()
                    true
                }
                setOnCompletionListener {
                    stopPlayVoice()
                }
                // prepareAsync returns at once, so playback starts here once the source is ready.
                setOnPreparedListener {
                    it.start()
                }
                prepareAsync()
            }
        }
    }

    /**
     * Resets the icons only when a player exists, but always clears the field.
     */
    private fun stopPlayVoice(){
        mediaPlayer?.let {
            binding.voiceStart.setImageResource(R.mipmap.chatup_voice_start_icon)
            ViewUtil.load(binding.voiceContent, R.mipmap.chatup_voice_content_icon)

            it.stop()
            it.reset()
            it.release()
        }
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Releases audio early when the activity is finishing, instead of waiting for onDestroy.
        if(isFinishing){
            release()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
        PressEffectUtil.removePressEffect(binding.commitButton, binding.deleteButton)
    }

    private fun release(){
        stopPlayVoice()
        // Clears the shared LiveData so its last value does not fill the voice row of a later
        // instance.
        auxiliaryBeanLiveData.value = null
        auxiliaryBean = null
    }

    private fun initView() {
        // 触发懒加载，在页面启动前完成注册
        pickMultipleVisualMedia.toString()
        ViewUtil.setOnClickCallback(binding.ivBack) {
            onBackPressed()
        }

        binding.tvTitle.text = "新增搭讪"

        // On other versions the button is hidden, so commit can never be enabled, because isLoad
        // needs a photo or video.
        binding.addImageOrVideoButton.visibility =  if(chatUpVersion == 2) View.VISIBLE else View.GONE
        ViewUtil.setOnClickCallback(binding.addImageOrVideoButton) {
            hideTips()
            // With media already chosen, a tap opens a viewer instead of the picker; the delete
            // button has to clear the media before a new choice is possible.
            if (photoFilePath != null) {
                it.transitionName = "transition$it"
                PhotoViewerActivity.to(this, it, PhotoViewerActivity.Photo(photoFilePath!!, photoFilePath!!), "AddChatUp")
            } else if (videoBean != null) {
                it.transitionName = "transition$it"
                VideoViewerActivity.to(this, it, videoBean!!.videoUrl!!, videoBean!!.width, videoBean!!.height)
            } else {
                // On API 33 and above (SDK_INT > 32), "照片" uses the system photo picker and the
                // camera item is added; below that, storage and camera permissions are requested
                // for PhotoSelectActivity.
                SheetDialog.Builder(this)
                    .addMenu("照片") { _, _ ->
                        if (Build.VERSION.SDK_INT > 32) {
                            pickMultipleVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        } else {
                            PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) { allow ->
                                if (allow) {
                                    PhotoSelectActivity.selectPhoto(this) {
                                        // Only the first selected path is used and compressed.
                                        it.firstOrNull()?.let { path ->
                                            Util.compressImage(path) { compressPath ->
                                                photoFilePath = compressPath
                                                showTips()
                                                updateImageLayoutStatus()
                                                updateCommitButtonStatus()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }.apply {
                        if (Build.VERSION.SDK_INT > 32) {
                            this.addMenu("拍摄照片") { _, _ ->
                                takeCamera()
                            }
                        }
                    }.addMenu("视频") { _, _ ->
                        selectVideoLauncher.launch(Intent(this, NewCoverVideoActivity::class.java).putExtra("selectedMode", true))
                    }
                    .create().show()
            }
        }

        // Removes the compressed photo file and drops both media choices; the voice clip is kept.
        ViewUtil.setOnClickCallback(binding.deleteButton) {
            photoFilePath?.let { File(it).delete() }
            photoFilePath = null
            videoBean = null
            updateImageLayoutStatus()
            updateCommitButtonStatus()
        }

        // When disabled, a tap only shows a toast saying the text and a photo/video are required.
        ViewUtil.setOnClickCallback(binding.commitButton) {
            if (isLoad) {
                commit()
            } else {
                Util.showToast("文字、图片/视频内容必填")
            }
        }

        binding.content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Counter shows the raw length against 50, for example "12/50"; the commit check
                // uses the trimmed text.
                binding.inputLength.text = "${binding.content.text?.length ?: 0}/50"
                updateCommitButtonStatus()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        ViewUtil.setOnClickCallback(binding.voiceLayout){
            // Recording and playback are blocked while T1v1Controller or TpCenter report busy.
            if (T1v1Controller.isBusy()) {
                Util.showToast("您正在通话中...")
                return@setOnClickCallback
            }

            if (TpCenter.isBusy()) {
                Util.showToast("您正在房间内...")
                return@setOnClickCallback
            }
            hideTips()
            // Without a clip the tap records after RECORD_AUDIO is granted; with a clip it toggles
            // playback.
            if(auxiliaryBean == null){
                PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.RECORD_AUDIO)) { allow ->
                    if (allow) ChatUpAddVoiceDialog(it.context).show()
                }
            }else{
                isPlay = if(isPlay) { stopPlayVoice(); false } else { playVoice(); true }
            }
        }

        binding.inputLength.text = "0/50"

        ViewUtil.setOnClickCallback(binding.chatVoiceClose){
            showVoiceGroup(false)
        }

        PressEffectUtil.addPressEffect(binding.commitButton, binding.deleteButton)
    }

    /**
     * Registered through the lazy touch in initView; a null uri, or a path Util.toPath cannot
     * resolve, is ignored.
     */
    private val pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest> by lazy {
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            Util.toPath(uri, this)?.let { filePath ->
                Util.compressImage(filePath) { path ->
                    photoFilePath = path
                    showTips()
                    updateImageLayoutStatus()
                    updateCommitButtonStatus()
                }
            }
        }
    }

    private fun takeCamera() {
        PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.CAMERA)) { allow ->
            if (allow) {
                // Only selectSuccess is used; the local file is compressed like the other photo
                // sources.
                AlbumUtils.init(2, this, false, callback = object : AlbumUtils.OnSelectCallback {
                    override fun selectSuccess(file: File) {
                        Util.compressImage(file.absolutePath) { path ->
                            photoFilePath = path
                            showTips()
                            updateImageLayoutStatus()
                            updateCommitButtonStatus()
                        }
                    }

                    override fun uploadSuccess(url: String) {

                    }
                })
            }
        }
    }

    private fun updateCommitButtonStatus() {
        // Example: text "  " with a photo trims to empty, so isLoad is false; text "hi" with only
        // a video gives true. A voice clip alone never enables it.
        isLoad = !(binding.content.text?.trim().isNullOrEmpty() || (videoBean == null && photoFilePath == null))
        if (isLoad) {
            binding.commitButton.background = getDrawable(R.drawable.add_chatup_commit_button)
            binding.commitButton.setTextColor(Color.WHITE)
        } else {
            binding.commitButton.background = getDrawable(R.drawable.add_chatup_commit_button_un)
            binding.commitButton.setTextColor(Color.parseColor("#ababab"))
        }
    }

    private fun updateImageLayoutStatus() {
        // Loads the photo path in preference to the video URL when either is set.
        Util.runOnUIThread {
            if (photoFilePath == null && videoBean == null) {
                binding.image.setImageBitmap(null)
                binding.deleteButton.visibility = View.GONE
            } else {
                ViewUtil.load(binding.image, photoFilePath ?: videoBean!!.videoUrl)
                binding.deleteButton.visibility = View.VISIBLE
            }
        }
    }

    private fun commit() {
        // Upload slots are numbered in insertion order: with voice and photo, files = [voice,
        // photo], voiceIndex 0, imgIndex 1; with only a photo, imgIndex 0.
        var i = -1
        var imgIndex = -1
        var voiceIndex = -1
        val files = mutableListOf<String>()
        auxiliaryBean?.let {
            voiceIndex = ++i
            files.add(it.first!!)
        }
        photoFilePath?.let {
            imgIndex = ++i
            files.add(it)
        }
        val dialog = LoadingDialog.Builder(this).setCancelable(false).create()
        dialog.show()
        // A video with no photo and no voice needs no upload, because the video already has a
        // remote URL.
        if(photoFilePath == null && (videoBean != null && auxiliaryBean == null)){
            requestAddChatUp(this, dialog, binding.content.text.toString(), "", "")
        }else{
            // remoteUrls are read by the indexes saved above, so the order of files must match
            // them.
            UploadFileUtil.uploadFiles(*files.toTypedArray()) { status, _, _, remoteUrls ->
                if (status == UploadFileUtil.UploadStatus.SUCCESS) {
                    Util.runOnUIThread {
                        var img = ""
                        val content = binding.content.text.toString()
                        // Packed as "url#second", for example a 5-second clip gives "url#5".
                        var voice = if (voiceIndex == -1) "" else "${remoteUrls[voiceIndex]}#${auxiliaryBean?.second ?: 0}"
                        if (imgIndex != -1) {
                            // Reads the size from the local compressed file; if that fails, a
                            // toast is shown and the request is not sent.
                            val size = runCatching { Util.getImageSize(photoFilePath!!) }.getOrElse {
                                Util.showToast("图片处理失败[142]")
                                return@runOnUIThread
                            }
                            // Packed as "url#width#height".
                            img = "${remoteUrls[imgIndex]}#${size.width}#${size.height}"
                        }
                        requestAddChatUp(this, dialog, content, img, voice)
                    }
                } else if (status == UploadFileUtil.UploadStatus.FAILED) {
                    Util.runOnUIThread {
                        // Skips dismissing when the activity is already finishing or destroyed.
                        if (!isFinishing && !isDestroyed) {
                            dialog.dismiss()
                        }
                    }
                    Util.showToast(R.string.add_failed)
                }
            }
        }
    }

    private fun requestAddChatUp(activity: AddChatupActivity, dialog: LoadingDialog, content:String, img: String, voice: String){
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Video is packed as "videoUrl#width#height", or an empty string when none is chosen.
            val video = if (videoBean == null) "" else "${videoBean!!.videoUrl}#${videoBean!!.width}#${videoBean!!.height}"
            // Sent only while the activity is alive; empty strings stand for absent media.
            getApi2(activity).chatUpSet(0, content, img, video, voice, activity.chatUpVersion, object : ApiRespListener<Any>() {
                override fun onSuccess(t: Any?) {
                    Util.showToast(R.string.add_success)
                    // On success the compressed local photo is deleted, and the caller receives
                    // RESULT_OK with "add" = true.
                    photoFilePath?.let { filePath -> File(filePath).delete() }
                    activity.setResult(RESULT_OK, Intent().putExtra("add", true))
                    activity.onBackPressed()
                    dialog.dismiss()
                    // Clears the shared clip after leaving, so the next instance starts without
                    // one.
                    activity.release()
                }

                override fun onFailure(t: Throwable) {
                    super.onFailure(t)
                    dialog.dismiss()
                }
            })
        }
    }

}
