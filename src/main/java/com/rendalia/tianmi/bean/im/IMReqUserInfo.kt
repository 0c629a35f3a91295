/*
 * Holds the sender fields of a command message.
 */
package com.rendalia.tianmi.bean.im

import com.rendalia.tianmi.bean.personal.SelfUserInfo

/**
 * The sender of a command message, in the shape the receiver reads as its "user".
 */
data class IMReqUserInfo(
    val memberId: Int = 0,
    val nickName: String = "",
    val gender: Int = 0,
    val age: Int = 0,
) {
    companion object {
        /**
         * Maps SelfUserInfo.id onto memberId; the other fields copy across by position.
         */
        fun from(self: SelfUserInfo): IMReqUserInfo {
            return IMReqUserInfo(self.id, self.nickName, self.gender, self.age)
        }
    }
}
