package com.rendalia.tianmi.bean.noble

//贵族详情
data class NobleDetailsBean(
    //所有的等级列表
    val nobleLevelList: List<NobleLevelBean> = arrayListOf(),
    //钻石
    val nobleMoney: Float,
    //当前等级
    val nobleLevel: Int,
)
