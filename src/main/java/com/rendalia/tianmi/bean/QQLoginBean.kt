package com.rendalia.tianmi.bean

import com.google.gson.annotations.SerializedName

/**
 * The QQ SDK's login result; its JSON keys are access_token and openid.
 */
data class QQLoginBean(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("openid")
    val openid: String = "",
)
