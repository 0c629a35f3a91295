// Stand-in for the Zego Express SDK custom video process handler (video/voice engine; not served by the registry).
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoPublishChannel;

public abstract class IZegoCustomVideoProcessHandler {
    public void onStart(ZegoPublishChannel channel) {}
    public void onStop(ZegoPublishChannel channel) {}
    /**
     * The stub engine never calls this, because it captures no frames.
     */
    public void onCapturedUnprocessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond, ZegoPublishChannel channel) {}
}
