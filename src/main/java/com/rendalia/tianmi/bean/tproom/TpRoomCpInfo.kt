package com.rendalia.tianmi.bean.tproom

/**
 * Cp详情相关信息
 */
class TpRoomCpInfo (
    val cpLevel: Int?,
    val nickName: String?,
    val profilePicture: String?,
    val cpName: String?
)
