// Stand-in for the Zego Express SDK enum ZegoRoomStateChangedReason (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    /**
     * Only three of the SDK's reasons; reconnect, kick-out and failure reasons are absent.
     */
    LOGINING, LOGINED, LOGOUT;
}
