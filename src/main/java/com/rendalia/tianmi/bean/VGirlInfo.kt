/*
 * Immutable record with generated equality and copy; vId is its only non-null field.
 */
package com.rendalia.tianmi.bean

data class VGirlInfo(
    val vId: Int,
    val memberId: Int?,
    val coverPicture: String?,
    val profilePicture: String?,
    val nickName: String?,
    val gender: Int?,
    val job: String?,
    val age: String?,
    val height: String?,
    val introduce: String?,
    val onState: Int?
)
