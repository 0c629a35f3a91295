package com.rendalia.tianmi.bean.glamourstar

/**
 * The glamour star title reached, shown when its task completes.
 */
data class GlamourStarDialogBean(
    val glamourStarName: String? = null,
    val glamourStarIcon: String? = null,
    val glamourStarDesc: String? = null,
)
