/*
 * Holds one activity's detail: its name, description, rule URL, an integer send flag, its gift
 * list and an optional style block.
 */
package com.rendalia.tianmi.bean.hd.jika

/**
 * If a constructor call omits giftDetailDtos, it gets a new empty ArrayList. styleinfo has no
 * default, so every caller must pass it, even if only as null.
 */
data class JiKaDetailBean(
        val activityName: String,
        val activityDesc: String,
        val ruleUrl: String,
        val canSendFlag: Int,
        val giftDetailDtos: MutableList<JiKaGiftBean> = ArrayList(),
        val styleinfo: StyleInfoBean?
) {
    /**
     * Every style field may be null.
     */
    data class StyleInfoBean(
            val activityBaseBgImage : String?,
            val activityTextColor : String?,
            val activityDescTextColor : String?,
            val goDetailsImage : String?,
            val giftItemNameTextColor :String?,
            val giftPriceTextColor : String?,
            val giftCountBgColor : String?,
            val giftCountTextColor : String?,
            val itemBgUnSelectImage : String?,
            val itemBgSelectImage : String?,
            val itemSendGiftImage : String?
    )

    data class JiKaGiftBean(
            val giftId : Int,
            val giftImg: String,
            val giftName: String,
            val giftPrice: Int,
            val giftAmount : Int
    )
}
