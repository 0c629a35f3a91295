/*
 * Wraps an AlertDialog built from a HeartLevelInfo. The builder takes the data, and create uses
 * its levelUpRemark as the message under a fixed title with one button.
 */
package com.rendalia.tianmi.main.personal.heartlevel

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.bean.HeartLevelInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * How the heart level rises: the level badge to keep and the server's remark on levelling up.
 */
class GirlHeartLevelTipDialog private constructor(private val dialog: AlertDialog) {

    /**
     * Shows the dialog built in create; one instance can be shown again.
     */
    fun show() = dialog.show()

    class Builder(private val context: Context) {
        private var data: HeartLevelInfo? = null

        fun setData(data: HeartLevelInfo?): Builder = apply { this.data = data }

        fun create(): GirlHeartLevelTipDialog {
            // Null data or a null remark gives an empty message, and the dialog still opens with
            // its title.
            val remark = data?.levelUpRemark.orEmpty()
            val builder = AlertDialog.Builder(context)
                .setTitle("心动等级说明")
                .setMessage(remark)
                .setPositiveButton("我知道了", null)
            return GirlHeartLevelTipDialog(builder.create())
        }
    }
}
