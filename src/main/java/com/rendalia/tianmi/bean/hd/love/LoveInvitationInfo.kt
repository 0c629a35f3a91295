/*
 * Invitation data: a background image URL, an optional description, a status that defaults to 0,
 * and a gift list that defaults to empty.
 */
package com.rendalia.tianmi.bean.hd.love

import com.rendalia.tianmi.bean.gift.RemindGiftInfo

data class LoveInvitationInfo(
        val backgroundUrl: String,
        val loveInvitationDesc: String?,
        val loveInvitationStatus: Int? = 0,
        val giftList: List<RemindGiftInfo>? = ArrayList()
)
