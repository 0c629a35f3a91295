/*
 * Holds one record where only periodDetails, a ProItemInfo list, is non-null.
 */
package com.rendalia.tianmi.bean

data class ProductInfo(
    val imgUrl:String?,
    val equipmentName:String?,
    val periodDetails: List<ProItemInfo>,
    val describe:String?,
    val buyDesc:String?,
    val price: Int?,
    val canSendStatus:Int?
)
