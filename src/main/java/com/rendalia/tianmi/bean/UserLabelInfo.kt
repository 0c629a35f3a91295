package com.rendalia.tianmi.bean

/**
 * A personal label; [selected] marks it in the label editor.
 */
data class UserLabelInfo(
    val id: Int = 0,
    val labelName: String = "",
    var selected: Boolean = false,
)
