/*
 * Rank list together with one member's own ranking data.
 */
package com.rendalia.tianmi.bean.rank

data class RankListInfo(
        val memberId: Int,
        val nickName: String?,
        val gender: Int?,
        val profilePicture: String?,
        val age: Int?,
        val roomNo: Int?,
        val ranking: Int?,
        val totalCount: Int?,
        val nobleLevel: Int? = 0,
        val rankingList: List<RankUserInfo>?,
        val vipFlag: Int,
) {

    /**
     * A null ranking counts as 0, which means not ranked; for example, ranking 3 with totalCount
     * 10 gives true, while ranking 3 with a null totalCount gives false.
     */
    val isSelfInRankingList: Boolean get() {
        val selfRanking = ranking ?: 0
        return if (selfRanking == 0) false else selfRanking <= (totalCount ?: 0)
    }
}
