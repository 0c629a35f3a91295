// Stand-in for the Zego Express SDK enum ZegoNetworkSpeedTestType (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoNetworkSpeedTestType {
    /**
     * No constants here, unlike the SDK's UPLINK and DOWNLINK.
     */
    ;
}
