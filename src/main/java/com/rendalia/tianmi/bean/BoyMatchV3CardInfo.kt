package com.rendalia.tianmi.bean

/**
 * Only memberId and remindShowTime are required; sendTime and callType may be null.
 */
data class BoyMatchV3CardInfo(
        val memberId: Int, //用户id
        val nickName: String?, //昵称
        val profilePicture: String?, //头像
        val remindShowTime: Long, //提示语展示时间
        val sendTime: Long?, //推送时间戳
        val callType: Int?, // 匹配类型
)
