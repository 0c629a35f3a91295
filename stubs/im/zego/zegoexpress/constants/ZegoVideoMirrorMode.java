// Stand-in for the Zego Express SDK enum ZegoVideoMirrorMode (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoVideoMirrorMode {
    /**
     * Two of the SDK's four mirror modes.
     */
    NO_MIRROR, BOTH_MIRROR;
}
