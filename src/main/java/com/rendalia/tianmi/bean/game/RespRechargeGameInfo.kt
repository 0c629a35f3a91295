/*
 * Fixes BaseResponseBean's type argument to a nullable recharge game info.
 */
package com.rendalia.tianmi.bean.game

import com.rendalia.tianmi.basic.BaseResponseBean

class RespRechargeGameInfo : BaseResponseBean<RechargeGameInfo?>()
