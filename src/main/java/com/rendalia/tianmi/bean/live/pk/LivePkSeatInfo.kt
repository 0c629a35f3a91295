/*
 * Splits the PK seat data between the two sides of a PK by matching each entry's memberId against
 * the anchor and opponent ids in LiveController.roomInfo. Every getter re-reads that shared state
 * on each access.
 */
package com.rendalia.tianmi.bean.live.pk

import com.rendalia.tianmi.main.live.LiveController

class LivePkSeatInfo(val data: List<PkSeatInfo>?) {

    val anchorSeatList: List<PkSeatUserInfo>
        get() {
            val anchorId = LiveController.roomInfo.value?.anchorInfo?.id
            val anchorSeatInfo = data?.firstOrNull {
                // With no known id nothing matches, so the result is an empty list, as it is when
                // data is null.
                anchorId != null && it.memberId == anchorId
            }
            return anchorSeatInfo?.seatList ?: listOf()
        }

    val pkUserSeatList: List<PkSeatUserInfo>
        get() {
            val pkUserId = LiveController.roomInfo.value?.pkUserInfo?.id
            val pkUserSeatInfo = data?.firstOrNull {
                pkUserId != null && it.memberId == pkUserId
            }
            return pkUserSeatInfo?.seatList ?: listOf()
        }

    val listSize: Int
        get() {
            // Both getters run again here, so each search repeats.
            return anchorSeatList.size + pkUserSeatList.size
        }
}
