package com.rendalia.tianmi.bean.noble

//等级
data class NobleLevelBean(
    //等级
    val nobleLevel: Int,
    //等级名称
    val nobleName: String,
    //钻石
    val nobleMoney: Float,
    //icon
    val nobleIcon: String,
)
