package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * Reply of member/getRongCloudToken: the IM connect token.
 */
data class RongCloudTokenInfo(
    val token: String? = null,
) : Serializable
