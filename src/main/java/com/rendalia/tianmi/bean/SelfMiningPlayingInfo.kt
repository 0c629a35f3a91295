/*
 * Carries one game round's bet and end deadlines together with the user's bets, for the play
 * screen to read.
 */
package com.rendalia.tianmi.bean

/**
 * The current game and the user's bets in it; times are server times in ms. [resultDto] is the
 * previous game's result when it was not played yet.
 */
data class SelfMiningPlayingInfo(
    val id: Int = 0, //场次id
    val betEndTime: Long = 0L,
    val gameEndTime: Long = 0L,
    val betTotalAmount: Int? = null,
    val betInfos: List<BetInfo>? = null,
    val resultDto: GameResultInfo? = null,
) {
    /**
     * One bet, placed on an award id; the amount arrives as text, not as a number.
     */
    data class BetInfo(
        val awardId: Int = 0,
        val betAmount: String? = null,
    )
}
