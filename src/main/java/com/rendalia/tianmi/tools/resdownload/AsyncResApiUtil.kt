package com.rendalia.tianmi.tools.resdownload

import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.POST
import com.rendalia.tianmi.basic.request

/**
 * Asks the server which resources the app loads after install (e.g. the beauty plug-in).
 */
object AsyncResApiUtil {

    private const val URL = "app/asyncRes/list"

    /**
     * One resource: type is its entry id (see ResType.getEntryId), url the zip to download,
     * fileName the folder the zip unpacks to.
     */
    data class AsyncResInfo(
        @SerializedName("type") val type: String,
        @SerializedName("fileName") val fileName: String,
        @SerializedName("url") val url: String
    )

    class RespListAsyncResInfo : BaseResponseBean<List<AsyncResInfo>>()

    /**
     * Blocks until the server answers; null when the request failed.
     */
    fun require(): List<AsyncResInfo>? {
        val response = Requester.request(URL).method(POST).syncResponseAndFormatTo(RespListAsyncResInfo::class.java)
        if (response.requestErrorCode != ErrorCode.NO_ERROR || response.parsedData.code != 0) {
            return null
        }
        return response.parsedData.data.orEmpty()
    }
}
