package com.rendalia.tianmi.bean.personal

/**
 * A page of blacklisted users.
 */
data class BlackListBean(
    val content: List<ContentBean>? = null,
) {
    /**
     * A user of a room list (blacklist, managers).
     */
    data class ContentBean(
        val memberId: Int = 0,
        val nickName: String = "",
        val profilePicture: String? = null,
        val headframeUrl: String? = null,
        val vipFlag: Int = 0,
        val gender: Int = 0,
        val age: Int = 0,
        val memberLevel: Int = 0,
        val financeLevel: Int = 0,
    )
}
