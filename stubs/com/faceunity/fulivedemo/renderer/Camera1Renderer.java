// Stand-in for the FaceUnity demo module's camera renderer (a renderer; not served by the registry).
// It opens no camera and draws nothing: it only forwards the GL surface's life cycle and camera
// switches to the listener, so no frame ever reaches onDrawFrame.
package com.faceunity.fulivedemo.renderer;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.faceunity.fulivedemo.utils.CameraUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Camera1Renderer implements GLSurfaceView.Renderer {

    private final Activity activity;
    private final GLSurfaceView glSurfaceView;
    private final OnRendererStatusListener listener;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public Camera1Renderer(Activity activity, GLSurfaceView glSurfaceView, OnRendererStatusListener listener) {
        this.activity = activity;
        this.glSurfaceView = glSurfaceView;
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        listener.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        listener.onSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public void onResume() {
        glSurfaceView.onResume();
    }

    public void onPause() {
        glSurfaceView.queueEvent(listener::onSurfaceDestroy);
        glSurfaceView.onPause();
    }

    /**
     * Unlike the demo renderer, no camera is reopened. Only the stored facing flips, and the
     * listener hears the new facing and CameraUtils' orientation on the GL thread.
     */
    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        final int facing = cameraFacing;
        final int orientation = CameraUtils.getCameraOrientation(facing);
        glSurfaceView.queueEvent(() -> listener.onCameraChanged(facing, orientation));
    }
}
