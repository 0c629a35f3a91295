/*
 * Draws one performance row. The item layout is inflated with this view as its parent, and set
 * copies the title, today text and yesterday text of a GirlYeJiItemInfo into three text views,
 * overwriting whatever a previous call wrote.
 */
package com.rendalia.tianmi.main.personal.yeji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.GirlYeJiItemInfo
import com.rendalia.tianmi.databinding.ItemMyYeJiBinding

class MyYeJiItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    private val binding: ItemMyYeJiBinding =
        ItemMyYeJiBinding.inflate(LayoutInflater.from(context), this)

    fun set(data: GirlYeJiItemInfo) {
        binding.text1.text = data.performanceTitle
        binding.text2.text = data.todayNumDesc
        binding.text3.text = data.yesterdayNumDesc
    }
}
