package com.rendalia.tianmi.bean

/**
 * All fields are nullable display text; callers must handle null.
 */
data class GirlYeJiItemInfo(
        val performanceTitle: String?, //今日、本月 ,美钻业绩标题
        val todayNumDesc: String?, //¥56提升¥5现金， 54%喜欢
        val yesterdayNumDesc: String?, //昨日 ¥23提升¥3现金， 18%喜欢
)
