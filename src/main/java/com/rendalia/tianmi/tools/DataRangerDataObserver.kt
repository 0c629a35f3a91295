/*
 * Implements the applog IDataObserver callback by writing the changed flag and the new did, iid
 * and ssid values to logcat under AppLogAnalytics; the old values are ignored.
 */
package com.rendalia.tianmi.tools

import android.util.Log
import com.bytedance.applog.IDataObserver

/**
 * Logs the ids that the analytics service assigns, so that a report can be matched to a device
 * and user.
 */
class DataRangerDataObserver : IDataObserver {

    override fun onRemoteIdGet(
        changed: Boolean,
        oldDid: String?,
        newDid: String?,
        oldIid: String?,
        newIid: String?,
        oldSsid: String?,
        newSsid: String?
    ) {
        Log.d("AppLogAnalytics", "remote ids changed:$changed did:$newDid iid:$newIid ssid:$newSsid")
    }
}
