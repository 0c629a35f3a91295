package com.rendalia.tianmi.bean.live

import androidx.annotation.DrawableRes

/**
 * An item of the live room's tools menu; [itemId] says what a tap does.
 */
data class LiveToolsBean(
    val itemId: Int,
    val title: String,
    @DrawableRes val iconResId: Int,
)
