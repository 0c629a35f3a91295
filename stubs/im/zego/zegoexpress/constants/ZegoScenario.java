// Stand-in for the Zego Express SDK enum ZegoScenario (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    /**
     * Only LIVE of the SDK's scenarios.
     */
    LIVE;
}
