// Stand-in for the analytics SDK's report encryptor interface (not served by the registry).
package com.bytedance.applog.encryptor;

public interface IEncryptor {
    byte[] encrypt(byte[] data, int size);
}
