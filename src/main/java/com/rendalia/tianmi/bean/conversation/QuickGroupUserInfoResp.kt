/*
 * Declares a response type whose payload is a QuickGroupUserInfo, and Gson binds each field to the
 * JSON key of the same name.
 */
package com.rendalia.tianmi.bean.conversation

import com.rendalia.tianmi.basic.BaseResponseBean
import com.google.gson.annotations.SerializedName

class QuickGroupUserInfoResp : BaseResponseBean<QuickGroupUserInfoResp.QuickGroupUserInfo>(){

    /**
     * nobleLevel is the only nullable field. Its default of 0 applies only when Kotlin calls the
     * constructor, and Gson may skip the constructor and leave it null.
     */
    data class QuickGroupUserInfo(
        @SerializedName("memberId")
        val memberId: Int,
        @SerializedName("nickName")
        val nickName: String,
        @SerializedName("profilePicture")
        val profilePicture: String,
        @SerializedName("familyRole")
        val familyRole: Int,
        @SerializedName("nobleLevel")
        val nobleLevel: Int? = 0,
        @SerializedName("headframeUrl")
        val headframeUrl: String,
    )
}
