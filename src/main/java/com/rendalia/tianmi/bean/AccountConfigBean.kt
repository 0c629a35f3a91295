package com.rendalia.tianmi.bean

/**
 * Account config carried as a JSON string in the startup data's sysAccountConfig.aseSignature.
 */
data class AccountConfigBean(
    val ucAccount: AccountInfoBean? = null,
    val configList: List<ConfigItemBean>? = null,
)
