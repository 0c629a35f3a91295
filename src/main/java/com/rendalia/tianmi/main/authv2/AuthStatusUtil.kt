/*
 * Maps nullable status codes from the user's profile to display texts and a colour string. Real
 * name and real person share statusDesc, so the same code gives the same text on both rows.
 */
package com.rendalia.tianmi.main.authv2

/**
 * Texts of the verification states on the authentication page.
 */
object AuthStatusUtil {

    /** Bank card or Alipay: 1 bound. */
    fun bindDesc(flag: Int?): String = if (flag == 1) "已绑定" else "未绑定"

    /** Real name (身份证): 0 not submitted, 1 passed, 2 under review, 3 rejected. */
    fun realNameDesc(status: Int?): String = statusDesc(status)

    /**
     * Real person check, with the quality avatar check (premiumAvatarStatus 1) shown once it has
     * passed.
     */
    fun realPersonDesc(realPersonStatus: Int, premiumAvatarStatus: Int): String {
        // Both codes must be 1: for example, real person 1 with premium 0 falls back to the plain
        // passed text.
        return if (realPersonStatus == 1 && premiumAvatarStatus == 1) "已认证·优质头像" else statusDesc(realPersonStatus)
    }

    /**
     * The colour depends only on realPersonStatus. Code 3 and any other code, including 0, share
     * the same colour.
     */
    fun realPersonDescColor(realPersonStatus: Int, premiumAvatarStatus: Int): String {
        return when (realPersonStatus) {
            1 -> "#FF5475"
            2 -> "#FF9900"
            3 -> "#999999"
            else -> "#999999"
        }
    }

    /**
     * Null and 0 both fall to the else branch and read as not verified.
     */
    private fun statusDesc(status: Int?): String = when (status) {
        1 -> "已认证"
        2 -> "审核中"
        3 -> "未通过"
        else -> "未认证"
    }
}
