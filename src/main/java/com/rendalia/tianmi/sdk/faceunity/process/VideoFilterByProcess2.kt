/*
 * Runs camera textures through a FaceUnity renderer as a Zego custom video process handler, then
 * sends the processed texture back to the engine. The handler is a single shared instance. onStart
 * and onStop move runningFlag between its states, and each captured frame arrives in
 * onCapturedUnprocessedTextureData. The renderer is not built in onStart; once the native library
 * is available, rendererPending is set and the next frame builds it. Until a renderer exists,
 * frames pass through unchanged. UI code reads the renderer for the settings dialog and for the
 * beautification switch.
 */
package com.rendalia.tianmi.sdk.faceunity.process

import android.content.Context
import android.util.Log

import com.rendalia.tianmi.R
import com.rendalia.tianmi.sdk.faceunity.FaceUnityUtil
import com.rendalia.tianmi.sdk.faceunity.LiveBeautyFaceDialog
import com.rendalia.tianmi.tools.Util
import com.faceunity.FURenderer

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler
import im.zego.zegoexpress.constants.ZegoPublishChannel

class VideoFilterByProcess2 private constructor()
    : IZegoCustomVideoProcessHandler() {
    /**
     * Written only on the frame callback, and read from other threads through renderer, hence
     * volatile.
     */
    @Volatile
    private var fuRenderer: FURenderer? = null
    /**
     * Updated after every processed frame and reset to 0 in onStop.
     */
    var faceCount: Int = 0
        private set
    /**
     * 0: 未运行
     * 1: 运行中
     * 2: 销毁
     */
    @Volatile
    private var runningFlag: Int = 0
    /**
     * Remembered so that a renderer built later starts with the most recent on/off choice.
     */
    @Volatile
    private var beautificationOn = true
    // Set once the native resource is ready; the renderer is then built on the render thread.
    @Volatile
    private var rendererPending = false

    override fun onStart(channel: ZegoPublishChannel?) {
        Log.d("VideoFilterByProcess2", "onStart, threadName:${Thread.currentThread().name}")
        super.onStart(channel)

        // When the app's package name equals this value, start, stop and frame processing are all
        // skipped, and frames are sent unprocessed.
        if (Util.appContext.packageName == "com.rendalia.huanxi") {
            return
        }
        if (runningFlag == 1) {
            return
        }
        // Moves the state from stopped (2) back to not running, so a pending renderer build, or
        // the require callback, can go ahead.
        runningFlag = 0

        // An existing renderer only needs its surface recreated. Without one, the library is
        // requested, and the callback does nothing if a stop or start has already changed the
        // state in the meantime.
        fuRenderer?.run {
            onSurfaceCreated()
            runningFlag = 1
        } ?: FaceUnityUtil.require {
            if (runningFlag != 0) {
                return@require
            }
            rendererPending = true
        }
    }

    override fun onStop(channel: ZegoPublishChannel?) {
        Log.d("VideoFilterByProcess2", "onStop, threadName:${Thread.currentThread().name}")
        super.onStop(channel)

        if (Util.appContext.packageName == "com.rendalia.huanxi") {
            return
        }
        if (runningFlag == 2) {
            return
        }
        runningFlag = 2

        // The renderer object is kept after its surface is destroyed, so a later onStart can reuse
        // it.
        fuRenderer?.onSurfaceDestroyed()
        faceCount = 0
    }

    override fun onCapturedUnprocessedTextureData(textureID: Int, width: Int, height: Int, referenceTimeMillisecond: Long, channel: ZegoPublishChannel) {
        val receiver = ZegoExpressEngine.getEngine()
        // A build needs all three conditions: a ready resource, no renderer yet, and the
        // not-running state. It runs here so that the renderer is created on the thread that
        // delivers frames.
        if (rendererPending && fuRenderer == null && runningFlag == 0) {
            rendererPending = false
            fuRenderer = FaceUnityUtil.fuRenderer().also {
                it.onSurfaceCreated()
                it.setBeautificationOn(beautificationOn)
            }
            runningFlag = 1
        }
        // Unprocessed frames are forwarded with their original texture id, size and timestamp.
        if (fuRenderer == null || Util.appContext.packageName == "com.rendalia.huanxi") {
            receiver.sendCustomVideoProcessedTextureData(
                textureID,
                width,
                height,
                referenceTimeMillisecond
            )
            return
        }
        // Once a renderer exists, frames that arrive while the handler is not running are not
        // forwarded.
        if (runningFlag != 1) {
            return
        }

        // onDrawFrame returns the id of the processed texture, which is sent in place of the input
        // and keeps the same size and timestamp.
        val texId = fuRenderer!!.onDrawFrame(textureID, width, height)
        faceCount = fuRenderer?.getTrackedFaceCount() ?: 0

        receiver.sendCustomVideoProcessedTextureData(
            texId,
            width,
            height,
            referenceTimeMillisecond
        )

    }

    val renderer: FURenderer?
        get() {
            return fuRenderer
        }

    /**
     * The choice applies right away if a renderer exists, and it is stored either way for a
     * renderer built later.
     */
    fun setBeautificationOn(on: Boolean) {
        renderer?.setBeautificationOn(on)
        beautificationOn = on
    }

    /**
     * Without a renderer, a "downloading" toast is shown instead of the dialog.
     */
    fun showBeautySettingDialog(context: Context) {
        renderer?.run {
            LiveBeautyFaceDialog.Builder(context).setRenderer(this).show()
        } ?: Util.showToast(R.string.face_unity_downloading)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller of getInstance gets the same
         * single instance.
         */
        private val inst by lazy { VideoFilterByProcess2() }

        fun getInstance(): VideoFilterByProcess2 = inst
    }
}
