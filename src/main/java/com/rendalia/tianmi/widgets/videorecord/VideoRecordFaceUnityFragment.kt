/*
 * Runs a camera recording screen that feeds front camera frames through a FaceUnity beauty
 * renderer on a GLSurfaceView and records the result to an MP4 file together with audio. Each
 * drawn frame goes from Camera1Renderer into FURenderer, and the returned texture is handed to a
 * MediaVideoEncoder while one is published under mRecordLock. A main-thread Handler ticks once per
 * second and drives the whole session: start at tick 0, UI updates, an automatic stop at tick 31,
 * then the activity finishes with the file path. Starting and stopping the encoders always runs on
 * the GL thread through queueEvent, because the video encoder needs the current EGL context. The
 * state field and notifyStatusChanged keep the buttons in line with the recording progress.
 */
package com.rendalia.tianmi.widgets.videorecord

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.opengl.EGL14
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentVideoRecordFaceUnityBinding
import com.rendalia.tianmi.sdk.faceunity.LiveBeautyFaceDialog
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.faceunity.FURenderer
import com.faceunity.fulivedemo.renderer.Camera1Renderer
import com.faceunity.fulivedemo.renderer.OnRendererStatusListener
import com.faceunity.fulivedemo.utils.CameraUtils
import com.faceunity.fulivedemo.utils.encoder.MediaAudioEncoder
import com.faceunity.fulivedemo.utils.encoder.MediaEncoder
import com.faceunity.fulivedemo.utils.encoder.MediaMuxerWrapper
import com.faceunity.fulivedemo.utils.encoder.MediaVideoEncoder
import com.faceunity.gles.core.GlUtil
import com.faceunity.utils.Constant
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.Triple

class VideoRecordFaceUnityFragment : PureBaseFragment() {
    companion object {

        fun newInstance(): VideoRecordFaceUnityFragment {
            return VideoRecordFaceUnityFragment()
        }

        /**
         * UI states used by the start, delete and ok buttons; the recording encoder itself only
         * follows the countdown and stop calls.
         */
        private const val STATE_NONE = 0
        private const val STATE_RECORDING = 1
        private const val STATE_RECORDED = 2

        private const val EXTRA_OUTPUT = "EXTRA_OUTPUT"
    }

    /**
     * Fixed output video width in pixels; the height is derived from the preview's aspect ratio in
     * startRecording.
     */
    private val videoUploadWidth: Int = 576

    private var mMuxer: MediaMuxerWrapper? = null
    private var mGLSurfaceView: GLSurfaceView? = null

    private var mCameraRenderer: Camera1Renderer? = null
    private var beautyRenderer: FURenderer? = null


    private var innerBinding: FragmentVideoRecordFaceUnityBinding? = null

    /**
     * Non-null view of the binding; the !! throws if read before onCreateView has inflated it.
     */
    internal val binding get() = innerBinding!!

    /**
     * Drops the GL objects, pauses the camera and removes pending countdown ticks so the Handler
     * cannot touch views or start recording after the view is gone.
     */
    override fun onDestroyView() {
        mGLSurfaceView = null
        mCameraRenderer?.onPause()
        mCameraRenderer = null
        beautyRenderer = null
        handler.removeMessages(msgCountdownTask)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding if the fragment's view is created again instead of inflating
        // a second one.
        innerBinding = innerBinding
            ?: FragmentVideoRecordFaceUnityBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the container by half the reported top inset on every side, and updates it whenever
        // the inset LiveData changes.
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner, Observer {
            binding.fitsSys.setPadding(
                it / 2,
                it / 2,
                it / 2,
                it / 2
            )
        })

        initialViews()

