/*
 * Records a short video from a camera preview into an MP4 file and returns its path to the host
 * activity. Once both camera and microphone permissions are granted, a CameraGLView is added to
 * the layout. Tapping start arms a main-thread Handler that ticks once per second: the first tick
 * starts the muxer and encoders, later ticks update the counter and progress bar, and a final tick
 * stops recording. Recording is started and stopped on the camera view's thread through
 * queueEvent, while state is written only through runOnUIThread. Pausing the fragment stops any
 * recording and closes the activity as cancelled.
 */
package com.rendalia.tianmi.widgets.videorecord

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.setPadding
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentVideoRecordBinding
import com.rendalia.tianmi.tools.Util.Companion.appContext
import com.rendalia.tianmi.tools.Util.Companion.runOnUIThread
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.record.encoder.MediaAudioEncoder
import com.rendalia.tianmi.tools.record.encoder.MediaEncoder
import com.rendalia.tianmi.tools.record.encoder.MediaMuxerWrapper
import com.rendalia.tianmi.tools.record.encoder.MediaVideoEncoder
import com.rendalia.tianmi.tools.record.views.CameraGLView
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch

class VideoRecordFragment : PureBaseFragment() {
    private var innerBinding: FragmentVideoRecordBinding? = null
    /**
     * Throws if read before onCreateView assigns innerBinding.
     */
    private val binding get() = innerBinding!!

    override fun onDestroyView() {
        cameraGLView = null
        // Drops pending ticks so no further tick can start or stop recording after the view is
        // gone.
        handler.removeMessages(msgCountdownTask)
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding, so the layout is inflated at most once per fragment
        // instance.
        innerBinding = innerBinding ?: FragmentVideoRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) { insetTop ->
            binding.fitsSys.setPadding(insetTop / 2)
        }

        binding.ivFilter.visibility = View.GONE
        // initialViews below disables start synchronously, so the button stays dimmed and inert
        // for 1.5 s before this enables it.
        binding.start.postDelayed({
            binding.start.alpha = 1f
            binding.start.isEnabled = true
        }, 1500)
        initialViews()

