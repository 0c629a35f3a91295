package com.rendalia.tianmi.bean.circle

import java.io.Serializable

/**
 * A user who liked a dynamic.
 */
data class DynamicPraise(
    val memberId: Int = 0,
    val nickName: String? = null,
) : Serializable
