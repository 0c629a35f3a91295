// Stand-in for the Zego Express SDK enum ZegoPlayerState (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY(0), PLAY_REQUESTING(1), PLAYING(2);

    private final int value;

    ZegoPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
