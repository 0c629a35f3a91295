/*
 * Logs each SDK event this class overrides and then passes the same arguments, unchanged, to the
 * wrapped handler `real`. Each override follows the same two steps: build a one-line summary, send
 * it through `print` to `Util.log`, then call the matching method on `real`. Logging happens
 * before forwarding, so a line is written even if `real` later throws. Events this class does not
 * override fall to the base `IZegoEventHandler` behaviour and are not forwarded to `real` by this
 * class.
 */
package com.rendalia.tianmi.sdk.zego

import com.rendalia.tianmi.tools.Util

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoAudioRoute
import im.zego.zegoexpress.constants.ZegoEngineState
import im.zego.zegoexpress.constants.ZegoNetworkMode
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality
import im.zego.zegoexpress.entity.ZegoPerformanceStatus
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo
import im.zego.zegoexpress.entity.ZegoUser

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * Meant to be registered with the engine in place of `real`. Every callback the app needs must be
 * overridden here, or `real` never receives it. The class keeps no state beyond `real`, so one
 * instance only adds logging in front of one handler.
 */
class ZegoEventPrinter(private val real: IZegoEventHandler) : IZegoEventHandler() {

    /**
     * Adds the fixed "IZegoEventHandler " prefix so every line from this class shares one
     * searchable tag. The name shadows Kotlin's top-level `print` inside this class, so calls here
     * go to the log and not to standard output.
     */
    private fun print(info: String) {
        Util.log("IZegoEventHandler $info")
    }

    override fun onDebugError(errorCode: Int, funcName: String?, info: String?) {
        print("onDebugError $errorCode funcName $funcName info $info")
        real.onDebugError(errorCode, funcName, info)
    }

    override fun onEngineStateUpdate(state: ZegoEngineState?) {
        // The state is logged in its `value()` form, not its name. A null state prints as "null"
        // through the safe call, and `real` still receives the null.
        print("onEngineStateUpdate ${state?.value()}")
        real.onEngineStateUpdate(state)
    }

    override fun onRoomStateUpdate(roomID: String?, state: ZegoRoomState?, errorCode: Int, extendedData: JSONObject?) {
        // `extendedData` is logged through the JSONObject's own string form, so the full JSON
        // payload ends up in the log line.
        print("onRoomStateUpdate $roomID state ${state?.value()} errorCode $errorCode extendedData $extendedData")
        real.onRoomStateUpdate(roomID, state, errorCode, extendedData)
    }

    override fun onRoomUserUpdate(roomID: String?, updateType: ZegoUpdateType?, userList: ArrayList<ZegoUser>?) {
        // Only the user count is logged, not the users. A null list logs "size null", which tells
        // it apart from an empty list that logs "size 0".
        print("onRoomUserUpdate $roomID updateType ${updateType?.value()} userList size ${userList?.size}")
        real.onRoomUserUpdate(roomID, updateType, userList)
    }

    override fun onRoomOnlineUserCountUpdate(roomID: String?, count: Int) {
        print("onRoomOnlineUserCountUpdate $roomID count $count")
        real.onRoomOnlineUserCountUpdate(roomID, count)
    }

    override fun onRoomStateChanged(roomID: String?, reason: ZegoRoomStateChangedReason?, errorCode: Int, extendedData: JSONObject?) {
        // Unlike `onRoomStateUpdate`, the reason is logged with the enum's default string rather
        // than `value()`. The line also ends with a trailing space.
        print("onRoomStateChanged $roomID reason $reason errorCode $errorCode extendedData $extendedData ")
        real.onRoomStateChanged(roomID, reason, errorCode, extendedData)
    }

    override fun onRoomStreamUpdate(roomID: String?, updateType: ZegoUpdateType?, streamList: ArrayList<ZegoStream>?, extendedData: JSONObject?) {
        // Besides the size, the stream IDs are joined with the default ", " separator. For
        // example, streams "a" and "b" log "streamListContent a, b". A null element prints "null"
        // through `it?.streamID.toString()`. A null list prints "null" for both the size and the
        // content.
        print("onRoomStreamUpdate $roomID updateType $updateType streamList size ${streamList?.size}  streamListContent ${streamList?.joinToString { it?.streamID.toString() }}")
        real.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
    }

    override fun onRoomStreamExtraInfoUpdate(roomID: String?, streamList: ArrayList<ZegoStream>?) {
        print("onRoomStreamExtraInfoUpdate $roomID streamList size ${streamList?.size}")
        real.onRoomStreamExtraInfoUpdate(roomID, streamList)
    }

