/*
 * Renders one performance group. set writes the title text, loads the title image at 24 dp
 * converted to pixels, and appends one MyYeJiItemView per entry of performanceList, filling each
 * row through its own set.
 */
package com.rendalia.tianmi.main.personal.yeji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.bean.GirlYeJiInfo
import com.rendalia.tianmi.databinding.LayoutMyYeJiBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class MyYeJiLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    private val binding: LayoutMyYeJiBinding =
        LayoutMyYeJiBinding.inflate(LayoutInflater.from(context), this)

    fun set(data: GirlYeJiInfo) {
        binding.titleText.text = data.titleText
        ViewUtil.loadThumbnails(binding.titleImage, data.titleImage, Util.dpToPx(24))

        // A null list leaves only the header. Calling set again appends the rows a second time,
        // because itemLayout is not emptied first.
        data.performanceList?.forEach {
            val layout = MyYeJiItemView(context)
            layout.set(it)
            binding.itemLayout.addView(layout)
        }
    }
}
