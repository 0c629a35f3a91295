// Stand-in for the Zego Express SDK entity ZegoPlayerConfig (video/voice engine; not served by the registry).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
    public ZegoCDNConfig cdnConfig;
}
