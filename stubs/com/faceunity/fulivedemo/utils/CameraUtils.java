// Stand-in for the FaceUnity demo module's camera helper (not served by the registry).
package com.faceunity.fulivedemo.utils;

import android.hardware.Camera;

public class CameraUtils {

    /** The sensor orientation of the first camera facing cameraFacing, or 0 if there is none. */
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                return info.orientation;
            }
        }
        return 0;
    }
}
