package com.rendalia.tianmi.bean.personal

/**
 * The latest app build; an installed version code below [versionMinNum] must update.
 */
data class VersionInfoBean(
    val versionNum: Int = 0,
    val versionMinNum: Int? = null,
    val versionTitle: String? = null,
    val versionDesc: String? = null,
    val versionUrl: String? = null,
)
