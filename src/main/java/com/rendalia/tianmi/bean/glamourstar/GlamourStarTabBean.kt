/*
 * Carries the glamour star page header image and the tabs it offers.
 */
package com.rendalia.tianmi.bean.glamourstar

/**
 * The glamour star page's tabs; isNewAnchor 1 shows the new anchor task, isReward 1 its badge.
 */
data class GlamourStarTabBean(
    val topImageUrl: String? = null,
    val isNewAnchor: Int = 0,
    val isReward: Int = 0,
    val tabList: List<GlamourStarTabItemBean>? = null,
) {
    /**
     * One tab: its name and the glamour star type it shows.
     */
    data class GlamourStarTabItemBean(
        val glamourStarName: String? = null,
        val glamourStarType: Int = 0,
    )
}
