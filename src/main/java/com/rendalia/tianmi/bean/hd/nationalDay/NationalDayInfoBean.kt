package com.rendalia.tianmi.bean.hd.nationalDay

import com.rendalia.tianmi.bean.ImageInfoV2

/**
 * The national day home page: its images and its style ([styleInfo]).
 */
data class NationalDayInfoBean(
    val topImage: ImageInfoV2? = null,
    val ruleExplainImg: String? = null,
    val awardExplainImg: ImageInfoV2? = null,
    val styleInfo: StyleInfo? = null,
) {
    /**
     * Images, nine-patch backgrounds and text colours of the page; a null value keeps the
     * default look. [marginBgTop] is in dp.
     */
    data class StyleInfo(
        val marginBgTop: Int? = null,
        val baseBackgroundColor: String? = null,
        val cpItemBg: String? = null,
        val cpItemBoyHeadBg: String? = null,
        val cpItemBoyNickBg: String? = null,
        val cpItemDetailsButtonBg: String? = null,
        val cpItemDetailsButtonTextColor: String? = null,
        val cpItemGirlHeadBg: String? = null,
        val cpItemGirlNickBg: String? = null,
        val cpItemIcon: String? = null,
        val cpItemLetterButtonBg: String? = null,
        val cpItemLetterButtonTextColor: String? = null,
        val cpItemNickColor: String? = null,
        val cpItemRewardBg: String? = null,
        val cpItemRewardIcon: String? = null,
        val cpItemRewardTextColor: String? = null,
        val emptyTextColor: String? = null,
        val frameBgInfo: String? = null,
        val pageTitle: String? = null,
        val ruleExplainTitle: String? = null,
        val tab1Image: String? = null,
        val tab1selectImage: String? = null,
        val tab2Image: String? = null,
        val tab2selectImage: String? = null,
        val tabBg: String? = null,
    )
}
