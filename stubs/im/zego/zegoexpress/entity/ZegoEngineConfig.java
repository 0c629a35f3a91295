// Stand-in for the Zego Express SDK entity ZegoEngineConfig (video/voice engine; not served by the registry).
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    /**
     * Only advancedConfig of the SDK's config fields.
     */
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
