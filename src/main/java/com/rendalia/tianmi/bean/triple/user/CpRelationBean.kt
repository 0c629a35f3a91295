/*
 * Holds one CP relation record: its upgrade status, sponsor, level, partner id and card images.
 */
package com.rendalia.tianmi.bean.triple.user

data class CpRelationBean(
    val upgradeStatus: Int,
    val sponsorMemberId: Int?,          // 发起人ID
    val cpLevel: Int?,      // 等级
    val cpMemberId: Int,  // cp对象的用户id
    val cpNameIcon: String?, // CP名片
    val cpProfilePicture: String?,  // CP对象头像
    val declarationRecordId: Int?,
)
