/*
 * Describes one background by id and URL; only bgChecked is mutable and nullable.
 */
package com.rendalia.tianmi.bean.chatup

data class ChatUpBgBean(
    val bgId:Int,
    val bgUrl:String?,
    var bgChecked:Int?
)
