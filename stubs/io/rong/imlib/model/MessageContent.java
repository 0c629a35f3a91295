// Stand-in for RongCloud IMLib's MessageContent: the body of a message. A registered type is
// stored as the bytes of its encode() and rebuilt through its byte[] constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    /**
     * Never set in this stub, so always 0; IMLib's MessageContent has setDestructTime.
     */
    private long destructTime;

    public abstract byte[] encode();

    /** Time (ms) at which a burn-after-reading message was destroyed; 0 for ordinary messages. */
    public long getDestructTime() {
        return destructTime;
    }
}
