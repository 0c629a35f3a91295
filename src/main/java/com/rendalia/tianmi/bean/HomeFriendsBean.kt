package com.rendalia.tianmi.bean

/**
 * A user card of the home lists (交友, 颜值, 新人, 聊过, 附近) and of the exposure card.
 */
data class HomeFriendsBean(
    val memberId: Int = 0,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val age: Int = 0,
    val height: Int? = null, //身高 cm
    val job: String? = null,
    val moodState: String? = null, //感情状态
    val memberDescribe: String? = null, //介绍
    val position: String? = null, //位置
    val distance: Double? = null, //距离 米
    val vipFlag: Int = 0,
    val nobleLevel: Int? = null,
    val financeLevel: Int = 0,
    val realPersonStatus: Int = 0, //1 已真人认证
    val onlineStatus: Int = 0, //0 离线
    val chatUpStatus: Int = 0, //0 可搭讪 2 已搭讪
    val isNewMember: Int = 0,
    val videoPrice: Int = 0, //视频通话价格
    val picCount: Int? = null, //相册数量
    val intimacyScore: Float? = null,
    val todayAddIntimacy: Int? = null,
)
