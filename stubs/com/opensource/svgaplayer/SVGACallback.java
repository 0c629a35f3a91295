// Stand-in for the SVGA player's animation callback (a renderer; not served by the registry).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
