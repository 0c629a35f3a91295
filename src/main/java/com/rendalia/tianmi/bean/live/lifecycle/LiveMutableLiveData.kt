/*
 * Lets setValue be called from any thread by checking the current looper.
 */
package com.rendalia.tianmi.bean.live.lifecycle

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData whose value may be set from any thread: off the main thread the value is
 * posted to it instead of throwing.
 */
class LiveMutableLiveData<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    override fun setValue(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            // postValue delivers the value later on the main thread, so a read of value right
            // after may still see the old one.
            postValue(value)
        }
    }
}
