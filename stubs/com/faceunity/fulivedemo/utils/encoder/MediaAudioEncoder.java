// Stand-in for the FaceUnity demo module's audio encoder (a recorder; not served by the registry).
package com.faceunity.fulivedemo.utils.encoder;

public class MediaAudioEncoder extends MediaEncoder {

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