    override fun onRoomExtraInfoUpdate(roomID: String?, roomExtraInfoList: ArrayList<ZegoRoomExtraInfo>?) {
        print("onRoomExtraInfoUpdate $roomID roomExtraInfoList size ${roomExtraInfoList?.size}")
        real.onRoomExtraInfoUpdate(roomID, roomExtraInfoList)
    }

    override fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
        // This uses the same `value()` format as the room state, so publisher and room states can
        // be compared in logs by their codes.
        print("onPublisherStateUpdate $streamID state ${state?.value()} errorCode $errorCode extendedData $extendedData")
        real.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
    }

    override fun onPublisherQualityUpdate(streamID: String?, quality: ZegoPublishStreamQuality?) {
        // The quality object is logged through its own `toString`, so the detail here depends on
        // that class, not on this one.
        print("onPublisherQualityUpdate $streamID quality $quality")
        real.onPublisherQualityUpdate(streamID, quality)
    }

    override fun onPublisherCapturedAudioFirstFrame() {
        print("onPublisherCapturedAudioFirstFrame")
        real.onPublisherCapturedAudioFirstFrame()
    }

    override fun onPublisherCapturedVideoFirstFrame(channel: ZegoPublishChannel?) {
        print("onPublisherCapturedVideoFirstFrame channel $channel")
        real.onPublisherCapturedVideoFirstFrame(channel)
    }

    override fun onPublisherVideoSizeChanged(width: Int, height: Int, channel: ZegoPublishChannel?) {
        // The channel is logged by enum `name`, while `onPublisherCapturedVideoFirstFrame` above
        // logs it through its default string.
        print("onPublisherVideoSizeChanged width $width height $height channel ${channel?.name}")
        real.onPublisherVideoSizeChanged(width, height, channel)
    }

    override fun onPublisherRelayCDNStateUpdate(streamID: String?, infoList: ArrayList<ZegoStreamRelayCDNInfo>?) {
        print("onPublisherRelayCDNStateUpdate streamID $streamID infoList size ${infoList?.size}")
        real.onPublisherRelayCDNStateUpdate(streamID, infoList)
    }

    override fun onPlayerStateUpdate(streamID: String?, state: ZegoPlayerState?, errorCode: Int, extendedData: JSONObject?) {
        // Player state is logged by `name`, unlike the publisher and room states, which use
        // `value()`. Searches in the logs must allow for both forms.
        print("onPlayerStateUpdate streamID $streamID state ${state?.name} errorCode $errorCode extendedData $extendedData")
        real.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
    }

    override fun onPlayerQualityUpdate(streamID: String?, quality: ZegoPlayStreamQuality?) {
        print("onPlayerQualityUpdate streamID $streamID quality $quality")
        real.onPlayerQualityUpdate(streamID, quality)
    }

    override fun onPlayerMediaEvent(streamID: String?, event: ZegoPlayerMediaEvent?) {
        print("onPlayerMediaEvent streamID $streamID event $event")
        real.onPlayerMediaEvent(streamID, event)
    }

    override fun onPlayerRecvAudioFirstFrame(streamID: String?) {
        print("onPlayerRecvAudioFirstFrame streamID $streamID")
        real.onPlayerRecvAudioFirstFrame(streamID)
    }

    override fun onPlayerRecvVideoFirstFrame(streamID: String?) {
        print("onPlayerRecvVideoFirstFrame streamID $streamID")
        real.onPlayerRecvVideoFirstFrame(streamID)
    }

    override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
        print("onPlayerRenderVideoFirstFrame streamID $streamID")
        real.onPlayerRenderVideoFirstFrame(streamID)
    }

    override fun onPlayerVideoSizeChanged(streamID: String?, width: Int, height: Int) {
        print("onPlayerVideoSizeChanged streamID $streamID width $width height $height")
        real.onPlayerVideoSizeChanged(streamID, width, height)
    }

    /**
     * The SEI payload bytes are left out of the log. Only the stream ID is recorded, and `data` is
     * passed on untouched.
     */
    override fun onPlayerRecvSEI(streamID: String?, data: ByteArray?) {
        print("onPlayerRecvSEI streamID $streamID")
        real.onPlayerRecvSEI(streamID, data)
    }

    override fun onMixerRelayCDNStateUpdate(taskID: String?, infoList: ArrayList<ZegoStreamRelayCDNInfo>?) {
        print("onMixerRelayCDNStateUpdate taskID $taskID infoList size ${infoList?.size}")
        real.onMixerRelayCDNStateUpdate(taskID, infoList)
    }

    override fun onMixerSoundLevelUpdate(soundLevels: HashMap<Int, Float>?) {
        // The whole map is logged through HashMap's string form. For example, one entry with key 1
        // and level 0.5 logs "{1=0.5}", so this line grows with the number of entries.
        print("onMixerSoundLevelUpdate soundLevels $soundLevels")
        real.onMixerSoundLevelUpdate(soundLevels)
    }

    override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
        print("onCapturedSoundLevelUpdate soundLevel $soundLevel")
        real.onCapturedSoundLevelUpdate(soundLevel)
    }

    override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
        print("onRemoteSoundLevelUpdate soundLevels $soundLevels")
        real.onRemoteSoundLevelUpdate(soundLevels)
    }

    override fun onCapturedAudioSpectrumUpdate(audioSpectrum: FloatArray?) {
        // The spectrum array is not logged, only the event name. This keeps these callbacks to a
        // fixed-length line whatever the array size.
        print("onCapturedAudioSpectrumUpdate")
        real.onCapturedAudioSpectrumUpdate(audioSpectrum)
    }

    override fun onRemoteAudioSpectrumUpdate(audioSpectrums: HashMap<String, FloatArray>?) {
        // The per-stream spectrum map is likewise left out of the log, unlike the sound-level
        // maps, which are printed in full.
        print("onRemoteAudioSpectrumUpdate")
        real.onRemoteAudioSpectrumUpdate(audioSpectrums)
    }

    override fun onRemoteCameraStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
        print("onRemoteCameraStateUpdate streamID $streamID state ${state?.name}")
        real.onRemoteCameraStateUpdate(streamID, state)
    }

    override fun onRemoteMicStateUpdate(streamID: String?, state: ZegoRemoteDeviceState?) {
        print("onRemoteMicStateUpdate streamID $streamID state ${state?.name}")
        real.onRemoteMicStateUpdate(streamID, state)
    }

    override fun onAudioRouteChange(audioRoute: ZegoAudioRoute?) {
        print("onAudioRouteChange audioRoute ${audioRoute?.name}")
        real.onAudioRouteChange(audioRoute)
    }

    override fun onIMRecvBroadcastMessage(roomID: String?, messageList: ArrayList<ZegoBroadcastMessageInfo>?) {
        print("onIMRecvBroadcastMessage roomID $roomID messageList size ${messageList?.size}")
        real.onIMRecvBroadcastMessage(roomID, messageList)
    }

    override fun onIMRecvBarrageMessage(roomID: String?, messageList: ArrayList<ZegoBarrageMessageInfo>?) {
        print("onIMRecvBarrageMessage roomID $roomID messageList size ${messageList?.size}")
        real.onIMRecvBarrageMessage(roomID, messageList)
    }

    override fun onIMRecvCustomCommand(roomID: String?, fromUser: ZegoUser?, command: String?) {
        // Both the user's ID and name are logged, separated by a space. A null `fromUser` logs
        // "null null". The command text is logged in full.
        print("onIMRecvCustomCommand roomID $roomID fromUser ${fromUser?.userID} ${fromUser?.userName} command $command")
        real.onIMRecvCustomCommand(roomID, fromUser, command)
    }

    override fun onPerformanceStatusUpdate(status: ZegoPerformanceStatus?) {
        print("onPerformanceStatusUpdate status $status")
        real.onPerformanceStatusUpdate(status)
    }

    override fun onNetworkModeChanged(mode: ZegoNetworkMode?) {
        print("onNetworkModeChanged mode ${mode?.name}")
        real.onNetworkModeChanged(mode)
    }

    override fun onNetworkSpeedTestError(errorCode: Int, type: ZegoNetworkSpeedTestType?) {
        // The error code is logged next to the test type `name`, so an error can be matched to the
        // quality updates of the same type below.
        print("onNetworkSpeedTestError errorCode $errorCode type ${type?.name}")
        real.onNetworkSpeedTestError(errorCode, type)
    }

    override fun onNetworkSpeedTestQualityUpdate(quality: ZegoNetworkSpeedTestQuality?, type: ZegoNetworkSpeedTestType?) {
        // The quality is logged through its own `toString`, and the type by `name`. Both arguments
        // then go to `real` in the same order.
        print("onNetworkSpeedTestQualityUpdate quality $quality type ${type?.name}")
        real.onNetworkSpeedTestQualityUpdate(quality, type)
    }
}
