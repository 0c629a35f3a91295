package com.rendalia.tianmi.bean

/**
 * 主页信息
 */
//enterBeautyGirlFlag:*,//美女推荐上线功能  0：不上线，1：上线
data class HomeDataInfo(
        val enterBeautyGirlFlag: Int, //美女推荐上限功能  0：不上线，1：上线
)
