/*
 * Shares the latest resource-download progress, as entry id and text, with its observers; any
 * thread may update it.
 */
package com.rendalia.tianmi.tools.resdownload

import androidx.lifecycle.MutableLiveData

/**
 * The latest progress text of the resource downloads, as (entry id, text) for the screens that
 * wait on a resource; an empty text means the step is done.
 */
object AsyncResStateHelper {

    val asyncResStateInfo = MutableLiveData<Pair<String, String>?>()

    fun update(type: String, text: String) {
        // When several posts arrive from background threads before the main thread runs, observers
        // receive only the last pair.
        asyncResStateInfo.postValue(type to text)
    }
}
