// Stand-in for the Zego Express SDK enum ZegoVideoBufferType (video/voice engine; not served by the registry).
package im.zego.zegoexpress.constants;

public enum ZegoVideoBufferType {
    /**
     * Only GL_TEXTURE_2D of the SDK's buffer types.
     */
    GL_TEXTURE_2D;
}
