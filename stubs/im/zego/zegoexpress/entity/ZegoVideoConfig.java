// Stand-in for the Zego Express SDK entity ZegoVideoConfig (video/voice engine; not served by the registry).
package im.zego.zegoexpress.entity;

public class ZegoVideoConfig {
    /**
     * With no constructor every field starts at zero, where the SDK's default constructor fills in
     * a 360p preset.
     */
    public int captureWidth;
    public int captureHeight;
    public int encodeWidth;
    public int encodeHeight;
    public int bitrate;
    public int fps;
}
