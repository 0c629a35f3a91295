/*
 * Gift wall settings: a tvEnable value defaulting to 0 and rule icons defaulting to empty.
 */
package com.rendalia.tianmi.bean.tv

/**
 * 礼物墙
 */
data class GiftWallSettingBean(
    val tvEnable: Int = 0,
    val ruleList: MutableList<GiftWallRuleBean> = ArrayList()
) {
    data class GiftWallRuleBean(
        val ruleIcon: String,
    )
}
