/*
 * Fixes BaseResponseBean's type argument to a nullable list of award entries.
 */
package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListRechargeAwardInfo : BaseResponseBean<List<RechargeAwardInfo>?>()
