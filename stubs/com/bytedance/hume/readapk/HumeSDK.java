// Stand-in for the Hume channel reader (not served by the registry). No sub-channel is written
// into this build's APK, so the channel is empty.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    public static String getChannel(Context context) {
        return "";
    }
}
