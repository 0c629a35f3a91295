// Stand-in for the SVGA player's parser (a renderer; not served by the registry). Nothing is
// fetched or decoded: every request completes on the main thread with an empty animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser shareParser = new SVGAParser();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static SVGAParser shareParser() {
        return shareParser;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The url is never read.
     */
    public void decodeFromURL(URL url, final ParseCompletion callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity()));
        }
    }
}
