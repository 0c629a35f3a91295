package com.rendalia.tianmi.bean.tproom

/**
 * 语音房信息
 */
data class TpRoomInfo(
    val voiceRoomZegoId: String, // 房间Id(zegoId)
    val voiceRoomNo: Int, // 房间号
    val chatRoomNo: Int, // ChatRoom id
    val backgroundImage: String?, // 背景图
    val voiceRoomName: String?, // 房间名称
    val roomRole: Int?, // 角色权限
    val micPrice: String?, // 上麦价格
)
