/*
 * Generic server response envelope whose fields map to JSON names through @SerializedName; the
 * constructor defaults (code 0, success true, null data) apply when it is built directly.
 */
package com.rendalia.tianmi.basic

import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ParsedData
import java.io.Serializable

open class BaseResponseBean<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("requestTime") val requestTime: Long = 0,
    @SerializedName("serverTime") val serverTime: Long = 0,
    @SerializedName("success") val success: Boolean = true,
    @SerializedName("totalCount") val totalCount: Int = 0,
    @SerializedName("data") val data: T? = null
) : ParsedData, Serializable {

    /**
     * Copies every envelope field and swaps only the payload, so a response can be re-typed once
     * its data has been converted.
     */
    fun <V> replaceData(newData: V?): BaseResponseBean<V> {
        return BaseResponseBean(
            code,
            message,
            requestTime,
            serverTime,
            success,
            totalCount,
            newData
        )
    }
}
