package com.rendalia.tianmi.bean

//titleText"*, //业绩info标题名称
//titleImage"*, //业绩info标题图标
//performanceList:
//[
//{
//performanceTitle”:*,//今日、本月 ,美钻业绩标题
//todayNumDesc”:*,//¥56提升¥5现金， 54%喜欢
//yesterdayNumDesc”:*,//昨日 ¥23提升¥3现金， 18%喜欢
//}
//]
/**
 * 主播分成收益信息
 */
data class GirlYeJiInfo(
        val titleText: String?, //业绩info标题名称
        val titleImage: String?, //业绩info标题图标
        val performanceList: List<GirlYeJiItemInfo>? //业绩列表
)
