package com.rendalia.tianmi.bean.live.pk

/**
 * State of the launch-PK dialog: pkDialogStatus 1 匹配中, 2 等待对方, 3 PK中, else idle, and the
 * opponent's avatar.
 */
data class PkDialogBean(
    val pkDialogStatus: Int = 0,
    val profilePicture: String? = null,
)
