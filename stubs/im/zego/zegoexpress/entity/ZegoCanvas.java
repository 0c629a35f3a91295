// Stand-in for the Zego Express SDK entity ZegoCanvas (video/voice engine; not served by the registry).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    /**
     * Defaults to ASPECT_FILL here, where the SDK's canvas defaults to ASPECT_FIT.
     */
    public ZegoViewMode viewMode = ZegoViewMode.ASPECT_FILL;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
