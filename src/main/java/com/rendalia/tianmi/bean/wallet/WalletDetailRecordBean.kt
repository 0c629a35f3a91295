/*
 * Immutable data class holding one wallet detail record's fields, compared by value.
 */
package com.rendalia.tianmi.bean.wallet

data class WalletDetailRecordBean(
    val amount: Int,
    val desc: String?,
    val createTime: Long,
    val content: String,
    val id: Int,
    val type: Int
)
