/*
 * Wraps the Zego Express engine behind ILiveSDKManager as a single shared instance. The engine is
 * created and set up once in init, with beauty processing through VideoFilterByProcess2. The room,
 * preview, publish and play methods then drive that engine. Stream ids are wrapped into a
 * room-qualified form before they reach the engine and unwrapped when engine callbacks report
 * them. SDK callbacks are translated and fanned out to the registered ILiveSDKManager.EventHandler
 * set under eventHandlersLock. A background thread polls the face count while a preview is
 * running.
 */
package com.rendalia.tianmi.main.live

import android.Manifest
import android.app.Application
import android.util.Log

import com.rendalia.tianmi.basic.NativeTryCatchUtil
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.exceptions.NoCameraPermissionException
import com.rendalia.tianmi.main.home.preview.PreviewParamsHelper
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.main.live.widget.LiveStreamView
import com.rendalia.tianmi.sdk.faceunity.process.VideoFilterByProcess2
import com.rendalia.tianmi.sdk.zego.ZegoConfigsHelper
import com.rendalia.tianmi.tools.AppUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil
import com.tencent.bugly.crashreport.CrashReport

import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoVideoBufferType
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import im.zego.zegoexpress.entity.ZegoVideoConfig

import org.json.JSONObject

/**
 * 封装 Zego 特有参数和接口
 */
