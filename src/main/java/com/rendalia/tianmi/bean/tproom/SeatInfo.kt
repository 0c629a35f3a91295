/*
 * Holds one mic seat's occupant, lock and mute flags, CP data and gift selection, with a short
 * debug string.
 */
package com.rendalia.tianmi.bean.tproom

data class SeatInfo(
    val micIndex: Int,
    val memberId: Int?,
    val nickName: String?,
    val profilePicture: String?,
    val gender: Int?,
    val lockFlag: Int? = null, // 坐席是否被锁
    val muteFlag: Int? = null, // 是否闭麦
    val isShowAddFriend: Int? = null, // 添加好友按钮
    val cpLevel: Int?=0, // cp等级
    val cpInfo: TpRoomCpInfo?, // cp相关信息
    var appGiftSelected: Boolean? = false,//是否选中赠送礼物
    val memberLevel:Int?,
    val age:Int?,
    val realPersonStatus:Int?,
    val vipFlag:Int?,
) {
    companion object {}

    override fun toString(): String {
        // \$ prints a literal dollar before the id; 好友 is true unless isShowAddFriend is exactly
        // 1, so null also prints true.
        return "(ID:\$${memberId}" +
                "#昵称:${nickName}" +
                "#座位:${micIndex}" +
                "#静音:${muteFlag}" +
                "#cp等级:${cpLevel}" +
                "#好友:${isShowAddFriend != 1}" +
                ")"
    }
}
