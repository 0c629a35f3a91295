// Stand-in for the analytics SDK's data observer (not served by the registry).
// onRemoteIdGet is called after setUserUniqueID changes the user; the stand-in has no device ids,
// so the did/iid pairs are empty and the ssid pair carries the old and new user unique ids.
package com.bytedance.applog;

public interface IDataObserver {

    default void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid,
                               String oldSsid, String newSsid) {
    }
}
