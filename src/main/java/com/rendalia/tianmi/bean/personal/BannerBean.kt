/*
 * Describes a banner and routes a tap on it. handle compares the banner's name with the constants
 * below and opens the matching game dialog or activity; otherwise it opens a web page at linkUrl.
 * Dialogs are shown on the top activity's fragment manager. sourceType and targetId are forwarded
 * only to some of the targets.
 */
package com.rendalia.tianmi.bean.personal

import android.content.Context
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.game.egg.EggActivity
import com.rendalia.tianmi.main.game.mining.GameMiningDialogFragment
import com.rendalia.tianmi.main.game.zp.GameZPDialogFragment
import com.rendalia.tianmi.main.hd.double11.Double11Activity
import com.rendalia.tianmi.main.hd.guoqing.home.NationalDayHomeActivity
import com.rendalia.tianmi.main.shouhu.SHOpenDialogFragment
import com.rendalia.tianmi.main.wallet.recharge.luckydraw.RechargeZpActivity

/**
 * The name both labels the banner and picks its click action, while handle reads linkUrl and
 * remark only in the web-page branches.
 */
data class BannerBean(
    val name: String,
    val url: String = "",
    val linkUrl: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val remark: String? = ""
){
    companion object {

        /**
         * 处理banner点击事件
         */
        fun handle(
            context: Context,
            data: BannerBean,
            sourceType: Int = 0,
            targetId: Int = 0
        ) {
            // Names equal to none of the constants fall to else, which opens linkUrl in
            // WebJSActivity with name as the third argument.
            when (data.name) {
                DUOBAO -> GameZPDialogFragment
                    .newInstance(sourceType, targetId)
                    .show(Activities.get().top?.supportFragmentManager)
                ZADAN ->
                    EggActivity.start(context, sourceType, targetId)
                WK -> {
                    GameMiningDialogFragment.newInstance().show(Activities.get().top?.supportFragmentManager)
                }
                SH ->
                    SHOpenDialogFragment
                        .newInstance(targetId)
                        .show(Activities.get().top?.supportFragmentManager)
                // These three start from the top activity rather than from the passed context.
                HDGQ ->
                    NationalDayHomeActivity.start(Activities.get().top as Context)
                DOUBLE11 ->
                    Double11Activity.start(Activities.get().top as Context)
                CQ ->
                    RechargeZpActivity.start(Activities.get().top as Context)
                // Unlike the fallback, this branch passes remark rather than name as the third
                // argument.
                JIKA ->
                    WebJSActivity.start(context, data.linkUrl, data.remark)
                else ->
                    WebJSActivity.start(context, data.linkUrl, data.name)
            }
        }

        const val DUOBAO = "夺宝"
        const val ZADAN = "砸蛋"
        const val WK = "黄金矿工"
        const val SH = "守护"
        const val HDGQ = "国庆"
        const val HDXiaoWo = "小窝banner"
        const val DOUBLE11 = "双11"
        const val CQ = "充值抽奖"
        const val JIKA = "集卡模板"
    }
}
