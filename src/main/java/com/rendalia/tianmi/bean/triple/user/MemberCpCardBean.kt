/*
 * Carries a member's CP card: both profile pictures, the partner's nickname and id, the icon and
 * isShowDismiss.
 */
package com.rendalia.tianmi.bean.triple.user

data class MemberCpCardBean(
    val profilePicture: String?,
    val otherProfilePicture: String?,
    val otherNickName: String?,
    val cpIcon: String?,
    val cpMemberId: Int?,
    val isShowDismiss: Int?
)
