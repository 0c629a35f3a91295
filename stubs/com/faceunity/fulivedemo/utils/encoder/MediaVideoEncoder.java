// Stand-in for the FaceUnity demo module's video encoder (a recorder; not served by the registry).
package com.faceunity.fulivedemo.utils.encoder;

import android.opengl.EGLContext;

public class MediaVideoEncoder extends MediaEncoder {

    private final int width;
    private final int height;
    private EGLContext eglContext;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    protected int calcBitRate() {
        return width * height * 4;
    }

    public void setEglContext(EGLContext eglContext) {
        // Only kept; the real encoder renders frames on this shared context.
        this.eglContext = eglContext;
    }

    /** The frame is dropped: nothing is encoded. */
    public boolean frameAvailableSoon(int texId, float[] texMatrix, float[] mvpMatrix) {
        return false;
    }
}
