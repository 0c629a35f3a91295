/*
 * Binds one SVip package bean into a row and reports taps on it. bind stores the bean in
 * itemView.tag, and the click handler set up in init sends that tag with the key
 * SVIP_PACKAGE_CLICK, so a tap reports the bean bound last. pgDefaultFlag picks the row's colours
 * and backgrounds.
 */
package com.rendalia.tianmi.main.vips.svip

import android.graphics.Paint
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.databinding.SvipPackageItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class SVipPackageViewHolder(
    val callback: (String, Any?) -> Unit,
    parent: ViewGroup,
    private val viewBinding: SvipPackageItemBinding = SvipPackageItemBinding.inflate(LayoutInflater.from(parent.context))
) :
    RecyclerView.ViewHolder(viewBinding.root) {

    init {
        // The listener is registered once per holder. The tag is read at click time, so a recycled
        // row needs no new listener. Before the first bind the tag is null.
        viewBinding.root.setOnClickCallback {
            callback.invoke("SVIP_PACKAGE_CLICK", itemView.tag)
        }
    }

    fun bind(data: SVipBaseBean.SVipPackageBean) {
        itemView.tag = data
        viewBinding.apply {
            svipPgTitle.text = data.pgName
            svipPgOldPrice.text = "￥${data.pgOldPrice}"
            // Assigning rather than or-ing makes strike-through the only paint flag on this view.
            svipPgOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            svipDiscountDesc.text = data.pgDiscountDesc
            svipGiveDotCount.text = data.pgGiveDesc

            // Only the currency sign gets the 10dp absolute size, and the number keeps the view's
            // own text size. For example, a price of 30 shows a small ￥ followed by 30.
            svipPgNowPrice.text = Spanny()
                .append("￥", AbsoluteSizeSpan(Util.dpToPx(10)))
                .append("${data.pgNowPrice}")

            // Only a flag of exactly 1 gets the selected look, and 0 or any other value gets the
            // unselected look. Both branches set the same four properties, so a recycled row never
            // keeps the other state's styling.
            if (data.pgDefaultFlag != 1) {
                svipPgTitle.background = Util.getDrawable(R.drawable.vip_package_un_background_top)
                svipPgTitle.setTextColor(0xffffffff.toInt())
                svipPgNowPrice.setTextColor(0xffffffff.toInt())
                vipPgLayout.background = Util.getDrawable(R.drawable.vip_package_un_background)
            } else {
                svipPgTitle.setTextColor(0xff503639.toInt())
                svipPgNowPrice.setTextColor(0xfff5709b.toInt())
                vipPgLayout.background = Util.getDrawable(R.drawable.vip_package_background)
                svipPgTitle.background = Util.getDrawable(R.drawable.vip_package_background_top)
            }
        }
    }
}
