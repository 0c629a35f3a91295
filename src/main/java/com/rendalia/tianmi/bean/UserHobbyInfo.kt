package com.rendalia.tianmi.bean

/**
 * A hobby of a hobby group; [selected] marks it in the hobby editor.
 */
data class UserHobbyInfo(
    val id: Int = 0,
    val name: String = "",
    val hobbyType: Int = 0, //0 运动 1 美食 2 音乐 3 书籍 4 旅行 5 电影
    var selected: Boolean = false,
)
