package com.rendalia.tianmi.bean.triple.room

/**
 * The room fields are non-null, but all mic fields are nullable, so an empty mic seat leaves them
 * null.
 */
data class VoiceRoomBean(
    val voiceRoomNo: Int,// 房间号
    val voiceRoomName: String,// 房间名称
    val ownerProfilePicture: String,// 房主头像
    val ownerNickName: String,// 房主昵称
    val micGender: Int?,// 上麦成员性别
    val micAge: Int?,// 上麦成员年龄
    val micNickName: String?,// 上麦成员名称
    val micProfilePicture: String?,// 上麦成员头像
    val micStatus: Int?// 上麦状态
)
