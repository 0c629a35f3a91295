/*
 * Carries three optional image URLs and an optional bottom tip text, all nullable.
 */
package com.rendalia.tianmi.bean.chatup

data class BuyChatUpInfo(
    val title1Url:String?,
    val title2Url:String?,
    val title3Url:String?,
    val bottomTips:String?,
)
