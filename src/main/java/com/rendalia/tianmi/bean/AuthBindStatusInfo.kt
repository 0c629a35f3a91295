package com.rendalia.tianmi.bean

/**
 * Binding state of the identity checks; 0 means not bound yet.
 */
data class AuthBindStatusInfo(
    val idCardNumStatus: Int = 0, //实名认证状态
    val bankStatus: Int = 0, //银行卡绑定状态
    val zfbStatus: Int = 0, //支付宝绑定状态
)
