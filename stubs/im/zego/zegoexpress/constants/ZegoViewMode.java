// Stand-in for the Zego Express SDK enum ZegoViewMode (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    /**
     * Only ASPECT_FILL; the SDK also has ASPECT_FIT and SCALE_TO_FILL.
     */
    ASPECT_FILL;
}
