/*
 * Mutates the given IMReqInfo in place: each setter returns the builder for chaining, and build()
 * stamps targetId and returns that same object.
 */
package com.rendalia.tianmi.bean.im

/**
 * Builds a command message that the server relays to [targetId]: its method (e.g. "peerMessage")
 * and the extras the receiver reads from data.extras.
 */
class IMMessageBuilder(private val info: IMReqInfo, private val targetId: String) {

    fun setMethod(method: String): IMMessageBuilder {
        info.method = method
        return this
    }

    fun setExtras(extras: Map<String, String>): IMMessageBuilder {
        // Reuses any existing data, such as a sender already set, and creates one only when it is
        // absent.
        val data = info.data ?: IMReqDataInfo().also { info.data = it }
        data.extras = extras
        return this
    }

    /**
     * The message, addressed to the target; it is sent as JSON.
     */
    fun build(): IMReqInfo {
        info.targetId = targetId
        return info
    }
}
