package com.rendalia.tianmi.bean.hd.double11

import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.bean.PaoDaoInfo

/**
 * double11 相关信息
 */
data class Double11Info(
    val topImage: ImageInfoV2, //顶部活动相关资源
    val doubleGiftImage: ImageInfoV2, //双数礼物介绍相关资源
    val doubleProbabilityImage: ImageInfoV2, //双数概率相关资源
    val ruleImageUrl: String, //规则
    val topList: List<PaoDaoInfo>? = arrayListOf(), //顶部轮播
    val itemList: List<PaoDaoInfo>? = arrayListOf(),

    //榜单
    val baseBgColor: String?,
    val baseBgFrame9: String?,
    val baseTabBgUrl: String?,
    val baseTab1UnUrl: String?,
    val baseTab1Url: String?,
    val baseTab2UnUrl: String?,
    val baseTab2Url: String?,
    val baseEmptyIcon: String?,
    val baseEmptyTextColor: String?,
    val baseMarginTop: Int?,
    val baseTitle: String?,
    val baseNamesFrame9: String?)
