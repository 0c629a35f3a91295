// Stand-in for the Zego Express SDK entity ZegoRoomExtraInfo (video/voice engine; only named as a callback type).
package im.zego.zegoexpress.entity;

/**
 * No fields, unlike the SDK class.
 */
public class ZegoRoomExtraInfo {
}
