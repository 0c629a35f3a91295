// Stand-in for the FaceUnity demo module's beauty control panel (not served by the registry):
// a plain View that shows no controls.
package com.faceunity.fulivedemo.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.faceunity.FURenderer;

public class BeautyControlView extends View {

    private FURenderer faceBeautyManager;

    public BeautyControlView(Context context) {
        super(context);
    }

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaceBeautyManager(FURenderer faceBeautyManager) {
        this.faceBeautyManager = faceBeautyManager;
    }
}
