// Stand-in for the Zego Express SDK entity ZegoCDNConfig (video/voice engine; not served by the registry).
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
    /**
     * Only url; the SDK class has more fields.
     */
    public String url;
}
