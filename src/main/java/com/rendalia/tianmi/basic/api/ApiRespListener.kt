/*
 * Adds a one-way disposed flag to the callbacks, which ApiRespListenerAdapter checks before it
 * delivers anything.
 */
package com.rendalia.tianmi.basic.api

/**
 * Callbacks of one ApiService2 call, run on the main thread by ApiRespListenerAdapter. invoke gets
 * every parsed body first; then onSuccess gets its data when the code is 0, and onFailure gets a
 * ServerException for any other code, or the transport or parse error. Covariant, so a listener of
 * X serves an endpoint that delivers X?. After dispose nothing more is delivered to it.
 */
open class ApiRespListener<out T> : ApiRespCallbacks<@UnsafeVariance T>() {

    /**
     * Volatile, so a dispose on one thread is seen by the delivery check on the main thread.
     */
    @Volatile
    var isDisposed = false
        private set

    fun dispose() {
        isDisposed = true
    }
}
