/*
 * One recharge button: an optional image and a required integer id.
 */
package com.rendalia.tianmi.bean.game

data class RechargeButtonInfo (
    val buttonImg:String?,
    val id:Int,//按钮标号
)
