/*
 * One-shot hand-off between threads: setAndNotify stores a value and opens the latch, and
 * blockedGet waits for that unless it is already open.
 */
package com.rendalia.tianmi.tools

import java.util.concurrent.CountDownLatch

class ResultBox<T>(initValue: T) {

    private var mValue: T = initValue

    var lock = CountDownLatch(1)

    fun setAndNotify(value: T) {
        mValue = value
        lock.countDown()
    }

    fun blockedGet(safely: Boolean = true): T {
        val count = lock.count
        return if (count <= 0) {
            mValue
        }else{
            if (safely) {
                // An interrupt is swallowed here, so initValue may still come back.
                runCatching { lock.await() }
            } else {
                lock.await()
            }
            mValue
        }
    }
}
