// Stand-in for the Zego Express SDK enum ZegoRemoteDeviceState (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    /**
     * No constants here, unlike the SDK enum.
     */
    ;
}
