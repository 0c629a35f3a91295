package com.rendalia.tianmi.bean.personal

import java.io.Serializable

/**
 * A picture or video (infoType not 0) at the top of a profile.
 */
data class UserInfoPhoto(
    val infoType: Int = 0,
    val infoUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
) : Serializable
