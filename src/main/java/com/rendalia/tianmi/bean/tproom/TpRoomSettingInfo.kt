/*
 * Room settings record in which every field may be null.
 */
package com.rendalia.tianmi.bean.tproom

data class TpRoomSettingInfo(
    val voiceRoomName: String?,
    val applyReview: Int?, // 是否开启强制审核
    val teamMode: Int?,
    val enterLimit: Int?,
    val backgroundImage: String?, //背景图片
)
