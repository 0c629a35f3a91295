/*
 * A Gson model of a running-banner payload, mapped field by field through @SerializedName. Param
 * carries one placeholder's text, colour and tap action, and hands that action to LiveMessageUtil.
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and fields absent from the JSON keep their defaults.
 */
package com.rendalia.tianmi.widgets.runing

import android.view.View
import com.google.gson.annotations.SerializedName
import com.rendalia.tianmi.main.live.message.LiveMessageUtil

/**
 * Content of a running-banner message: content and rightContent are texts whose "[xx]" and
 * "[xxx]" placeholders take, in order, the text and image items of params and rightParams.
 * isShowNotice 1 also shows the message in the reward banner list, isShowPiaoPing 1 in the live
 * room's floating lane, with giftName; click is the action a tap on the message runs.
 */
data class PiaoPingInfo(
    @SerializedName("content") val content: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("params") val params: List<Param> = emptyList(),
    @SerializedName("rightContent") val rightContent: String? = null,
    @SerializedName("rightColor") val rightColor: String? = null,
    @SerializedName("rightParams") val rightParams: List<Param> = emptyList(),
    @SerializedName("isShowNotice") val isShowNotice: Int = 0,
    @SerializedName("isShowPiaoPing") val isShowPiaoPing: Int = 0,
    @SerializedName("giftName") val giftName: String? = null,
    @SerializedName("click") val click: String? = null
) {

    /**
     * A text (or, for "[xxx]", an image address) with its colour and the action a tap on it runs.
     */
    data class Param(
        @SerializedName("content") val content: String? = null,
        @SerializedName("color") val color: String? = null,
        @SerializedName("click") val click: String? = null
    ) {
        /**
         * Passes click unchanged, null included, together with the tapped view to
         * LiveMessageUtil.handleClick, which decides what the action does.
         */
        fun clickAction(view: View) {
            LiveMessageUtil.handleClick(click, view)
        }
    }
}
