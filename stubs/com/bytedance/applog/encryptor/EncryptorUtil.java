// Stand-in for the analytics SDK's report encryptor (not served by the registry). Reports never
// leave the device in this build, so nothing is encrypted: the first size bytes are returned as a copy.
package com.bytedance.applog.encryptor;

import java.util.Arrays;

public class EncryptorUtil {

    public static byte[] encrypt(byte[] data, int size) {
        if (data == null) {
            return null;
        }
        return Arrays.copyOf(data, Math.max(0, Math.min(size, data.length)));
    }
}
