// Stand-in for the FaceUnity demo module's renderer listener (not served by the registry).
package com.faceunity.fulivedemo.renderer;

public interface OnRendererStatusListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int viewWidth, int viewHeight);

    int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, int cameraWidth, int cameraHeight,
                    float[] mvpMatrix, float[] texMatrix, long timeStamp);

    void onSurfaceDestroy();

    void onCameraChanged(int cameraFacing, int cameraOrientation);
}
