// Stand-in for the SVGA player's view (a renderer; not served by the registry). A plain View that
// draws nothing: an animation started on it finishes at once, reported to its callback on the main
// thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SVGAImageView extends View {

    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private final Runnable finish = () -> {
        SVGACallback cb = callback;
        if (cb != null) {
            cb.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        removeCallbacks(finish);
        post(finish);
    }

    public void stopAnimation() {
        removeCallbacks(finish);
    }
}
