package com.rendalia.tianmi.bean.game

/**
 * 充值
 */
data class RechargeAwardInfo (
    val awardImg:String?,
    val postion:Int?,//位置
    val awardDesc:String?// 描述
)
