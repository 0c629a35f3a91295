package com.rendalia.tianmi.bean.triple.user

/**
 * Unlike the other beans, this is not a data class, so it has no generated equals or copy. The
 * prices arrive as strings, not numbers.
 */
class CpElevationGiftBean (
    val profilePicture: String?,//	string	N	我的头像
    val otherProfilePicture: String?,//	string	N	对方头像
    val otherMemberId: Int?,//	int	N	对方会员ID
    val nextCpName: String?,//	string	N	升级后cp名称
    val mySendGiftImgUrl: String?,//string	N	我送的礼物
    val otherSendGiftImgUrl: String?,//	string	N	对方送的礼物
    val giftImgUrl: String?,//	string	N	礼物图片
    val giftName: String?,//	字符串	N	礼物名称
    val normalPrice: String?,//	字符串	N	正常价值
    val showPrice: String?,//	字符串	N	显示价格
    val notice: String? //	字符串	N	提示文案
)
