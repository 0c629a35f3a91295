/*
 * Holds one bag item's fields as an immutable data class, with every field nullable except
 * expireTime.
 */
package com.rendalia.tianmi.bean.noble

/**
 * Only textColor has a default, so callers may leave it out.
 */
data class NobleBagContentBean(
        val equipmentId: Int?,
        val equipmentName: String?,
        val expireTime: Long,
        val useFlag: Int?,
        val imgUrl: String?,
        val willExpire: Int?,
        val seenFlag: Int?,
        val id: Int?,
        val showStyle: Int?,
        val textColor: String?=null,
        val previewUrl: String?
)
