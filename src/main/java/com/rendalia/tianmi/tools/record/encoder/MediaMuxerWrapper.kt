package com.rendalia.tianmi.tools.record.encoder

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Writes the tracks of a video and an audio encoder into one MP4 file at path. The file is
 * started once every encoder has added its track, and closed once every encoder has stopped.
 */
class MediaMuxerWrapper(path: String) {

    private val muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private var videoEncoder: MediaEncoder? = null
    private var audioEncoder: MediaEncoder? = null
    private var encoderCount = 0
    private var startedCount = 0

    @get:Synchronized
    var isStarted = false
        private set

    @Throws(IOException::class)
    fun prepare() {
        videoEncoder?.prepare()
        audioEncoder?.prepare()
    }

    fun startRecording() {
        videoEncoder?.startRecording()
        audioEncoder?.startRecording()
    }

    fun stopRecording() {
        videoEncoder?.stopRecording()
        videoEncoder = null
        audioEncoder?.stopRecording()
        audioEncoder = null
    }

    internal fun addEncoder(encoder: MediaEncoder) {
        when (encoder) {
            is MediaVideoEncoder -> {
                require(videoEncoder == null) { "video encoder already added" }
                videoEncoder = encoder
            }
            is MediaAudioEncoder -> {
                require(audioEncoder == null) { "audio encoder already added" }
                audioEncoder = encoder
            }
            else -> throw IllegalArgumentException("unsupported encoder")
        }
        encoderCount = (if (videoEncoder != null) 1 else 0) + (if (audioEncoder != null) 1 else 0)
    }

    /**
     * True once all encoders have called start, when the file has begun.
     */
    @Synchronized
    internal fun start(): Boolean {
        startedCount++
        if (encoderCount > 0 && startedCount == encoderCount) {
            muxer.start()
            isStarted = true
            (this as Object).notifyAll()
        }
        return isStarted
    }

    @Synchronized
    internal fun stop() {
        startedCount--
        if (encoderCount > 0 && startedCount <= 0 && isStarted) {
            runCatching { muxer.stop() }
            runCatching { muxer.release() }
            isStarted = false
        }
    }

    @Synchronized
    internal fun addTrack(format: MediaFormat): Int {
        check(!isStarted) { "muxer already started" }
        return muxer.addTrack(format)
    }

    @Synchronized
    internal fun writeSampleData(trackIndex: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        if (startedCount > 0 && isStarted) {
            muxer.writeSampleData(trackIndex, buffer, info)
        }
    }
}
