// Stand-in for the FaceUnity demo module's media encoder (a recorder; not served by the registry).
// It encodes nothing: it registers with the muxer and reports prepared and stopped.
package com.faceunity.fulivedemo.utils.encoder;

public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final MediaMuxerWrapper muxer;
    protected final MediaEncoderListener listener;

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        if (muxer != null) {
            muxer.addEncoder(this);
        }
    }

    void prepare() {
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    void stop() {
        if (listener != null) {
            listener.onStopped(this);
        }
    }
}