        PermissionUtil.requestPermissions(
            lifecycle,
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        ) { isGranted ->
            if (isGranted) {
                // The camera view exists only after both permissions are granted. Without it, the
                // `?.` calls on cameraGLView skip starting and stopping entirely.
                cameraGLView = CameraGLView(context)
                frontAndBackCamEnabled = cameraGLView!!.isFrontAndBackCamEnabled
                cameraGLView!!.setVideoSize(1280, 720)
                binding.render.addView(cameraGLView)
            }
        }
    }

    /**
     * Builds a files/record directory next to the app's external cache directory and names the
     * file by the current time in milliseconds. It creates the directory and an empty file when
     * they are missing.
     */
    private fun makeRecordingFile(): File {
        val externalDir = appContext.externalCacheDir?.parent
        val internalDir = File(externalDir, "files/record")
        if (!internalDir.exists()) {
            internalDir.mkdirs()
        }

        val fileName = "${System.currentTimeMillis()}.mp4"
        return File(internalDir, fileName).let {
            if (!it.exists()) {
                it.createNewFile()
            }
            it.absolutePath
            return@let it
        }
    }

    private var mVideoOutFile: File? = null
    private var mMuxer: MediaMuxerWrapper? = null

    @Volatile
    private var mIsRecordStopped = false

    @Volatile
    private var mStartTime: Long = 0
    private val videoUploadWidth = 576
    /**
     * Runs on the camera view's thread via queueEvent. The muxer must be prepared before
     * startRecording. If an IOException occurs, the countdown is cancelled and the state returns
     * to NONE on the UI thread.
     */
    private fun startRecording() {
        try {
            mStartTime = 0
            mRecordBarrier = CountDownLatch(2)
            mVideoOutFile = makeRecordingFile()
            mMuxer = MediaMuxerWrapper(mVideoOutFile!!.absolutePath)
            val recordWidth: Int = videoUploadWidth
            // Keeps the render view's aspect ratio at a fixed width of 576. For example, a
            // 1080x1920 view gives 1920 * 576 / 1080 = 1024.
            val recordHeight = binding.render.height * recordWidth / binding.render.width
            // Integer division followed by multiplication rounds each side down to an even number,
            // so 1025 becomes 1024.
            val videoWidth = recordWidth / 2 * 2
            val videoHeight = recordHeight / 2 * 2

            // Both encoders receive the muxer and the shared listener. Neither instance is stored
            // in a field here.
            object : MediaVideoEncoder(mMuxer, mMediaEncoderListener, videoWidth, videoHeight) {
                override fun calcBitRate(): Int = 2160000
            }
            MediaAudioEncoder(mMuxer, mMediaEncoderListener)

            if (mMuxer != null) {
                mMuxer!!.prepare()
            }

            if (mMuxer != null) {
                mMuxer!!.startRecording()
            }

            // mStartTime was reset to 0 above, so RECORDING is posted once per call.
            if (mStartTime == 0L) {
                mStartTime = System.currentTimeMillis()
                notifyStatusChanged(STATE_RECORDING)
            }

        } catch (e: IOException) {
            e.printStackTrace()
            runOnUIThread {
                handler.removeMessages(msgCountdownTask)
                state = STATE_NONE
            }
        }
    }

    /**
     * Posts RECORDED before stopping, then clears mMuxer. A repeated call, such as onPause after
     * the final tick, only re-posts RECORDED.
     */
    private fun stopRecording() {
        notifyStatusChanged(STATE_RECORDED)
        if (mMuxer != null) {
            if (mMuxer != null) {
                mMuxer!!.stopRecording()
            }
            mMuxer = null
        }
    }


    private var mRecordBarrier: CountDownLatch? = null

    override fun onResume() {
        super.onResume()
        cameraGLView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends the session as cancelled, even when a finished clip exists.
        stopRecording()
        cameraGLView?.onPause()
        finishCancel()
    }

    private fun finishCancel() {
        activity?.run { setResult(Activity.RESULT_CANCELED); finish() }
    }

    private fun finishSuccess() {
        activity?.run {
            val data = Intent()
            // The path is empty when no file was made.
            data.putExtra(EXTRA_OUTPUT, mVideoOutFile?.absolutePath ?: "")
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val STATE_NONE = 0
        private const val STATE_RECORDING = 1
        private const val STATE_RECORDED = 2

        private const val EXTRA_OUTPUT = "EXTRA_OUTPUT"

        fun newInstance(): VideoRecordFragment = VideoRecordFragment()
    }

    private val mMediaEncoderListener: MediaEncoder.MediaEncoderListener =
        object : MediaEncoder.MediaEncoderListener {
            private var mStartRecordTime = 0L
            // Hands the video encoder to the camera view once it is prepared. onStopped clears it
            // again, and audio encoder events leave the view untouched.
            override fun onPrepared(encoder: MediaEncoder) {
                if (encoder is MediaVideoEncoder && cameraGLView != null) {
                    cameraGLView!!.setVideoEncoder(encoder)
                }
                mStartRecordTime = System.currentTimeMillis()
            }

            override fun onStopped(encoder: MediaEncoder) {
                if (encoder is MediaVideoEncoder && cameraGLView != null) {
                    cameraGLView!!.setVideoEncoder(null)
                }
            }
        }

    /**
     * Called from the camera view's thread as well, so the write is posted to the UI thread.
     */
    private fun notifyStatusChanged(status: Int) {
        runOnUIThread {
            state = status
        }
    }

    private fun initialViews() {
        binding.close.setOnClickCallback {
            finishCancel()
        }

        binding.imgvCamera.setOnClickCallback {
            if (frontAndBackCamEnabled) {
                // Toggles between camera ids 1 and 0; any other value is left unchanged.
                if (cameraId == 1) {
                    cameraId = 0
                } else if (cameraId == 0) {
                    cameraId = 1
                }
                cameraGLView?.resetPreview(cameraId)
            }
        }

        binding.start.alpha = 0.7f
        binding.start.isEnabled = false
        binding.start.setOnClickCallback {
            when (state) {
                STATE_NONE -> {
                    handler.removeMessages(msgCountdownTask)
                    // With prepareTime at 0, restarting at idx 0 makes the very first tick start
                    // recording.
                    idx = 0L
                    handler.sendEmptyMessage(msgCountdownTask)
                }

                STATE_RECORDING -> {
                    // Stop taps are ignored until more than two seconds have been counted.
                    if (uiRecordTime <= 2L) {
                        return@setOnClickCallback
                    }

                    handler.removeMessages(msgCountdownTask)
                    notifyStatusChanged(STATE_RECORDED)
                    mIsRecordStopped = true
                    if (cameraGLView != null) {
                        cameraGLView!!.queueEvent { stopRecording() }
                    }
                }
            }
        }

        binding.delete.setOnClickCallback {
            if (state == STATE_RECORDED) {
                handler.removeMessages(msgCountdownTask)
                // Returns to NONE so the start button records again.
                notifyStatusChanged(STATE_NONE)
            }
        }

        binding.ok.setOnClickCallback {
            if (state == STATE_RECORDED) {
                finishSuccess()
            }
        }
    }

    internal var state = 0
    internal var idx = 0L
    internal var uiRecordTime = 0L
    private var prepareTime = 0L
    /**
     * Evaluated once at construction, while prepareTime is 0, so it is 31. Later changes to
     * prepareTime do not move it.
     */
    private val endedTime = prepareTime + 31L
    private var cameraGLView: CameraGLView? = null
    private var frontAndBackCamEnabled = false
    private var cameraId = 1

    internal val msgCountdownTask = 252

    // Steps through the countdown: starts recording, updates progress, stops and finishes
    internal val handler = Handler(Looper.getMainLooper()) {
        if (it.what == msgCountdownTask) {
            // Removing before re-posting keeps at most one tick pending, even if start is tapped
            // twice.
            it.target.removeMessages(msgCountdownTask)
            val autoNext = {
                idx++
                it.target.sendEmptyMessageDelayed(msgCountdownTask, 1000L)
            }
            // With prepareTime 0 and endedTime 31, the ticks run as follows: tick 0 starts
            // recording, ticks 1–30 show seconds, tick 31 stops, ticks 32 and 33 wait, and tick 34
            // returns success.
            if (idx < prepareTime) {
                autoNext()
            } else if (idx == prepareTime) {
                mIsRecordStopped = false
                cameraGLView?.queueEvent { startRecording() }
                autoNext()
            } else if (idx in (prepareTime + 1)..<endedTime) {
                uiRecordTime = idx - prepareTime
                binding.countdown.text = "${uiRecordTime}秒"
                // The progress reaches 1 at the last counted second: uiRecordTime 30 gives 31 /
                // 31.
                binding.recordProgress.progress = (uiRecordTime + 1).toFloat() / endedTime
                autoNext()
            } else if (idx == endedTime) {
                mIsRecordStopped = true
                cameraGLView?.queueEvent { stopRecording() }
                autoNext()
            } else if (idx <= endedTime + 2) {
                autoNext()
            } else if (idx > endedTime + 2) {
                finishSuccess()
            }
        }
        true
    }
}
