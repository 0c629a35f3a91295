// Stand-in for the Zego Express SDK custom video capture handler (video/voice engine; only set to null by the app).
package im.zego.zegoexpress.callback;

public abstract class IZegoCustomVideoCaptureHandler {
}
