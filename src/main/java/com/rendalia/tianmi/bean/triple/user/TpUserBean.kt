/*
 * Describes one user; only memberId can be reassigned, and cpLevel is the one field without a
 * default.
 */
package com.rendalia.tianmi.bean.triple.user

data class TpUserBean(
    var memberId: Int = 0,
    val roomNo: Int = 0,
    val age: Int = 0,
    val nickName: String = "",
    val profilePicture: String = "",
    val gender: Int = 0,
    val micStatus: Int? = 0,
    val cpLevel: Int?
) {
}
