/*
 * Holds one process-wide instance that caches three kinds of per-user status, all of type
 * HDGqStateInfo and each fetched from its own API endpoint. Each require method returns the cached
 * value unless force is set; otherwise it requests, stores a non-null result and then calls back.
 * The callback therefore runs immediately on a cache hit and later on a network response. A null
 * response neither updates the cache nor calls back.
 */
package com.rendalia.tianmi.main.hd

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.HDStateInfo
import com.rendalia.tianmi.bean.hd.HDGqStateInfo

class HDFloatManager {
    companion object {

        @Volatile
        private var inst: HDFloatManager? = null
        /**
         * Double-checked locking: the volatile field makes a finished instance visible to other
         * threads. The second null check inside the lock stops two threads that both saw null from
         * each creating one.
         */
        fun get(): HDFloatManager {
            if (inst == null) {
                synchronized(this) {
                    if (null == inst) {
                        inst = HDFloatManager()
                    }
                }
            }
            return inst!!
        }
    }

    /**
     * Keyed by user id; entries are only added or replaced here, never removed, so they last as
     * long as the instance.
     */
    private val hdDouble11: MutableMap<Int, HDGqStateInfo> = mutableMapOf()
    private val hdJiKa: MutableMap<Int, HDGqStateInfo> = mutableMapOf()
    private val hdGq: MutableMap<Int, HDGqStateInfo> = mutableMapOf()


    /**
     * 非强制时有缓存直接回调，否则请求接口，缓存结果后回调
     */
    fun requireGqById(userId: Int, force: Boolean, callback: (info: HDGqStateInfo) -> Unit) {
        // With force false and an entry present, the callback runs synchronously and no request is
        // sent.
        if (!force) {
            hdGq[userId]?.let {
                callback(it)
                return
            }
        }

        getApi2().gameDragonBoatGq(userId, object : ApiRespListener<HDGqStateInfo>() {
            override fun onSuccess(t: HDGqStateInfo?) {
                // A null body ends here, so a forced call with a null response leaves the old
                // cache entry and never calls back.
                t ?: return
                hdGq[userId] = t
                callback(t)
            }
        })
    }

    /**
     * 非强制时有缓存直接回调，否则请求接口，缓存结果后回调
     */
    fun requireDouble11ById(userId: Int, force: Boolean, callback: (info: HDGqStateInfo) -> Unit) {
        // Same cache-or-fetch rule as requireGqById, applied to the hdDouble11 map and its
        // endpoint.
        if (!force) {
            hdDouble11[userId]?.let {
                callback(it)
                return
            }
        }

        getApi2().gameDragonBoatChatIconDouble11(userId, object : ApiRespListener<HDGqStateInfo>() {
            override fun onSuccess(t: HDGqStateInfo?) {
                t ?: return
                hdDouble11[userId] = t
                callback(t)
            }
        })
    }

    /**
     * 非强制时有缓存直接回调，否则请求接口，缓存结果后回调
     */
    fun requireJiKaById(userId: Int, force: Boolean, callback: (info: HDGqStateInfo) -> Unit) {
        // Same cache-or-fetch rule as requireGqById, applied to the hdJiKa map and its endpoint.
        if (!force) {
            hdJiKa[userId]?.let {
                callback(it)
                return
            }
        }

        getApi2().gameDragonBoatChatIconWishesCollection(userId, object : ApiRespListener<HDGqStateInfo>() {
            override fun onSuccess(t: HDGqStateInfo?) {
                t ?: return
                hdJiKa[userId] = t
                callback(t)
            }
        })
    }

    fun requireById(userId: Int, force: Boolean, callback: (info: HDStateInfo) -> Unit) {
    }

}
