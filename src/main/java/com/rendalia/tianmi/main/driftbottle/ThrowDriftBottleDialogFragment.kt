/*
 * Shows a dialog where the current user writes and sends a drift bottle of one of three kinds:
 * text only (type 0), text with a picture (type 1) or a voice recording (type 2). The type buttons
 * set bottleType, which decides both the visible sections and what the send button checks before
 * it hands the content to the activity-scoped DriftBottleViewModel. The view model's
 * throwBottleLoading status then drives the loading dialog and the dismissal. Voice uses
 * RecordUtil for capture, a 60-second CountDownTimer for the progress display and a MediaPlayer
 * for playback. onDestroyView releases all of this and reports the outcome to dismissCallback
 * once.
 */
package com.rendalia.tianmi.main.driftbottle

import android.Manifest
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadStatus
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.databinding.FragmentThrowDriftbottleBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.RecordUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.EditTextMaxLengthWatcher
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import com.rendalia.tianmi.widgets.pub.PhotoSelectActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ThrowDriftBottleDialogFragment : PureBaseDialogFragment() {

    /**
     * Scoped to the activity, so its LiveData values outlive this dialog; that is why the
     * observers below reset or filter stale values.
     */
    private val driftBottleViewModel by activityViewModels<DriftBottleViewModel>()

    /**
     * Set to true only on a successful throw and reported through dismissCallback when the view is
     * destroyed; the cancel button sets it to false.
     */
    private var thrown = false

    /**
     * Local path of the compressed picture; it stays null until a pick has finished compressing.
     */
    private var picUrl: String? = null

    /**
     * 0 means text, 1 means picture and 2 means voice. Send validation and updateDriftBottleType
     * branch on this value, and any other value is styled like 0.
     */
    private var bottleType = 0

    var dismissCallback: ((Boolean) -> Unit)? = null

    override val hasShadow: Boolean = true

    /**
     * Length in whole seconds, derived from RecordUtil's millisecond duration by integer division.
     */
    private var recordDuration = 0L

    /**
     * True from startRecord until RecordUtil reports a result. While it is true, type switching is
     * ignored and the record button stops the recording.
     */
    private var recording = false

    /**
     * Recorded file location. Non-null means a usable recording of at least 5 seconds exists.
     */
    private var voiceUrl: String? = null

    /**
     * Non-null only while playback is in progress; stopPlayVoice releases it and sets it back to
     * null.
     */
    private var mediaPlayer: MediaPlayer? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * UTC keeps a duration held as epoch milliseconds from picking up a local offset, so
     * Date(65000) formats as "01:05".
     */
    private val durationFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    /**
     * Built from binding's context on first use, so it must not be touched before onCreateView has
     * set innerBinding.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.Builder(binding.root.context).create()
    }

    companion object {
        /**
         * Callers usually chain setDismissListener onto the instance this returns.
         */
        fun newInstance(): ThrowDriftBottleDialogFragment {
            return ThrowDriftBottleDialogFragment()
        }
    }

    /**
     * Centers the window, applies the shared dialog animation and dims the content behind it by
     * half.
     */
    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.setGravity(Gravity.CENTER)
        win.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        win.setDimAmount(0.5f)
    }

    private var innerBinding: FragmentThrowDriftbottleBinding? = null
    private val binding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding instead of inflating again if the fragment creates its view a
        // second time.
        innerBinding = innerBinding ?: FragmentThrowDriftbottleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClick()
        // The view model fills this after getBottleRandomContent. It is cleared back to null after
        // use, so a later dialog observing the same activity-scoped model does not get the old
        // suggestion again.
        driftBottleViewModel.randomContentLiveData.observe(this) {
            if (it != null) {
                binding.textInput.setText(it)
                driftBottleViewModel.randomContentLiveData.value = null
            }
        }
        // IDLE and null are skipped so that only real transitions act. The loading dialog follows
        // LOADING. On SUCCESS, thrown is set before dismissing, because onDestroyView
        // reports that value to dismissCallback.
        driftBottleViewModel.throwBottleLoading.observe(this) {
            it ?: return@observe
            if (it == LoadStatus.IDLE) return@observe
            if (it == LoadStatus.LOADING) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
                if (it == LoadStatus.SUCCESS) {
                    thrown = true
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Returns this so it can be chained onto newInstance().
     */
    fun setDismissListener(callback: (Boolean) -> Unit): ThrowDriftBottleDialogFragment {
        dismissCallback = callback
        return this
    }

    private fun initViews() {
        // Touch the lazy launcher so it is registered before the fragment is started
        pickMultipleVisualMedia.toString()
        // Passes a limit of 30 and an empty callback to the watcher.
        binding.textInput.addTextChangedListener(EditTextMaxLengthWatcher(30, binding.textInput) {

        })
        binding.cancelButton.text = "取消"
        binding.sendButton.text = "扔出去"
        binding.userHeadIv.load(Util.self().profilePicture, transform = ViewUtil.transformCropCircle)
        binding.nickName.text = Util.self().nickName
        // The gender text is replaced on display by a vertically centered span drawn from gender
        // and age.
        binding.userOther.text = Spanny().append(
            "gender[${Util.self().gender}]",
            VerticalImageSpan(binding.userOther.context, UserInfoSpanUtil.provideGenderAgeSpan2(Util.self().gender, Util.self().age))
        )
    }

    private fun initClick() {
        // Logs the event and marks the dialog as not thrown, so the callback receives false.
        binding.cancelButton.setOnClickCallback {
            DataRangerHelper.driftBottleDataRanger("CANCEL")
            thrown = false
            dismissAllowingStateLoss()
        }
        binding.typeButton1.setOnClickCallback {
            updateDriftBottleType(0)
        }
        binding.typeButton2.setOnClickCallback {
            updateDriftBottleType(1)
        }
        binding.typeButton3.setOnClickCallback {
            updateDriftBottleType(2)
        }
        // The result comes back through randomContentLiveData, which is observed in onViewCreated.
        binding.randomButton.setOnClickCallback {
            DataRangerHelper.driftBottleDataRanger("RANDOM")
            driftBottleViewModel.getBottleRandomContent()
        }
        binding.loadPicButton.setOnClickCallback {
            // API 33 and above use the system photo picker through the registered launcher. Older
            // versions use PhotoSelectActivity and take only the first selected path.
            if (Build.VERSION.SDK_INT > 32) {
                pickMultipleVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                PhotoSelectActivity.selectPhoto(it.context) {
                    it.firstOrNull()?.also { oldPath ->
                        Util.compressImage(oldPath) { path ->
                            picUrl = path
                            Util.runOnUIThread {
                                binding.picUrl.load(picUrl)
                                binding.loadPic.text = "更换图片"
                                binding.picUrl.isVisible = true
                                binding.picMask.isVisible = true
                            }
                        }
                    }
                }
            }
        }
        binding.recordStatusButton.setOnClickCallback {
            // Permission is checked on every click; if it is denied, the click does nothing.
            PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.RECORD_AUDIO)) {
                if (it) {
                    onRecordStatusButtonClicked()
                }
            }
        }
        binding.reRecordButton.setOnClickCallback {
            // Asks for confirmation first, because resetting discards the current recording; the
            // negative button only closes the dialog.
            AlertDialog.Builder(it.context)
                .setTitle(Util.getString(R.string.chatup_record_hint))
                .setPositiveButton(
                    Util.getString(R.string.interrupt)
                ) { _, _ ->
                    resetRecordStatus()
                }
                .setNegativeButton(
                    Util.getString(R.string.cancel)
                ) { _, _ ->
                }
                .create().show()
        }
        binding.sendButton.setOnClickCallback {
            // The checks run in order. Text must have at least 6 characters unless the type is
            // voice, a picture bottle needs picUrl and a voice bottle needs voiceUrl. Example: 4
            // characters with type 2 and a recording passes, while the same text with type 0 shows
            // the first toast.
            if (binding.textInput.text.length < 6 && bottleType != 2) {
                Util.showToast("不能少于6个字，再说点什么吧")
            } else if (picUrl == null && bottleType == 1) {
                Util.showToast("请先填写文字内容和图片再扔吧.")
            } else if (voiceUrl == null && bottleType == 2) {
                Util.showToast("请先录制完语音再扔吧.")
            } else {
                // The elvis returns below only narrow the nullable paths to non-null; the checks
                // above already ensure a value for types 1 and 2.
                DataRangerHelper.driftBottleDataRanger("THROW_OUT", bottleType)
                when (bottleType) {
                    0 -> {
                        driftBottleViewModel.throwTextBottle(bottleType, binding.textInput.text.toString())
                    }
                    1 -> {
                        driftBottleViewModel.throwBottle(
                            bottleType,
                            binding.textInput.text.toString(),
                            picUrl ?: return@setOnClickCallback
                        )
                    }
                    else -> {
                        driftBottleViewModel.throwBottle(
                            bottleType,
                            binding.textInput.text.toString(),
                            voiceUrl ?: return@setOnClickCallback,
                            recordDuration
                        )
                    }
                }
            }
        }
    }

    /**
     * Acts as a four-state button. While recording it stops the recording; with a recording and no
     * player it starts playback; if the player is playing it stops it; with no recording it starts
     * a new one. If a player exists but is not playing, the click does nothing.
     */
    internal fun onRecordStatusButtonClicked() {
        if (recording) {
            stopRecord()
        } else {
            if (voiceUrl != null) {
                if (mediaPlayer == null) {
                    playVoice()
                } else {
                    if (mediaPlayer?.isPlaying == true) {
                        stopPlayVoice()
                    }
                }
            } else {
                startRecord()
            }
        }
    }

    /**
     * Returns the voice section to its initial state. It stops recording without the callback
     * flag, releases any player and clears the URL, duration, progress and labels.
     */
    private fun resetRecordStatus() {
        stopRecord(false)
        stopPlayVoice()
        voiceUrl = null
        recordDuration = 0L
        binding.reRecordButton.isVisible = false
        binding.recordProgress.progress = 0f
        binding.recordStatusButton.setImageResource(R.mipmap.icon_mic)
        binding.duration.setText(R.string.record_chatup_hint)
    }

    private fun stopPlayVoice() {
        mediaPlayer?.let {
            // The play icon is restored only when a player actually existed.
            binding.recordStatusButton.setImageResource(R.mipmap.icon_play)
            it.stop()
            // The player is reset and released, and the field is cleared below, so a later
            // playVoice always builds a new MediaPlayer.
            it.reset()
            it.release()
        }
        mediaPlayer = null
    }

    private fun playVoice() {
        voiceUrl?.also {
            binding.recordStatusButton.setImageResource(R.mipmap.icon_pause)
            // Preparation is asynchronous, and playback starts in the prepared listener. Both
            // completion and error go through stopPlayVoice. Returning true from the error
            // listener marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer = MediaPlayer().apply {
                setDataSource(it)
                setOnErrorListener { _, _, _ ->
                    stopPlayVoice()
                    true
                }
                setOnCompletionListener {
                    stopPlayVoice()
                }
                setOnPreparedListener {
                    it.start()
                }
                prepareAsync()
            }
        }
    }

    private fun startRecord() {
        // Clears any previous recorder state and timer before a new 60-second recording starts.
        stopRecord(false)
        recording = true
        // The callback sets the outcome. A null url shows a failure toast. Otherwise the duration
        // is converted to seconds, and anything shorter than 5 seconds is discarded: 4,900 ms
        // becomes 4 and resets, while 12,345 ms becomes 12 and is kept.
        RecordUtil.startRecord(60000L) { url, duration ->
            recording = false
            voiceUrl = url
            if (voiceUrl == null) {
                binding.recordStatusButton.setImageResource(R.mipmap.icon_mic)
                Util.showToast("录制失败~")
            } else {
                recordDuration = duration / 1000
                if (recordDuration < 5) {
                    Util.showToast(R.string.bottle_len_hint)
                    resetRecordStatus()
                } else {
                    binding.recordStatusButton.setImageResource(R.mipmap.icon_play)
                    binding.reRecordButton.isVisible = true
                }
            }
        }
        binding.recordStatusButton.setImageResource(R.mipmap.icon_pause)
        // Drives only the display; the actual 60-second limit is the value passed to RecordUtil.
        countDownTimer = object : CountDownTimer(60000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time to the nearest second. Example: 58,700 ms left gives
                // 58.7 + 0.5 = 59.2, truncated to 59, so 1 second has elapsed, progress is 1/60
                // and the label reads "00:01".
                val elapsedSeconds = 60 - (millisUntilFinished / 1000f + 0.5f).toLong()
                binding.recordProgress.progress = elapsedSeconds / 60f
                binding.duration.text = durationFormat.format(Date(elapsedSeconds * 1000))
            }

            override fun onFinish() {
            }
        }.also {
            it.start()
        }
    }

    /**
     * Passes the flag through to RecordUtil. Both reset paths and release pass false, while the
     * record button's stop uses the default true.
     */
    private fun stopRecord(callback: Boolean = true) {
        RecordUtil.stopRecord(callback)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Clears the text, the picture and the voice state and stops recording and playback, so
     * nothing keeps running after the view is gone.
     */
    private fun release() {
        binding.textInput.setText("")
        picUrl = null
        voiceUrl = null
        stopRecord(false)
        stopPlayVoice()
    }

    private fun updateDriftBottleType(type: Int) {
        DataRangerHelper.driftBottleDataRanger("BOTTLE_TAB", type)
        // The tab event is logged even when the switch is then refused during a recording.
        if (recording) return
        if (mediaPlayer?.isPlaying == true) {
            stopPlayVoice()
        }
        bottleType = type
        // The picture preview and mask appear only on the picture tab and only once a picture
        // exists.
        binding.picUrl.isVisible = type == 1 && !picUrl.isNullOrEmpty()
        binding.picMask.isVisible = type == 1 && !picUrl.isNullOrEmpty()
        binding.loadPicButton.isVisible = type == 1
        binding.loadPic.isVisible = type == 1
        binding.textPicLayout.isVisible = type != 2
        binding.conVoiceSignRecordLayout.isVisible = type == 2
        // Highlights exactly one tab: the selected one gets the top background, white text and a
        // colored icon, and the other two are greyed.
        when (type) {
            1 -> {
                binding.typeButton1.setBackgroundResource(R.mipmap.driftbottle_untop_bg)
                binding.typeText1.setTextColor(0xFF6A666C.toInt())
                binding.typeText1.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_untext_icon), null, null, null)
                binding.typeButton2.setBackgroundResource(R.mipmap.driftbottle_top_bg)
                binding.typeText2.setTextColor(Color.WHITE)
                binding.typeText2.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_pic_icon), null, null, null)
                binding.typeButton3.setBackgroundResource(R.mipmap.driftbottle_untop_bg)
                binding.typeText3.setTextColor(0xFF6A666C.toInt())
                binding.typeText3.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_unvoice_icon), null, null, null)
            }
            2 -> {
                binding.typeButton1.setBackgroundResource(R.mipmap.driftbottle_untop_bg)
                binding.typeText1.setTextColor(0xFF6A666C.toInt())
                binding.typeText1.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_untext_icon), null, null, null)
                binding.typeButton2.setBackgroundResource(R.mipmap.driftbottle_untop_bg)
                binding.typeText2.setTextColor(0xFF6A666C.toInt())
                binding.typeText2.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_unpic_icon), null, null, null)
                binding.typeButton3.setBackgroundResource(R.mipmap.driftbottle_top_bg)
                binding.typeText3.setTextColor(Color.WHITE)
                binding.typeText3.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_voice_icon), null, null, null)
            }
            else -> {
                binding.typeButton1.setBackgroundResource(R.mipmap.driftbottle_top_bg)
                binding.typeText1.setTextColor(Color.WHITE)
                binding.typeText1.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_text_icon), null, null, null)
                binding.typeButton2.setBackgroundResource(R.mipmap.driftbottle_untop_bg)
                binding.typeText2.setTextColor(0xFF6A666C.toInt())
                binding.typeText2.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_unpic_icon), null, null, null)
                binding.typeButton3.setBackgroundResource(R.mipmap.driftbottle_untop_bg)
                binding.typeText3.setTextColor(0xFF6A666C.toInt())
                binding.typeText3.setCompoundDrawables(Util.getDrawable(R.mipmap.driftbottle_unvoice_icon), null, null, null)
            }
        }
    }

    /**
     * release runs before the callback, so listeners see a stopped recorder and player. The
     * callback is cleared after one call, so it fires at most once per dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        release()
        dismissCallback?.invoke(thrown)
        dismissCallback = null
    }

    /**
     * Registered lazily, but initViews touches it during view setup so that registration happens
     * before the fragment is started.
     */
    private val pickMultipleVisualMedia by lazy {
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            Util.toPath(uri, binding.root.context)?.also {
                Util.compressImage(it) { path ->
                    picUrl = path
                    Util.runOnUIThread {
                        binding.picUrl.load(picUrl)
                        binding.loadPic.text = "更换图片"
                        binding.picUrl.isVisible = true
                        binding.picMask.isVisible = true
                    }
                }
            }
        }
    }
}