        PermissionUtil.requestPermissions(
            lifecycle,
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        ) {
            // The GL view, camera renderer and beauty renderer are only created once the
            // permission callback reports true; until then every field that uses them stays null
            // and their callers do nothing.
            if (it) {
                provideBeautySurfaceView(requireActivity()).also {
                    binding.render.addView(it.first)
                    mGLSurfaceView = it.first
                    mCameraRenderer = it.second
                    beautyRenderer = it.third
                }
            }
        }
    }

    private var mVideoEncoder: MediaVideoEncoder? = null

    /**
     * Guards mVideoEncoder, which the GL thread reads on every frame while the prepare and stop
     * paths set it.
     */
    private val mRecordLock = Any()
    /**
     * Written on the main thread and read in GL-thread events, so a late encoder prepare does not
     * publish an encoder after a stop was requested.
     */
    @Volatile
    private var mIsRecordStopped: Boolean = false
    private var mVideoOutFile: File? = null


    /**
     * Runs on every drawn frame, so it only posts to the UI thread while the button is still
     * disabled, which makes the first frame enable the start button.
     */
    internal fun notifyStartEnable() {
        if (!binding.start.isEnabled) {
            Util.runOnUIThread {
                binding.start.alpha = 1F
                binding.start.isEnabled = true
            }
        }
    }

    /**
     * Receives prepare and stop callbacks from both the video and audio encoders of one recording.
     */
    private inner class RecordStatusListener : MediaEncoder.MediaEncoderListener {
        private var mStartRecordTime = 0L
        override fun onPrepared(encoder: MediaEncoder) {
            if (encoder is MediaVideoEncoder) {
                // The EGL context must be read on the GL thread, so the encoder is set up and
                // published from a queued event; once published, sendRecordingData starts passing
                // frames to it.
                mGLSurfaceView?.queueEvent {
                    if (mIsRecordStopped) {
                        return@queueEvent
                    }
                    encoder.setEglContext(EGL14.eglGetCurrentContext())
                    synchronized(mRecordLock) { mVideoEncoder = encoder }
                }
            }
            mStartRecordTime = System.currentTimeMillis()
        }

        /**
         * mRecordBarrier starts at 2 in startRecording, so the count reaches 0 only after both the
         * video and the audio encoder have stopped.
         */
        override fun onStopped(encoder: MediaEncoder) {
            mRecordBarrier!!.countDown()
            if (mRecordBarrier!!.count == 0L) {
                // For example, a stop 1500 ms after the last onPrepared shows the short-recording
                // toast and keeps mStartRecordTime; 2500 ms resets it to 0.
                if (System.currentTimeMillis() - mStartRecordTime <= 2000) {
                    Util.showToast(R.string.record_at_least_3_seconds)
                    return
                }
                mStartRecordTime = 0
            }
        }
    }


    /**
     * Counts down once per stopped encoder; it is replaced with a new latch for each recording.
     */
    private var mRecordBarrier: CountDownLatch? = null

    private val mMediaEncoderListener = RecordStatusListener()


    /**
     * Creates an empty, timestamp-named .mp4 under a files/record folder beside the app's external
     * cache directory, creating the folder first if needed.
     */
    private fun makeRecordingFile(): File {
        val cacheDir = Util.appContext.externalCacheDir?.parent
        var recordDir = File(cacheDir, "files/record")
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }
        val recordFile = File(recordDir, "${System.currentTimeMillis()}.mp4")
        if (!recordFile.exists()) {
            recordFile.createNewFile()
        }
        recordFile.absolutePath
        return recordFile
    }

    /**
     * Runs on the GL thread from a countdown tick. It resets the first-frame marker, creates the
     * output file and muxer, and registers one video and one audio encoder with the muxer before
     * preparing and starting it.
     */
    private fun startRecording() {
        try {
            mStartTime = 0
            mRecordBarrier = CountDownLatch(2)
            mVideoOutFile = makeRecordingFile()
            mMuxer = MediaMuxerWrapper(mVideoOutFile!!.absolutePath)
            // Keeps the preview aspect ratio; e.g. a 1080x1920 preview gives 576*1920/1080 = 1024,
            // and the /2*2 below rounds both sizes down to even numbers.
            val height =
                videoUploadWidth * binding.render.height / binding.render.width
            object : MediaVideoEncoder(
                mMuxer,
                mMediaEncoderListener,
                videoUploadWidth / 2 * 2,
                height / 2 * 2
            ) {
                /**
                 * Replaces the encoder's own bit rate calculation with a fixed value.
                 */
                override fun calcBitRate(): Int {
                    return 2160000
                }
            }
            MediaAudioEncoder(mMuxer, mMediaEncoderListener)
            mMuxer?.prepare()
            mMuxer?.startRecording()
        } catch (e: IOException) {
            e.printStackTrace()
            // On a file or muxer failure, the countdown is cancelled and state goes back to none
            // on the UI thread, without calling notifyStatusChanged.
            Util.runOnUIThread {
                handler.removeMessages(msgCountdownTask)
                state = STATE_NONE
            }
        }
    }

    /**
     * Clearing mVideoEncoder under the lock first means no frame is passed to an encoder whose
     * muxer is stopping; the null check makes a second call, for example from onPause, only update
     * the UI.
     */
    private fun stopRecording() {
        notifyStatusChanged(STATE_RECORDED)
        if (mMuxer != null) {
            synchronized(mRecordLock) { mVideoEncoder = null }
            mMuxer?.stopRecording()
            mMuxer = null
        }
    }

    private var mStartTime: Long = 0

    /**
     * Called on the GL thread for every beauty-processed frame. Frames are dropped until an
     * encoder is published, and the first frame delivered records its millisecond timestamp and
     * switches the UI to the recording state.
     */
    internal fun sendRecordingData(texId: Int, mvpMatrix: FloatArray, texMatrix: FloatArray, timeStamp: Long) {
        synchronized(mRecordLock) {
            if (mVideoEncoder == null) {
                return
            }
            mVideoEncoder!!.frameAvailableSoon(texId, texMatrix, mvpMatrix)
            if (mStartTime == 0L) {
                mStartTime = timeStamp
                notifyStatusChanged(STATE_RECORDING)
            }

        }
    }


    /**
     * Opens the beauty settings dialog for the live renderer, or shows a toast when the renderer
     * has not been created yet.
     */
    private fun showBeautyFilterDialog() {
        val context = context ?: return

        beautyRenderer?.let {
            LiveBeautyFaceDialog.Builder(context)
                .setRenderer(it)
                .show()
        }

        if (beautyRenderer == null) {

            Util.showToast(R.string.face_unity_downloading)
        }
    }

    override fun onResume() {
        super.onResume()
        mCameraRenderer?.onResume()
    }

    /**
     * Leaving the screen stops any recording and finishes the activity as cancelled, so a
     * recording cannot resume after pause.
     */
    override fun onPause() {
        super.onPause()
        stopRecording()
        mCameraRenderer?.onPause()
        finishCancel()
    }

    /**
     * Builds the GL view and wires the camera renderer's callbacks to the beauty renderer, so each
     * camera frame is processed before display and recording.
     */
    private fun provideBeautySurfaceView(context: Activity): Triple<GLSurfaceView, Camera1Renderer, FURenderer> {
        val glSurfaceView = GLSurfaceView(context)
        glSurfaceView.setEGLContextClientVersion(GlUtil.getSupportGlVersion(Util.appContext))
        // Front camera orientation is read once here and used both as the beauty renderer's input
        // orientation and as the listener's starting value.
        val cameraOrientation = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT)

        val beautyRenderer = provideBeautyRenderer(cameraOrientation)

        val cameraRenderer = Camera1Renderer(context, glSurfaceView, object : OnRendererStatusListener {
            private var orientation = cameraOrientation
            private var mFuNV21Byte: ByteArray? = null


            override fun onSurfaceCreated() {
                beautyRenderer.onSurfaceCreated()
                beautyRenderer.setBeautificationOn(true)
            }

            override fun onSurfaceChanged(viewWidth: Int, viewHeight: Int) {

            }

            override fun onSurfaceDestroy() {
                beautyRenderer.onSurfaceDestroyed()
            }

            override fun onCameraChanged(cameraFacing: Int, cameraOrientation: Int) {
                beautyRenderer.onCameraChange(cameraFacing, cameraOrientation)
                orientation = cameraOrientation
            }

            override fun onDrawFrame(
                cameraNV21Byte: ByteArray, cameraTextureId: Int, cameraWidth: Int, cameraHeight: Int,
                mvpMatrix: FloatArray, texMatrix: FloatArray,
                timeStamp: Long
            ): Int {
                //第一帧到来，适配录制UI，开始渲染，适配录制UI
                notifyStartEnable()
                // The output NV21 buffer is reused across frames and only reallocated when the
                // camera frame size changes, e.g. after a camera switch.
                if (mFuNV21Byte == null || mFuNV21Byte!!.size != cameraNV21Byte.size) {
                    mFuNV21Byte = ByteArray(cameraNV21Byte.size)
                }
                // Returns the texture id holding the beauty-processed frame, which is both
                // recorded and returned to Camera1Renderer.
                val fuTex = beautyRenderer.onDrawFrame(
                    cameraNV21Byte, cameraTextureId, cameraWidth, cameraHeight,
                    mFuNV21Byte, cameraWidth, cameraHeight
                )

                // The camera timestamp is converted to milliseconds with the library's
                // nanosecond-per-millisecond constant before it is stored as the start time.
                sendRecordingData(fuTex, mvpMatrix, texMatrix, timeStamp / Constant.NANO_IN_ONE_MILLI_SECOND)
                return fuTex
            }

        })
        glSurfaceView.setRenderer(cameraRenderer)
        glSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        return Triple(glSurfaceView, cameraRenderer, beautyRenderer)
    }

    /**
     * prepareTime is 0 and endedTime is computed once at construction, so it is always 31.
     */
    private var prepareTime = 0L

    private val endedTime = prepareTime + 31L

    internal val msgCountdownTask = 251
    /**
     * Runs on the main looper; each message is one tick, and idx counts the ticks since the start
     * button was pressed.
     */
    internal val handler: Handler =
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == msgCountdownTask) {
                // Removing pending ticks first keeps exactly one scheduled tick, so a duplicate
                // message cannot speed up the countdown.
                msg.target.removeMessages(msgCountdownTask)
                // advances the countdown by one step and schedules the next tick in a second
                fun autoNext(): Boolean {
                    idx++
                    val nextMsg = msg.target.obtainMessage(msgCountdownTask)
                    return msg.target.sendMessageDelayed(nextMsg, 1000)
                }

                when {
                    idx < prepareTime -> {
                        autoNext()
                    }
                    // Tick 0 starts the recording on the GL thread.
                    idx == prepareTime -> {
                        mIsRecordStopped = false
                        mGLSurfaceView?.queueEvent { startRecording() }
                        autoNext()
                    }
                    // Ticks 1 to 30 show the elapsed seconds; e.g. at tick 10 uiRecordTime is 10
                    // and the progress is 11/31.
                    idx in (prepareTime + 1) until endedTime -> {
                        uiRecordTime = idx - prepareTime
                        binding.countdown.text = "${uiRecordTime}秒"
                        binding.recordProgress.progress = (uiRecordTime + 1F) / endedTime
                        autoNext()
                    }
                    // Tick 31 stops the recording after about 31 seconds.
                    idx == endedTime -> {
                        mIsRecordStopped = true
                        mGLSurfaceView?.queueEvent { stopRecording() }
                        autoNext()
                    }
                    // Ticks endedTime+1 and endedTime+2 fall into the else branch and only
                    // reschedule, giving the muxer about two seconds to stop before the result is
                    // returned.
                    idx > endedTime + 2 -> {
                        // Tick 34 returns the recorded file path and finishes the activity;
                        // nothing further is scheduled.
                        finishSuccess()
                    }
                    else -> {
                        autoNext()
                    }
                }
            }
            true
        })
    /**
     * uiRecordTime holds the last displayed seconds and is read by the start button to allow an
     * early stop.
     */
    internal var uiRecordTime = 0L
    internal var idx = 0L
    internal var state = STATE_NONE

    /**
     * Configures face tracking for up to three faces with the given camera orientation.
     */
    private fun provideBeautyRenderer(frontCameraOrientation: Int = CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT)): FURenderer {
        return FURenderer.Builder(Util.appContext)
            .maxFaces(3)
            .inputImageOrientation(frontCameraOrientation)
            .inputTextureType(1)
            .build()
    }

    private fun finishCancel() {
        activity?.let {
            it.setResult(Activity.RESULT_CANCELED)
            it.finish()
        }
    }

    /**
     * Returns the file path under EXTRA_OUTPUT with RESULT_OK, or an empty string if no file was
     * created.
     */
    private fun finishSuccess() {
        activity?.let {
            val intent = Intent()
            intent.putExtra(EXTRA_OUTPUT, mVideoOutFile?.absolutePath ?: "")
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    /**
     * Applies the state on the UI thread because it is called from both the GL thread and the main
     * thread.
     */
    private fun notifyStatusChanged(state: Int) {
        Util.runOnUIThread {
            this.state = state
            when (state) {
                STATE_NONE -> {

                    binding.start.alpha = 0.7F
                    binding.start.isEnabled = false
                    binding.progressFull.visibility = View.INVISIBLE//未录制
                    binding.delete.visibility = View.INVISIBLE
                    binding.ok.visibility = View.INVISIBLE

                    binding.tipStart.visibility = View.VISIBLE
                    binding.startDot.visibility = View.VISIBLE
                    binding.tipStop.visibility = View.INVISIBLE
                    binding.stopSquare.visibility = View.INVISIBLE

                    binding.tipTitleReadyRecord.visibility = View.INVISIBLE
                    binding.tipTitleRecording.visibility = View.INVISIBLE
                    binding.tipTitleRecordEnd.visibility = View.INVISIBLE

                    binding.tipStart.visibility = View.VISIBLE
                    binding.countdown.visibility = View.INVISIBLE
                }
                STATE_RECORDING -> {

                    binding.progressFull.visibility = View.INVISIBLE
                    binding.delete.visibility = View.INVISIBLE
                    binding.ok.visibility = View.INVISIBLE

                    binding.tipStart.visibility = View.INVISIBLE
                    binding.startDot.visibility = View.INVISIBLE
                    binding.tipStop.visibility = View.VISIBLE
                    binding.stopSquare.visibility = View.VISIBLE

                    binding.tipTitleReadyRecord.visibility = View.INVISIBLE
                    binding.tipTitleRecording.visibility = View.VISIBLE
                    binding.countdown.visibility = View.VISIBLE
                    binding.countdown.text = "0\"\""

                    binding.tipTitleRecordEnd.visibility = View.INVISIBLE

                }
                STATE_RECORDED -> {

                    binding.progressFull.visibility = View.VISIBLE//录制完成
                    binding.delete.visibility = View.VISIBLE
                    binding.ok.visibility = View.VISIBLE

                    binding.tipStart.visibility = View.INVISIBLE
                    binding.startDot.visibility = View.INVISIBLE
                    binding.tipStop.visibility = View.VISIBLE
                    binding.stopSquare.visibility = View.VISIBLE

                    binding.tipTitleRecordEnd.visibility = View.VISIBLE
                    binding.tipTitleRecording.visibility = View.INVISIBLE

                    binding.tipTitleReadyRecord.visibility = View.INVISIBLE
                    binding.countdown.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Sets up the button handlers; the start button stays dimmed and disabled until the first
     * camera frame arrives.
     */
    private fun initialViews() {
        ViewUtil.setOnClickCallback(binding.close) {
            finishCancel()
        }

        ViewUtil.setOnClickCallback(binding.imgvCamera) {
            mCameraRenderer?.switchCamera()
        }

        ViewUtil.setOnClickCallback(binding.ivFilter) {
            showBeautyFilterDialog()
        }

        binding.start.alpha = 0.7F
        binding.start.isEnabled = false
        // In the none state a tap resets idx and sends the first tick at once; in the recording
        // state a tap stops early.
        ViewUtil.setOnClickCallback(binding.start) {

            if (state == STATE_NONE) {
                handler.removeMessages(msgCountdownTask)
                idx = 0L
                handler.sendEmptyMessage(msgCountdownTask)
            } else if (state == STATE_RECORDING) {
                // Taps are ignored until more than 2 seconds have been shown, so an early stop
                // needs uiRecordTime of at least 3.
                if (uiRecordTime <= 2) {

                } else {
                    // Removing the ticks stops the automatic finish, so after a manual stop the
                    // result is only returned through the ok button.
                    handler.removeMessages(msgCountdownTask)
                    notifyStatusChanged(STATE_RECORDED)
                    mIsRecordStopped = true
                    mGLSurfaceView?.queueEvent { stopRecording() }
                }
            }
        }

        // Delete only resets the UI to the none state; the recorded file stays on disk and the
        // next start creates a new one.
        ViewUtil.setOnClickCallback(binding.delete) {
            if (state == STATE_RECORDED) {
                handler.removeMessages(msgCountdownTask)
                notifyStatusChanged(STATE_NONE)
            }
        }
        ViewUtil.setOnClickCallback(binding.ok) {
            if (state == STATE_RECORDED) {
                finishSuccess()
            }
        }
    }

}
