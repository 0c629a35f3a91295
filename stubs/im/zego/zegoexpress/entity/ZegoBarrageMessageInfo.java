// Stand-in for the Zego Express SDK entity ZegoBarrageMessageInfo (video/voice engine; only named as a callback type).
package im.zego.zegoexpress.entity;

/**
 * No fields, unlike the SDK class.
 */
public class ZegoBarrageMessageInfo {
}
