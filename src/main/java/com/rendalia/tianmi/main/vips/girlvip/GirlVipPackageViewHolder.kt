/*
 * Renders one VIP package card and reports taps through the callback. bind stores the package in
 * itemView.tag. The click handler, set once in init, sends that tag with the event
 * "SVIP_PACKAGE_CLICK", so a tap reports the package last bound to this holder.
 */
package com.rendalia.tianmi.main.vips.girlvip

import android.graphics.Paint
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.databinding.GirlVipPackageItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class GirlVipPackageViewHolder(
    val callback: (event:String,data:Any?) -> Unit,
    parent: ViewGroup,
    private val viewBinding: GirlVipPackageItemBinding = GirlVipPackageItemBinding.inflate(LayoutInflater.from(parent.context))
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        // Before the first bind the tag is still null, so a tap then sends null.
        viewBinding.root.setOnClickCallback {
            callback("SVIP_PACKAGE_CLICK", itemView.tag)
        }
    }

    fun bind(data: SVipBaseBean.SVipPackageBean) {
        itemView.tag = data

        viewBinding.discountIcon.load(data.discountIconUrl)
        viewBinding.svipPgTitle.text = data.pgName
        viewBinding.svipDiscountDesc.text = data.pgDiscountDesc
        // The current price is drawn as a 10dp currency sign followed by pgNowPrice at full size.
        viewBinding.svipPgNowPrice.text = Spanny()
            .append("￥", AbsoluteSizeSpan(Util.dpToPx(10)))
            .append(data.pgNowPrice.toString())
        viewBinding.svipPgOldPrice.text = "￥" + data.pgOldPrice
        // The old price is struck through beside the current price.
        viewBinding.svipPgOldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // pgDefaultFlag 1, as set by the adapter's setDef, gives the title, the price and the
        // background a highlight; any other value uses white text and the unselected background.
        when (data.pgDefaultFlag) {
            1 -> {
                viewBinding.svipPgTitle.setTextColor(0xFFF5709B.toInt())
                viewBinding.svipPgNowPrice.setTextColor(0xFFF5709B.toInt())
                viewBinding.vipPgLayout.background = Util.getDrawable(R.drawable.girl_vip_packground)
            }
            else -> {
                viewBinding.svipPgTitle.setTextColor(0xFFFFFFFF.toInt())
                viewBinding.svipPgNowPrice.setTextColor(0xFFFFFFFF.toInt())
                viewBinding.vipPgLayout.background = Util.getDrawable(R.drawable.vip_package_un_background)
            }
        }

    }
}
