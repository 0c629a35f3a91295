/*
 * Product entry carrying nullable name, price text and a list of SHDescItemInfo.
 */
package com.rendalia.tianmi.bean

data class SHProductItemInfo(
    val id: Int?,
    val guardName: String?,
    val guardPrice: String?,
    val privilegeList: List<SHDescItemInfo>?,
    var defaultSelected: Int?
)
