package com.rendalia.tianmi.bean

/**
 * A reward box of the new anchor guide; openFlag 1 可开启, 2 已开启, else locked.
 */
data class GirlNewGuideBoxInfo(
    val boxId: Int = 0,
    val boxImg: String? = null,
    val openFlag: Int? = null,
    val awardImg: String? = null,
    val awardDec: String? = null,
)
