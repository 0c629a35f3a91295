package com.rendalia.tianmi.bean.game

/**
 * 充值
 */
data class RechargeGameInfo (
    var lotteryNum:Int,
    val ruleImg:String?, //玩法图片
    val topImg:String?, // 抽奖上部图片
    val buttonList :List<RechargeButtonInfo>? ,//抽奖按钮
    val awardDetailDtos:List<RechargeAwardInfo>? // 奖品
)
