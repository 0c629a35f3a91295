/*
 * Declares what callers use from an audio/video engine and the events it reports back. A caller
 * enters a room, may start the local preview and publish its own stream, plays other members'
 * streams by id, and exits. Listeners are added and removed in pairs through registerEventHandler
 * and unRegisterEventHandler. The two short overloads fill in the CDN arguments, so an implementer
 * writes only the full forms.
 */
package com.rendalia.tianmi.main.live

import com.rendalia.tianmi.main.live.widget.LiveStreamView

/**
 * What the live rooms, the 1v1 calls and the voice rooms need from the audio/video engine: rooms,
 * the local preview, publishing and playing streams, and the engine's events.
 */
interface ILiveSDKManager {

    /**
     * Engine events; every method has an empty default, so a listener overrides only what it
     * needs. Calls come from the engine's threads.
     */
    interface EventHandler {

        enum class EnterRoomState {
            ENTERING, ENTERED, EXITED
        }

        fun onEnterRoomStateChanged(state: EnterRoomState) {}

        fun onPlayerRenderFirstVideoFrame(streamId: String) {}

        /** The ids of the streams now in the room. */
        fun onStreamListUpdate(streamList: List<String>) {}

        /** Sound levels keyed by member id (the local user under its own id). */
        fun onCapturedSoundLevelUpdate(soundLevels: Map<String, Float>) {}

        /** Faces seen in the local preview, while face detection runs. */
        fun onFaceDetectionResult(count: Int) {}
    }

    fun enterRoom(roomId: String, isAuthor: Boolean, configJSON: String?)

    fun exitRoom()

    /** Mutes every played stream. */
    fun mute(mute: Boolean)

    fun muteStreamId(mute: Boolean, roomId: String, streamId: String)

    /** Turns the local microphone off. */
    fun micOff(off: Boolean)

    fun switchCamera()

    fun switchVideoMirrorMode()

    /**
     * Unless the caller says otherwise, custom video processing is on and face detection is off.
     * Face counts arrive through onFaceDetectionResult.
     */
    fun startPreview(streamView: LiveStreamView?, enableCustomVideoProcessing: Boolean = true, enableFaceDetection: Boolean = false)

    fun stopPreview()

    fun startPublishStream(streamId: String, onlyAudio: Boolean, directToCDN: Boolean, cdnUrl: String?)

    /** Publishes inside the room, not to a CDN; videoFlag false publishes the sound only. */
    fun startPublishStream(streamId: String, videoFlag: Boolean) =
        startPublishStream(streamId, !videoFlag, false, null)

    fun stopPublishStream()

    fun startPlayingStream(roomId: String, streamId: String, streamView: LiveStreamView?, fromCDN: Boolean, cdnUrl: String?)

    /** Plays a stream of the room without a view and not from a CDN, e.g. a voice seat. */
    fun startPlayingStream(roomId: String, streamId: String) =
        startPlayingStream(roomId, streamId, null, false, null)

    fun stopPlayingStream(roomId: String, streamId: String)

    /** type "audio" or "video". */
    fun mutePublishingStream(type: String, mute: Boolean)

    fun registerEventHandler(receiver: EventHandler)

    fun unRegisterEventHandler(receiver: EventHandler)

    fun setFaceDetectionFrequency(timeMs: Long)

    /**
     * Turns on echo cancellation, gain control and noise suppression for calls; returns this.
     */
    fun apply3A(): ILiveSDKManager
}
