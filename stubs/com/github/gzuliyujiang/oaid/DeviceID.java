// Stand-in for the OAID library (device id; not served by the registry). No vendor OAID service is
// reached in this build, so every request ends in onOAIDGetError and no id is made up.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        if (getter != null) {
            getter.onOAIDGetError(new UnsupportedOperationException("OAID is not available"));
        }
    }
}
