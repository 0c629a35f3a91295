/*
 * Holds a member's profile and reminder text fields, where every field except memberId may be
 * null.
 */
package com.rendalia.tianmi.bean.t1v1

data class IMSuperFateSystemToGirlInfo(
    val memberId: Int,
    val nickName: String?,
    val profilePicture: String?,
    val memberLevel: Int?,
    val remindShowTime: Int?,
    val content: String?,
    val button: String?
)
