// Stand-in for the alpha-video gift player view (a renderer; not served by the registry).
// A plain View that draws nothing: once a video file is set it reports the video started and
// ended (or an error when the file is missing) to its listeners on the main thread.
package com.iielse.giftplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class GiftPlayerView extends View {

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra, String msg);
    }

    public static class GiftRenderer {
        public enum AlphaMode {
            LeftAlphaRightColor
        }
    }

    private int scaleType;
    private GiftRenderer.AlphaMode alphaMode = GiftRenderer.AlphaMode.LeftAlphaRightColor;
    private OnVideoStartedListener onVideoStartedListener;
    private OnVideoEndedListener onVideoEndedListener;
    private OnErrorListener onErrorListener;

    public GiftPlayerView(Context context) {
        super(context);
    }

    public GiftPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public GiftRenderer.AlphaMode getAlphaMode() {
        return alphaMode;
    }

    public void setAlphaMode(GiftRenderer.AlphaMode alphaMode) {
        this.alphaMode = alphaMode;
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        onVideoStartedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        onVideoEndedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Plays the video file at path: it is not shown, it starts and ends at once. */
    public void setVideoFromSD(final String path) {
        post(() -> {
            if (path == null || !new File(path).isFile()) {
                if (onErrorListener != null) {
                    onErrorListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, "file not found: " + path);
                }
                return;
            }
            if (onVideoStartedListener != null) {
                onVideoStartedListener.onVideoStarted();
            }
            if (onVideoEndedListener != null) {
                onVideoEndedListener.onVideoEnded();
            }
        });
    }
}
