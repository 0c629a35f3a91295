/*
 * Shows a header for quick recharge, filled by one set call that takes a title, a name, a price
 * and a value. If all four strings are null or empty, the whole view is hidden. Otherwise the
 * title is passed to loadThumbnails on text1 with an 80 dp size, and text1 and text4 each collapse
 * when their own string is empty.
 */
package com.rendalia.tianmi.main.wallet.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.databinding.LayoutQuickRechargeTopPartBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails

/**
 * 充值中心快速充值顶部
 */
class QuickRechargeTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val binding = LayoutQuickRechargeTopPartBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun set(title: String?, name: String?, price: String?, value: String?) {
        if (title.isNullOrEmpty() && name.isNullOrEmpty() && price.isNullOrEmpty() && value.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            binding.text1.loadThumbnails(title, Util.dpToPx(80))
            binding.text1.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Unlike text1 and text4, text2 and text3 are never hidden here, so an empty name or
            // price just shows blank text.
            binding.text2.text = name
            binding.text3.text = price
            binding.text4.text = value
            binding.text4.visibility = if (!value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }
}
