package com.rendalia.tianmi.bean

/**
 * A hobby group of one [hobbyType] (0 运动 1 美食 2 音乐 3 书籍 4 旅行 5 电影).
 */
data class UserHobbyListInfo(
    val id: Int = 0,
    val hobbyType: Int = 0,
    var hobbyList: List<UserHobbyInfo>? = null,
)
