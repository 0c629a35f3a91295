package com.rendalia.tianmi.bean

/**
 * 美女推荐卡片
 */
data class BeautyGirlInfo(
    val memberId: Int? = null,
    val nickName: String? = null,
    val age: Int = 0,
    val height: Int? = null, //身高 cm
    val moodState: String? = null, //感情状态
    val job: String? = null, //职业
    val profilePicture: String? = null,
    val videoUrl: String? = null,
)
