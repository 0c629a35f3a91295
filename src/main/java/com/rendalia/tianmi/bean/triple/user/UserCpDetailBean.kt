/*
 * Carries one CP pairing's details: the other member, level names and icons, the maximum level,
 * voice room state and intimacy totals.
 */
package com.rendalia.tianmi.bean.triple.user

/**
 * Properties without a question mark must be passed non-null when constructing; the rest may be
 * null.
 */
data class UserCpDetailBean(
    val otherMemberId: Int,
    val otherProfilePicture: String,
    val cpLevel: Int,
    val cpLevelName: String,
    val nextCpLevelName: String,
    val cpIcon: String,
    val cpNameIcon: String?,
    val maxCpLevel: Int,
    val voiceStatus: Int?,
    val voiceRoomNo: Int?,
    val intimacy: Int?, // 亲密值
    val title: String?,
    val ruleDesc: String?,
    val cpIntimacyLimit: Int?, // 累计亲密度
    val sevenDayIntimacy: Int?, // 7天亲密度
    val gender: Int?,
)