class ZegoLiveSDKManager private constructor(private val application: Application) :
    ILiveSDKManager {

    companion object {
        /**
         * Default interval in milliseconds between face-count reports. setFaceDetectionFrequency
         * can raise or lower it, but never below 1000.
         */
        const val DEFAULT_FACE_DETECTION_FREQUENCY: Long = 3000

        /**
         * Kotlin's default lazy is synchronized, so only one manager and one engine are created,
         * on first access to instance.
         */
        private val inst: ZegoLiveSDKManager by lazy {
            createInst()
        }

        private fun ZegoLiveSDKManager.Companion.createInst(): ZegoLiveSDKManager {
            return ZegoLiveSDKManager(App.getInstance())
        }

        val instance: ZegoLiveSDKManager get() = inst
    }

    private val engine: ZegoExpressEngine

    /**
     * Null means the manager is not in any room. enterRoom uses it to choose between loginRoom and
     * switchRoom.
     */
    private var roomId: String? = null
    /**
     * Optional extra segment for wrapped stream ids. It is set from the room config and cleared by
     * exitRoom.
     */
    private var streamSuffix: String? = null
    /**
     * Read by the face-detection thread as its loop condition, so stopPreview clears it before
     * waking that thread.
     */
    private var videoPreviewing = false
    private var faceDetectionThread: Thread? = null
    /**
     * Starts false, so the first startPreview flips it and selects the front camera.
     */
    private var isFrontCamera = false
        private set
    /**
     * Original (unwrapped) stream ids currently in the room, kept up to date by
     * onRoomStreamUpdate. It is passed directly to handlers, not copied.
     */
    private val streamList = ArrayList<String>()
    private val videoFilterByProcess2: VideoFilterByProcess2 by lazy {
        VideoFilterByProcess2.getInstance()
    }
    /**
     * A plain java.lang.Object so the face-detection thread can wait on it and stopFaceDetection
     * can notifyAll on it.
     */
    private val faceDetectionLock = java.lang.Object()
    private var isMirrorMode = true
    private var faceDetectionFrequency = DEFAULT_FACE_DETECTION_FREQUENCY

    //region event handler related
    private val eventHandlersLock: Any = Any()
    /**
     * A set, so registering the same receiver twice still delivers each event to it once.
     */
    private val iLiveSDKManagerEventHandlers: HashSet<ILiveSDKManager.EventHandler> = HashSet()
    //endregion

    //region event handler
    /**
     * 监听 SDK 回调事件
     */
    private val eventHandler: IZegoEventHandler = object : IZegoEventHandler() {

        // Only CONNECTING, CONNECTED and DISCONNECTED map to enter-room states. Any other state is
        // ignored, and errorCode is not forwarded.
        override fun onRoomStateUpdate(roomID: String, state: ZegoRoomState, errorCode: Int, extendedData: JSONObject?) {
            synchronized(eventHandlersLock) {
                iLiveSDKManagerEventHandlers.forEach {
                    when (state) {
                        ZegoRoomState.CONNECTING -> {
                            it.onEnterRoomStateChanged(ILiveSDKManager.EventHandler.EnterRoomState.ENTERING)
                        }
                        ZegoRoomState.CONNECTED -> {
                            it.onEnterRoomStateChanged(ILiveSDKManager.EventHandler.EnterRoomState.ENTERED)
                        }
                        ZegoRoomState.DISCONNECTED -> {
                            it.onEnterRoomStateChanged(ILiveSDKManager.EventHandler.EnterRoomState.EXITED)
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
            streamID?.let {
                // Stream ids that cannot be unwrapped produce null here, so no event is raised for
                // them.
                getOriginalStreamId(it)?.let { originalStreamId ->
                    synchronized(eventHandlersLock) {
                        iLiveSDKManagerEventHandlers.forEach { handler ->
                            handler.onPlayerRenderFirstVideoFrame(originalStreamId)
                        }
                    }
                }
            }
        }

        override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) {
            // Streams are added or removed by their unwrapped id. An ADD of an id already present
            // adds a second entry, and a DELETE removes only the first match.
            if (updateType == ZegoUpdateType.ADD) {
                streamList?.forEach { zegoStream ->
                    zegoStream.streamID?.let { zegoStreamId ->
                        getOriginalStreamId(zegoStreamId)?.let { originalStreamId ->
                            this@ZegoLiveSDKManager.streamList.add(originalStreamId)
                        }
                    }
                }
            } else if (updateType == ZegoUpdateType.DELETE) {
                streamList?.forEach { zegoStream ->
                    zegoStream.streamID?.let { zegoStreamId ->
                        getOriginalStreamId(zegoStreamId)?.let { originalStreamId ->
                            this@ZegoLiveSDKManager.streamList.remove(originalStreamId)
                        }
                    }
                }
            }
            // Handlers are notified for every update type, even when the list did not change.
            synchronized(eventHandlersLock) {
                iLiveSDKManagerEventHandlers.forEach { handler ->
                    handler.onStreamListUpdate(this@ZegoLiveSDKManager.streamList)
                }
            }
        }

        override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
            soundLevels ?: return
            // Remote levels are re-keyed by unwrapped stream id. For example, a key "@r1@s9@"
            // becomes "s9". Keys with fewer than three "@"-separated parts are dropped, and a null
            // level becomes 0.0.
            val map = linkedMapOf<String, Float>()
            soundLevels.keys.forEach {
                getOriginalStreamId(it)?.let { originalStreamId ->
                    map[originalStreamId] = soundLevels[it] ?: 0.0f
                }
            }
            synchronized(eventHandlersLock) {
                iLiveSDKManagerEventHandlers.forEach {
                    // Remote levels go through the same handler callback as the local microphone
                    // level. They are told apart only by their keys.
                    it.onCapturedSoundLevelUpdate(map)
                }
            }
        }

        override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
            synchronized(eventHandlersLock) {
                iLiveSDKManagerEventHandlers.forEach {
                    // The local capture level is reported under the current user's id as a
                    // one-entry map.
                    it.onCapturedSoundLevelUpdate(mapOf(Pair(Util.self().id.toString(), soundLevel)))
                }
            }
        }

        override fun onPublisherStateUpdate(
                streamID: String,
                state: ZegoPublisherState,
                errorCode: Int,
                extendedData: JSONObject?
        ) {
            // A null extendedData prints as "null". The replace turns JSON-escaped "\/" back into
            // "/" so the logged text is readable.
            val log = "onPublisherStateUpdate streamId:${streamID}, state:${state}, errorCode:${errorCode}, extendedData:${extendedData.toString().replace("\\/", "/")}"
            Log.d("ZegoLiveSDKManager", log)
            LogRecordUtil.record("appLog1v1", log)
        }

        override fun onPlayerStateUpdate(
                streamID: String,
                state: ZegoPlayerState,
                errorCode: Int,
                extendedData: JSONObject?
        ) {
            val log = "onPlayerStateUpdate streamId:${streamID}, state:${state}, errorCode:${errorCode}, extendedData:${extendedData.toString().replace("\\/", "/")}"
            Log.d("ZegoLiveSDKManager", log)
            LogRecordUtil.record("appLog1v1", log)
        }
    }
    //endregion

    init {
        // 初始化 Engine
        val appId = ZegoConfigsHelper.getAppId()
        val appKey = ZegoConfigsHelper.getAppKey()
        val testDomain  = AppUtil.isTestDomain
        val engineConfig = ZegoEngineConfig()
        val advancedConfig: HashMap<String, String> = hashMapOf()
        // These advanced keys go through the static setEngineConfig before createEngine is called,
        // so the engine created below receives them.
        advancedConfig["room_retry_time"] = "86400"
        advancedConfig["av_retry_time"] = "86400"
        engineConfig.advancedConfig = advancedConfig
        ZegoExpressEngine.setEngineConfig(engineConfig)
        // The testDomain flag is passed to createEngine along with the app id and key.
        engine = ZegoExpressEngine.createEngine(appId, appKey, testDomain, ZegoScenario.LIVE, application, null)
        engine.apply {
                    // 启用硬件编解码
                    enableHardwareDecoder(true)
                    enableHardwareEncoder(true)
                    enableDebugAssistant(false)
                    // Frames are handed to the processing handler as GL 2D textures.
                    // enableCustomVideoProcessing must be on for setCustomVideoProcessHandler to
                    // receive frames.
                    ZegoCustomVideoProcessConfig().apply {
                        bufferType = ZegoVideoBufferType.GL_TEXTURE_2D
                        enableCustomVideoProcessing(true, this)
                    }
                    setCustomVideoProcessHandler(videoFilterByProcess2)
                    ZegoVideoConfig().apply {
                        val zegoLiveConfigs = ZegoConfigsHelper.getZegoLiveConfigs()
                        captureWidth = zegoLiveConfigs.captureWidth
                        captureHeight = zegoLiveConfigs.captureHeight
                        // The encode size is tied to the capture size, so the stream is encoded at
                        // exactly the captured resolution.
                        encodeWidth = captureWidth
                        encodeHeight = captureHeight
                        bitrate = zegoLiveConfigs.bitrate
                        // A preview fps chosen through PreviewParamsHelper takes priority. The
                        // remote config value is used only when it is null.
                        fps = PreviewParamsHelper.fps ?: zegoLiveConfigs.fps

                        setVideoConfig(this)
                    }
                    // Clears any handler already on the engine before installing this manager's
                    // handler.
                    setEventHandler(null)
                    setEventHandler(eventHandler)
                    // 开启回声消除
                    enableAEC(true)
                    // 开启耳机回声消除
                    enableHeadphoneAEC(true)
                    setAECMode(ZegoAECMode.SOFT)
                    enableAGC(true)
                }
        NativeTryCatchUtil.tryCatchLibZegoExpressEngine()


    }

    override fun enterRoom(roomId: String, isAuthor: Boolean, configJSON: String?) {
        // Re-entering the current room returns immediately, so the mic and speaker resets and the
        // config below are skipped. Only the first room uses loginRoom with the user's id and
        // nickname; later rooms use switchRoom from the previous room.
        if (this.roomId != roomId) {
            val lastRoomId = this.roomId
            if (lastRoomId == null) {
                engine.loginRoom(roomId, ZegoUser(Util.self().id.toString(), Util.self().nickName))
            } else {
                engine.switchRoom(lastRoomId, roomId)
            }
            this.roomId = roomId
        } else {
            return
        }
        micOff(false)//默认麦开启
        mute(false)//默认扬声器打开
        // With a null config, streamSuffix keeps whatever value an earlier room set, unless
        // exitRoom ran in between. optString gives an empty string when the key is missing, and
        // that adds no segment to stream ids.
        configJSON?.let {
            val config = JSONObject(it)
            streamSuffix = config.optString("streamSuffix")
            if (config.optBoolean("enableANS", false)) {//按配置开启噪声抑制，默认关闭
                engine.enableANS(true)
                engine.enableTransientANS(true)
            }
            if ("voiceRoom" == streamSuffix) {
                // Sound-level callbacks, which arrive every 2000 ms, are turned on only for the
                // "voiceRoom" suffix. exitRoom stops them.
                engine.startSoundLevelMonitor(2000)
            }
        }
    }

    override fun exitRoom() {
        // Does nothing when not in a room. Otherwise it resets the room, suffix and stream list,
        // and undoes the noise suppression and sound-level monitor that enterRoom may have
        // started.
        roomId?.let {
            engine.logoutRoom(it)
            streamList.clear()
            this.roomId = null
            this.streamSuffix = null
            engine.enableANS(false)
            engine.enableTransientANS(false)
            engine.stopSoundLevelMonitor()
        }
    }

    /**
     * 静音扬声器
     */
    override fun mute(mute: Boolean) {
        engine.muteSpeaker(mute)
    }

    /**
     * 静音指定流
     */
    override fun muteStreamId(mute: Boolean, roomId: String, streamId: String) {
        // The stream is identified by its wrapped id, so the suffix currently set must match the
        // one used when the stream was played.
        engine.mutePlayStreamAudio(getZegoStreamId(roomId, streamId), mute)
        engine.mutePlayStreamVideo(getZegoStreamId(roomId, streamId), mute)
    }

    /**
     * 关闭麦克风
     */
    override fun micOff(off: Boolean) {
        engine.muteMicrophone(off)
    }


    override fun switchCamera() {
        // Only the local flag is toggled. It is assumed to match the engine's current camera.
        isFrontCamera = !isFrontCamera
        engine.useFrontCamera(isFrontCamera)
    }

    override fun switchVideoMirrorMode() {
        isMirrorMode = !isMirrorMode
        // Toggles between mirroring both preview and stream and mirroring neither.
        engine.setVideoMirrorMode(if (isMirrorMode) ZegoVideoMirrorMode.BOTH_MIRROR else ZegoVideoMirrorMode.NO_MIRROR)
    }

    override fun startPreview(streamView: LiveStreamView?, enableCustomVideoProcessing: Boolean, enableFaceDetection: Boolean) {
        // Preview always starts on the front camera. switchCamera is used only when the flag shows
        // the back camera.
        if (!isFrontCamera) {
            switchCamera()
        }
        videoFilterByProcess2.setBeautificationOn(enableCustomVideoProcessing)
        // A missing camera permission is only reported to the crash reporter. The preview call
        // below still runs.
        if (!PermissionUtil.hasPermissions(Manifest.permission.CAMERA)) {
            CrashReport.postCatchedException(NoCameraPermissionException())
        }
        // With a null view, the preview starts with a null canvas.
        engine.startPreview(streamView?.let {
            ZegoCanvas(it.zegoStreamView).apply {
                viewMode = ZegoViewMode.ASPECT_FILL
            }
        })

        engine.setCameraExposureCompensation(PreviewParamsHelper.light)
        videoPreviewing = true
        // Face detection starts only after videoPreviewing is true, because startFaceDetection
        // checks that flag.
        if (enableFaceDetection) startFaceDetection()
    }

    override fun stopPreview() {
        // The flag is cleared before the thread is woken, so the woken face-detection loop sees
        // false and exits.
        videoPreviewing = false
        stopFaceDetection()
        engine.setCustomVideoCaptureHandler(null)
        engine.stopPreview()
    }

    override fun startPublishStream(streamId: String, onlyAudio: Boolean, directToCDN: Boolean, cdnUrl: String?) {
        engine.mutePublishStreamVideo(onlyAudio)
        // Direct-to-CDN publishing is enabled only when a URL is given. Otherwise it is turned
        // off, so an earlier CDN address is not used by later publishes.
        if(directToCDN && cdnUrl != null) engine.enablePublishDirectToCDN(directToCDN, ZegoCDNConfig().apply { url = cdnUrl })
        else engine.enablePublishDirectToCDN(false, ZegoCDNConfig())
        // With no current room, the id is built from an empty room. For example, streamId "s9"
        // gives "@@s9@", which still unwraps to "s9".
        engine.startPublishingStream(getZegoStreamId(roomId ?: "", streamId))
    }

    override fun stopPublishStream() {
        engine.stopPublishingStream()
    }

    override fun startPlayingStream(roomId: String, streamId: String, streamView: LiveStreamView?, fromCDN: Boolean, cdnUrl: String?) {
        engine.startPlayingStream(getZegoStreamId(roomId, streamId), streamView?.let {
            ZegoCanvas(it.zegoStreamView).apply {
                viewMode = ZegoViewMode.ASPECT_FILL
            }
        }, ZegoPlayerConfig(). apply {
            // With fromCDN, the stream is played only from the CDN. A cdnUrl sets the CDN address
            // whether or not fromCDN is true.
            resourceMode = if (fromCDN) ZegoStreamResourceMode.ONLY_CDN else ZegoStreamResourceMode.DEFAULT
            if(cdnUrl != null) cdnConfig = ZegoCDNConfig().apply { url = cdnUrl }
        })
    }

    override fun stopPlayingStream(roomId: String, streamId: String) {
        engine.stopPlayingStream(getZegoStreamId(roomId, streamId))
    }

    override fun mutePublishingStream(type: String, mute: Boolean) {
        // Any type other than "all", "audio" or "video" changes nothing.
        when (type) {
            "all" -> {
                engine.mutePublishStreamAudio(mute)
                engine.mutePublishStreamVideo(mute)
            }
            "audio" -> {
                engine.mutePublishStreamAudio(mute)
            }
            "video" -> {
                engine.mutePublishStreamVideo(mute)
            }
        }
    }

    fun setCameraExposureCompensation(value: Float) {
        engine.setCameraExposureCompensation(value)
    }

    //region event handler related
    override fun registerEventHandler(receiver: ILiveSDKManager.EventHandler) {
        synchronized(eventHandlersLock) {
            iLiveSDKManagerEventHandlers.add(receiver)
        }
    }

    override fun unRegisterEventHandler(receiver: ILiveSDKManager.EventHandler) {
        synchronized(eventHandlersLock) {
            iLiveSDKManagerEventHandlers.remove(receiver)
        }
    }
    //endregion

    override fun apply3A(): ILiveSDKManager {
        engine.enableAEC(true)
        engine.enableAGC(true)
        engine.enableANS(true)
        return this
    }

    override fun setFaceDetectionFrequency(timeMs: Long) {
        // Values under 1000 ms are ignored. For example, 500 leaves the previous interval
        // unchanged.
        if (timeMs >= 1_000) faceDetectionFrequency = timeMs
    }

    // 格式：@roomId@streamId[@streamSuffix]@
    private fun getZegoStreamId(roomId: String, streamId: String): String {
        // Example: roomId "r1", streamId "s9" and suffix "voiceRoom" give "@r1@s9@voiceRoom@".
        // With a null or empty suffix the result is "@r1@s9@".
        return "@$roomId@$streamId${if (!streamSuffix.isNullOrEmpty()) "@$streamSuffix" else ""}@"
    }

    private fun getOriginalStreamId(zegoStreamId: String): String? {
        // Splitting "@r1@s9@voiceRoom@" gives ["", "r1", "s9", "voiceRoom", ""]. Index 2 is the
        // original stream id whether or not a suffix is present.
        val args = zegoStreamId.split("@")
        if (args.size < 3) return null
        return args[2]
    }

    private fun startFaceDetection() {
        // A second call while the thread exists, or while not previewing, does nothing.
        if (faceDetectionThread == null && videoPreviewing) {
            faceDetectionThread = Thread {
                while (videoPreviewing) {
                    // Polls the filter's face count, reports it to every handler, then sleeps on
                    // faceDetectionLock for up to faceDetectionFrequency ms or until it is
                    // notified.
                    val faceCount = videoFilterByProcess2.faceCount
                    synchronized(eventHandlersLock) {
                        iLiveSDKManagerEventHandlers.forEach {
                            it.onFaceDetectionResult(faceCount)
                        }
                    }
                    synchronized(faceDetectionLock) {
                        faceDetectionLock.wait(faceDetectionFrequency)
                    }
                }
            }.apply {
                start()
            }
        }
    }

    private fun stopFaceDetection() {
        faceDetectionThread?.apply {
            // Clearing the reference lets a later startPreview create a new thread. notifyAll cuts
            // short the current wait, so the loop re-checks videoPreviewing immediately.
            faceDetectionThread = null
            synchronized(faceDetectionLock) {
                faceDetectionLock.notifyAll()
            }
        }
    }

}
