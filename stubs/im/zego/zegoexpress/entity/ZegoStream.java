// Stand-in for the Zego Express SDK entity ZegoStream (video/voice engine; not served by the registry).
package im.zego.zegoexpress.entity;

public class ZegoStream {
    /**
     * Only streamID; the SDK class also carries user and extraInfo.
     */
    public String streamID;
}
