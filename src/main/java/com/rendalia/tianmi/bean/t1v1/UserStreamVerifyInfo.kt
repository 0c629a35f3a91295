package com.rendalia.tianmi.bean.t1v1

/**
 * The user's video verification state: whether it passed, the real-name attempts left and whether
 * the family invite code can be entered (showFamilyInvite 1).
 */
data class UserStreamVerifyInfo(
    val isOk: Boolean = false,
    val verifyNumber: Int? = null,
    val showFamilyInvite: Int? = null,
)
