/*
 * Carries a single nullable dialogUrl string, so readers must handle null.
 */
package com.rendalia.tianmi.bean

data class InviteDialogRemindInfo(
    /**跳转连接 */
    val dialogUrl: String?
)
