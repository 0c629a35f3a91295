package com.rendalia.tianmi.bean.t1v1

/**
 * The user's video verification state: whether it passed, the real-name attempts left and whether
 * the family invite code can be entered (showFamilyInvite 1); guildNo is cleared to 0 once a guild
 * is bound.
 */
data class UserStreamVerifyInfo(
    val isOk: Boolean = false,
    val verifyNumber: Int? = null,
    val showFamilyInvite: Int? = null,
    val guildNo: Int? = null, //待绑定的公会号，0 为无
)
