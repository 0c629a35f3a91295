/*
 * Declares a response type whose payload is a QuickGroupInfo, and Gson fills its three fields from
 * the JSON keys named in the SerializedName annotations.
 */
package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.basic.BaseResponseBean
import com.google.gson.annotations.SerializedName

class QuickGroupInfoResp : BaseResponseBean<QuickGroupInfoResp.QuickGroupInfo>(){

    data class QuickGroupInfo(
        @SerializedName("familyCoverUrl")
        val familyCoverUrl: String,
        @SerializedName("familyId")
        val familyId: Int,
        @SerializedName("familyName")
        val familyName: String
    )
}
