package com.rendalia.tianmi.bean.t1v1

/**
 * A user avatar of the match tag cloud with its tag text.
 */
data class T1v1TagCloudUserInfo(
    val avatar: String? = null,
    val desc: String? = null,
)
