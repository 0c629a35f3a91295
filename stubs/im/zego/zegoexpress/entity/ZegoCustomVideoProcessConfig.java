// Stand-in for the Zego Express SDK entity ZegoCustomVideoProcessConfig (video/voice engine; not served by the registry).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

public class ZegoCustomVideoProcessConfig {
    public ZegoVideoBufferType bufferType;
}
