/*
 * Holds one reward entry as three nullable strings: icon, text and time description.
 */
package com.rendalia.tianmi.bean.vips

data class SVipTodayRewardBean(
    val rewardIcon: String?,
    val rewardText: String?,
    val rewardTimeDesc: String?
)
