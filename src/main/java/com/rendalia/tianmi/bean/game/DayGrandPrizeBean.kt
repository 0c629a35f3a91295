/*
 * Groups the daily grand prize display: the posted gift and one entry per rank.
 */
package com.rendalia.tianmi.bean.game

/**
 * 每日大奖: the prize of each rank and the gift that is posted.
 */
data class DayGrandPrizeBean(
    val postGiftName: String? = null,
    val postGiftIcon: String? = null,
    val rankPrizeList: List<RankPrizeBean> = emptyList(),
) {
    /**
     * One rank's prize: the number of winners, and the gift with its count.
     */
    data class RankPrizeBean(
        val prizeRankName: String? = null,
        val prizeUserCount: Int = 0,
        val giftName: String? = null,
        val prizeGiftIcon: String? = null,
        val prizeGiftCount: Int = 0,
    )
}
