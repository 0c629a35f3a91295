// Stand-in for the Zego Express SDK engine (video/voice engine; not served by the registry).
// A plain stand-in that lets the app run: it captures, sends and draws nothing, but it records the
// room, the streams and the settings it is given, and calls the event handler back on the main
// thread as a real engine does for the app's own actions (room login/switch/logout, publishing and
// playing streams, the sound level monitor, the custom video process handler around a preview).
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class ZegoExpressEngine {

    private static ZegoEngineConfig engineConfig;
    private static ZegoExpressEngine engine;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final long appID;
    private final String appSign;
    private final boolean isTestEnv;
    private final ZegoScenario scenario;
    private final Application application;
    private IZegoEventHandler eventHandler;

    private String roomID;
    private ZegoUser user;
    private String publishingStreamID;
    private ZegoCDNConfig publishCDNConfig;
    private final Map<String, ZegoPlayerConfig> playingStreams = new LinkedHashMap<>();
    private final Map<String, ZegoCanvas> playingCanvases = new HashMap<>();
    private final Set<String> audioMutedStreams = new LinkedHashSet<>();
    private final Set<String> videoMutedStreams = new LinkedHashSet<>();

    private ZegoCanvas previewCanvas;
    private boolean previewing;
    private ZegoVideoConfig videoConfig;
    private ZegoVideoMirrorMode mirrorMode = ZegoVideoMirrorMode.NO_MIRROR;
    private boolean frontCamera = true;
    private float exposureCompensation;
    private boolean customVideoProcessing;
    private ZegoCustomVideoProcessConfig customVideoProcessConfig;
    private IZegoCustomVideoProcessHandler customVideoProcessHandler;
    private IZegoCustomVideoCaptureHandler customVideoCaptureHandler;

    private boolean hardwareDecoder;
    private boolean hardwareEncoder;
    private boolean debugAssistant;
    private boolean aec;
    private boolean headphoneAEC;
    private ZegoAECMode aecMode;
    private boolean agc;
    private boolean ans;
    private boolean transientANS;
    private boolean speakerMuted;
    private boolean microphoneMuted;
    private boolean publishAudioMuted;
    private boolean publishVideoMuted;

    private int soundLevelInterval;
    private final Runnable soundLevelTask = new Runnable() {
        @Override
        public void run() {
            // Nothing is captured or received, so every level is silence.
            IZegoEventHandler handler = eventHandler;
            if (handler != null) {
                handler.onCapturedSoundLevelUpdate(0f);
                HashMap<String, Float> levels = new HashMap<>();
                for (String streamID : playingStreams.keySet()) {
                    levels.put(streamID, 0f);
                }
                handler.onRemoteSoundLevelUpdate(levels);
            }
            mainHandler.postDelayed(this, soundLevelInterval);
        }
    };

    private ZegoExpressEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                              Application application, IZegoEventHandler eventHandler) {
        this.appID = appID;
        this.appSign = appSign;
        this.isTestEnv = isTestEnv;
        this.scenario = scenario;
        this.application = application;
        this.eventHandler = eventHandler;
    }

    /** Must be called before createEngine to take effect. */
    public static void setEngineConfig(ZegoEngineConfig config) {
        engineConfig = config;
    }

    /** One engine per process: a second call returns the existing engine. */
    public static synchronized ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv,
                                                              ZegoScenario scenario, Application application,
                                                              IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(appID, appSign, isTestEnv, scenario, application, eventHandler);
        }
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    private interface Event {
        void send(IZegoEventHandler handler);
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler handler = eventHandler;
                if (handler != null) {
                    event.send(handler);
                }
            }
        });
    }

    //region room
    public void loginRoom(final String roomID, ZegoUser user) {
        this.roomID = roomID;
        this.user = user;
        post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
    }

    /** Leaves fromRoomID (stopping its streams) and enters toRoomID as the same user. */
    public void switchRoom(String fromRoomID, String toRoomID) {
        leaveRoom(fromRoomID);
        loginRoom(toRoomID, user);
    }

    public void logoutRoom(String roomID) {
        leaveRoom(roomID);
    }

    private void leaveRoom(final String roomID) {
        if (roomID == null || !roomID.equals(this.roomID)) {
            return;
        }
        stopPublishingStream();
        for (String streamID : new ArrayList<>(playingStreams.keySet())) {
            stopPlayingStream(streamID);
        }
        this.roomID = null;
        post(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
    }
    //endregion

    //region publishing
    public void startPublishingStream(final String streamID) {
        publishingStreamID = streamID;
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
    }

    public void stopPublishingStream() {
        final String streamID = publishingStreamID;
        if (streamID == null) {
            return;
        }
        publishingStreamID = null;
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
    }

    public void enablePublishDirectToCDN(boolean enable, ZegoCDNConfig config) {
        publishCDNConfig = enable ? config : null;
    }

    public void mutePublishStreamAudio(boolean mute) {
        publishAudioMuted = mute;
    }

    public void mutePublishStreamVideo(boolean mute) {
        publishVideoMuted = mute;
    }
    //endregion

    //region playing
    public void startPlayingStream(final String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        boolean started = !playingStreams.containsKey(streamID);
        playingStreams.put(streamID, config);
        playingCanvases.put(streamID, canvas);
        if (started) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject()));
        }
    }

    public void stopPlayingStream(final String streamID) {
        playingCanvases.remove(streamID);
        if (playingStreams.containsKey(streamID)) {
            playingStreams.remove(streamID);
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
        }
    }

    public void mutePlayStreamAudio(String streamID, boolean mute) {
        if (mute) audioMutedStreams.add(streamID); else audioMutedStreams.remove(streamID);
    }

    public void mutePlayStreamVideo(String streamID, boolean mute) {
        if (mute) videoMutedStreams.add(streamID); else videoMutedStreams.remove(streamID);
    }
    //endregion

    //region preview and video
    public void startPreview(ZegoCanvas canvas) {
        previewCanvas = canvas;
        if (!previewing) {
            previewing = true;
            final IZegoCustomVideoProcessHandler handler = customVideoProcessing ? customVideoProcessHandler : null;
            if (handler != null) {
                mainHandler.post(() -> handler.onStart(ZegoPublishChannel.MAIN));
            }
        }
    }

    public void stopPreview() {
        previewCanvas = null;
        if (previewing) {
            previewing = false;
            final IZegoCustomVideoProcessHandler handler = customVideoProcessing ? customVideoProcessHandler : null;
            if (handler != null) {
                mainHandler.post(() -> handler.onStop(ZegoPublishChannel.MAIN));
            }
        }
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        mirrorMode = mode;
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void setCameraExposureCompensation(float value) {
        exposureCompensation = value;
    }

    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        customVideoProcessing = enable;
        customVideoProcessConfig = config;
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        customVideoProcessHandler = handler;
    }

    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        customVideoCaptureHandler = handler;
    }

    /** Nothing is encoded or sent: the processed frame is dropped. */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
    }

    public void enableHardwareDecoder(boolean enable) {
        hardwareDecoder = enable;
    }

    public void enableHardwareEncoder(boolean enable) {
        hardwareEncoder = enable;
    }

    public void enableDebugAssistant(boolean enable) {
        debugAssistant = enable;
    }
    //endregion

    //region audio
    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void enableAEC(boolean enable) {
        aec = enable;
    }

    public void enableHeadphoneAEC(boolean enable) {
        headphoneAEC = enable;
    }

    public void setAECMode(ZegoAECMode mode) {
        aecMode = mode;
    }

    public void enableAGC(boolean enable) {
        agc = enable;
    }

    public void enableANS(boolean enable) {
        ans = enable;
    }

    public void enableTransientANS(boolean enable) {
        transientANS = enable;
    }

    /**
     * A new call cancels the running monitor before rescheduling. Each tick reports 0 for the
     * captured level and for every stream then in playingStreams.
     */
    public void startSoundLevelMonitor(int millisecond) {
        mainHandler.removeCallbacks(soundLevelTask);
        soundLevelInterval = millisecond;
        mainHandler.postDelayed(soundLevelTask, millisecond);
    }

    public void stopSoundLevelMonitor() {
        mainHandler.removeCallbacks(soundLevelTask);
    }
    //endregion
}
