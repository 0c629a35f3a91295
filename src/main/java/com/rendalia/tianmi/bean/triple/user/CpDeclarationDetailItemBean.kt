/*
 * Holds nickname, picture, gift image, declaration text and cpName for one declaration; all are
 * nullable.
 */
package com.rendalia.tianmi.bean.triple.user

data class CpDeclarationDetailItemBean(
    val nickName: String?,
    val profilePicture: String?,
    val giftImgUrl: String?,
    val declaration: String?,
    val cpName: String?
)
