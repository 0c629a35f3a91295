/*
 * Each call to show builds and shows a new single-button dialog with a fixed title and message;
 * the button's handler adds no action of its own.
 */
package com.rendalia.tianmi.main.letter

import android.content.Context
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * Anti-fraud warning shown the first time a conversation is opened.
 */
class FraudTipsDialog(private val context: Context) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle("防诈骗提醒")
            .setMessage("请勿轻信任何以投资理财、刷单返利、网络贷款、兼职招聘等理由索要钱财的信息，不要向陌生人透露银行卡、验证码等个人信息，谨防上当受骗。")
            .setPositiveButton("我知道了") { _, _ -> }
            .create()
            .show()
    }
}
