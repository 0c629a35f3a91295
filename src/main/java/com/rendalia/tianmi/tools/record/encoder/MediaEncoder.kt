package com.rendalia.tianmi.tools.record.encoder

import android.media.MediaCodec
import java.io.IOException
import java.nio.ByteBuffer

/**
 * An encoder feeding one track of a MediaMuxerWrapper: subclasses set up mediaCodec in prepare;
 * a thread of its own drains the codec into the muxer whenever frameAvailableSoon is called,
 * until the end of stream.
 */
abstract class MediaEncoder(muxer: MediaMuxerWrapper?, protected val listener: MediaEncoderListener) : Runnable {

    interface MediaEncoderListener {
        fun onPrepared(encoder: MediaEncoder)

        fun onStopped(encoder: MediaEncoder)
    }

    protected companion object {
        const val TIMEOUT_USEC = 10000L
    }

    private val lock = Object()
    private val weakMuxer = java.lang.ref.WeakReference(muxer)

    @Volatile
    protected var isCapturing = false
    private var requestDrain = 0
    @Volatile
    protected var requestStop = false
    protected var isEOS = false
    private var muxerStarted = false
    private var trackIndex = -1
    protected var mediaCodec: MediaCodec? = null
    private val bufferInfo = MediaCodec.BufferInfo()
    private var prevOutputPTSUs = 0L

    init {
        requireNotNull(muxer) { "muxer is null" }.addEncoder(this)
        synchronized(lock) {
            Thread(this, javaClass.simpleName).start()
            runCatching { lock.wait() }
        }
    }

    /**
     * Tells the drain thread that encoded data is (about to be) ready.
     */
    open fun frameAvailableSoon(): Boolean {
        synchronized(lock) {
            if (!isCapturing || requestStop) return false
            requestDrain++
            lock.notifyAll()
        }
        return true
    }

    override fun run() {
        synchronized(lock) {
            requestStop = false
            requestDrain = 0
            lock.notify()
        }
        while (true) {
            val localStop: Boolean
            val localDrain: Boolean
            synchronized(lock) {
                localStop = requestStop
                localDrain = requestDrain > 0
                if (localDrain) requestDrain--
            }
            if (localStop) {
                drain()
                signalEndOfInputStream()
                drain()
                release()
                break
            }
            if (localDrain) {
                drain()
            } else {
                synchronized(lock) {
                    runCatching { lock.wait() }
                }
            }
        }
        synchronized(lock) {
            requestStop = true
            isCapturing = false
        }
    }

    @Throws(IOException::class)
    internal abstract fun prepare()

    internal open fun startRecording() {
        synchronized(lock) {
            isCapturing = true
            requestStop = false
            lock.notifyAll()
        }
    }

    internal open fun stopRecording() {
        synchronized(lock) {
            if (!isCapturing || requestStop) return
            requestStop = true
            lock.notifyAll()
        }
    }

    protected open fun release() {
        runCatching { listener.onStopped(this) }
        isCapturing = false
        mediaCodec?.let {
            runCatching { it.stop() }
            runCatching { it.release() }
        }
        mediaCodec = null
        if (muxerStarted) {
            weakMuxer.get()?.let { runCatching { it.stop() } }
        }
    }

    protected open fun signalEndOfInputStream() {
        encode(null, 0, presentationTimeUs())
    }

    /**
     * Queues raw input (audio), or the end of the stream when buffer is null.
     */
    protected fun encode(buffer: ByteBuffer?, length: Int, presentationTimeUs: Long) {
        if (!isCapturing) return
        val codec = mediaCodec ?: return
        while (isCapturing) {
            val index = codec.dequeueInputBuffer(TIMEOUT_USEC)
            if (index >= 0) {
                val input = codec.getInputBuffer(index) ?: return
                input.clear()
                if (buffer != null) input.put(buffer)
                if (length <= 0) {
                    isEOS = true
                    codec.queueInputBuffer(index, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                } else {
                    codec.queueInputBuffer(index, 0, length, presentationTimeUs, 0)
                }
                break
            }
        }
    }

    /**
     * Moves the encoded output into the muxer.
     */
    protected fun drain() {
        val codec = mediaCodec ?: return
        val muxer = weakMuxer.get() ?: return
        var tries = 0
        while (isCapturing) {
            val index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC)
            when {
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    if (!isEOS && ++tries > 5) break
                }
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    if (muxerStarted) throw IllegalStateException("format changed twice")
                    trackIndex = muxer.addTrack(codec.outputFormat)
                    muxerStarted = true
                    if (!muxer.start()) {
                        synchronized(muxer) {
                            while (!muxer.isStarted) runCatching { (muxer as Object).wait(100) }
                        }
                    }
                }
                index >= 0 -> {
                    val output = codec.getOutputBuffer(index)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        bufferInfo.size = 0
                    }
                    if (bufferInfo.size != 0 && output != null && muxerStarted) {
                        tries = 0
                        bufferInfo.presentationTimeUs = presentationTimeUs()
                        muxer.writeSampleData(trackIndex, output, bufferInfo)
                        prevOutputPTSUs = bufferInfo.presentationTimeUs
                    }
                    codec.releaseOutputBuffer(index, false)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        isCapturing = false
                        break
                    }
                }
            }
        }
    }

    /**
     * Timestamps never go backwards, as the muxer requires.
     */
    protected fun presentationTimeUs(): Long {
        val now = System.nanoTime() / 1000L
        return if (now < prevOutputPTSUs) prevOutputPTSUs else now
    }
}
