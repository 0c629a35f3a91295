// Stand-in for the FaceUnity beauty renderer (a renderer; not served by the registry).
// It draws nothing: frames pass through unchanged, no face is tracked, and the beauty
// parameters it is given are only recorded.
package com.faceunity;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FURenderer {

    private final Context context;
    private final int maxFaces;
    private final int inputTextureType;
    private final int externalInputType;
    private int inputImageOrientation;
    private int cameraFacing;
    private boolean surfaceCreated;
    private boolean beautificationOn = true;
    private String filterName;
    private final Map<String, Float> params = new HashMap<>();

    private FURenderer(Builder builder) {
        context = builder.context;
        maxFaces = builder.maxFaces;
        inputTextureType = builder.inputTextureType;
        externalInputType = builder.externalInputType;
        inputImageOrientation = builder.inputImageOrientation;
    }

    public static class Builder {
        private final Context context;
        private int maxFaces = 1;
        private int inputTextureType;
        private int externalInputType;
        private int inputImageOrientation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxFaces(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public Builder inputTextureType(int inputTextureType) {
            this.inputTextureType = inputTextureType;
            return this;
        }

        public Builder setExternalInputType(int externalInputType) {
            this.externalInputType = externalInputType;
            return this;
        }

        public Builder inputImageOrientation(int inputImageOrientation) {
            this.inputImageOrientation = inputImageOrientation;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    /**
     * Only stored: onDrawFrame never reads the flag, so turning beautification off changes no
     * frame, unlike the real renderer.
     */
    public void setBeautificationOn(boolean on) {
        beautificationOn = on;
    }

    public void onCameraChange(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        inputImageOrientation = cameraOrientation;
    }

    /** Returns the input texture: nothing is drawn. */
    public int onDrawFrame(int texId, int width, int height) {
        return texId;
    }

    /** Copies the camera frame to the output buffer unchanged and returns the input texture. */
    public int onDrawFrame(byte[] img, int texId, int width, int height, byte[] readBackImg, int readBackWidth, int readBackHeight) {
        // The real renderer writes the processed frame into readBackImg. Here only the first
        // min(img.length, readBackImg.length) bytes of the raw frame are copied, so a longer
        // readBackImg keeps its old tail, and a null img leaves readBackImg untouched.
        if (img != null && readBackImg != null) {
            System.arraycopy(img, 0, readBackImg, 0, Math.min(img.length, readBackImg.length));
        }
        return texId;
    }

    /** No face tracking is done. */
    public int getTrackedFaceCount() {
        return 0;
    }

    public void onFilterNameSelected(String name) {
        filterName = name;
    }

    public void onFilterLevelSelected(float level) { params.put("filter_level", level); }
    public void onBlurLevelSelected(float level) { params.put("blur_level", level); }
    public void onColorLevelSelected(float level) { params.put("color_level", level); }
    public void onRedLevelSelected(float level) { params.put("red_level", level); }
    public void setRemovePouchStrength(float strength) { params.put("remove_pouch_strength", strength); }
    public void setRemoveNasolabialFoldsStrength(float strength) { params.put("remove_nasolabial_folds_strength", strength); }
    public void onEyeBrightSelected(float level) { params.put("eye_bright", level); }
    public void onToothWhitenSelected(float level) { params.put("tooth_whiten", level); }
    public void onEyeEnlargeSelected(float level) { params.put("eye_enlarging", level); }
    public void onCheekThinningSelected(float level) { params.put("cheek_thinning", level); }
    public void onCheekNarrowSelected(float level) { params.put("cheek_narrow", level); }
    public void onCheekVSelected(float level) { params.put("cheek_v", level); }
    public void onCheekSmallSelected(float level) { params.put("cheek_small", level); }
    public void onIntensityChinSelected(float level) { params.put("intensity_chin", level); }
    public void onIntensityForeheadSelected(float level) { params.put("intensity_forehead", level); }
    public void onIntensityNoseSelected(float level) { params.put("intensity_nose", level); }
    public void onIntensityMouthSelected(float level) { params.put("intensity_mouth", level); }
    public void setCanthusIntensity(float level) { params.put("intensity_canthus", level); }
    public void setEyeSpaceIntensity(float level) { params.put("intensity_eye_space", level); }
    public void setEyeRotateIntensity(float level) { params.put("intensity_eye_rotate", level); }
    public void setLongNoseIntensity(float level) { params.put("intensity_long_nose", level); }
    public void setPhiltrumIntensity(float level) { params.put("intensity_philtrum", level); }
    public void setSmileIntensity(float level) { params.put("intensity_smile", level); }
}
