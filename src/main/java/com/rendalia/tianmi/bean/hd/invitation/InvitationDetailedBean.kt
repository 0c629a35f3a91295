/*
 * Carries one invitation detail entry; detailedId and receiveStatus must be non-null Ints, while
 * every other field may be null.
 */
package com.rendalia.tianmi.bean.hd.invitation

data class InvitationDetailedBean(
        val memberId: Int?, val detailedTitle: String?, val detailedTime: Long?, val detailedDesc: String?,
        val profilePicture: String?, val roomNo: String?, val nickName: String?, val detailedId: Int,
        val receiveStatus: Int
)
