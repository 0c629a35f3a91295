/*
 * Holds a draw result for display, with the gifts won listed separately.
 */
package com.rendalia.tianmi.bean.game

/**
 * 开奖结果: status 2 won [prizeList], status 1 won nothing; [prizeContent] is the text of either.
 */
data class GamePrizeResultBean(
    val status: Int = 0,
    val prizeContent: String? = null,
    val prizeList: List<PrizeBean> = emptyList(),
) {
    /**
     * A won gift's icon and count; prizeList defaults to empty when the reply omits it.
     */
    data class PrizeBean(
        val prizeGiftIcon: String? = null,
        val prizeGiftCount: Int = 0,
    )
}
