/*
 * Plain class, not data, so instances compare by reference only.
 */
package com.rendalia.tianmi.bean.game

class RechargeZPResultInfo (
    val giftInfo: RechargeAwardInfo? , // 可能为空的
    val giftListInfo:List<RechargeAwardInfo>? //充值礼物列表
)
