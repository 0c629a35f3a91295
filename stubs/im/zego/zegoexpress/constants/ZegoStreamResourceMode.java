// Stand-in for the Zego Express SDK enum ZegoStreamResourceMode (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoStreamResourceMode {
    /**
     * Only two of the SDK's resource modes.
     */
    DEFAULT, ONLY_CDN;
}
