// Stand-in for the Walle channel reader (not served by the registry). This build's APK carries no
// channel block, so the channel is the default that the app passes in (its own build setting).
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * Always gives defaultChannel, whereas Walle returns the channel written into the APK and
     * falls back only when none is found.
     */
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
