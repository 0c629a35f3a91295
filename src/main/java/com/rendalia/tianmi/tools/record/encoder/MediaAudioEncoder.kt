package com.rendalia.tianmi.tools.record.encoder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaRecorder
import java.io.IOException
import java.nio.ByteBuffer

/**
 * AAC encoder of the microphone: a thread reads the microphone while recording and feeds the
 * codec.
 */
class MediaAudioEncoder(muxer: MediaMuxerWrapper?, listener: MediaEncoderListener) : MediaEncoder(muxer, listener) {

    private companion object {
        const val MIME_TYPE = "audio/mp4a-latm"
        const val SAMPLE_RATE = 44100
        const val BIT_RATE = 64000
        const val SAMPLES_PER_FRAME = 1024
    }

    private var audioThread: Thread? = null

    @Throws(IOException::class)
    override fun prepare() {
        isEOS = false
        val format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1).apply {
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO)
            setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
            setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
        }
        val codec = MediaCodec.createEncoderByType(MIME_TYPE)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        mediaCodec = codec
        listener.onPrepared(this)
    }

    override fun startRecording() {
        super.startRecording()
        if (audioThread == null) {
            audioThread = Thread({ capture() }, "MediaAudioEncoder").also { it.start() }
        }
    }

    override fun release() {
        audioThread = null
        super.release()
    }

    @SuppressLint("MissingPermission")
    private fun capture() {
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val bufferSize = maxOf(minBuffer, SAMPLES_PER_FRAME * 2 * 4)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (e: Exception) {
            return
        }
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            return
        }
        try {
            val buffer = ByteBuffer.allocateDirect(SAMPLES_PER_FRAME * 2)
            record.startRecording()
            while (isCapturing && !requestStop && !isEOS) {
                buffer.clear()
                val read = record.read(buffer, SAMPLES_PER_FRAME * 2)
                if (read > 0) {
                    buffer.position(read)
                    buffer.flip()
                    encode(buffer, read, presentationTimeUs())
                    frameAvailableSoon()
                }
            }
            frameAvailableSoon()
        } finally {
            runCatching { record.stop() }
            record.release()
        }
    }
}
