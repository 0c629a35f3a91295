/*
 * Binds one VIP package card in a row of three: it sizes the card, fills in the title, name and
 * prices, and styles the card as selected or not from defaultFlag. Clicks go back to the owning
 * adapter through callback with ITEM_CLICK and the bound VipPackageBean, so selection is changed
 * elsewhere and appears on the next bind.
 */
package com.rendalia.tianmi.main.vips.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.bean.vips.VipUserBean.VipPackageBean
import com.rendalia.tianmi.databinding.VipPackageItemBinding
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.Util.Companion.getDrawable
import com.rendalia.tianmi.tools.Util.Companion.screenWidth

class VipPackViewHolder (
    val callback: (String, Any) -> Unit,
    parent: ViewGroup,
    private val viewBinding: VipPackageItemBinding = VipPackageItemBinding.inflate(LayoutInflater.from(parent.context))
) : RecyclerView.ViewHolder(viewBinding.root) {


    /**
     * Screen width is turned into dp by dividing by density, 60 dp is taken off, and the rest is
     * split in three; a 360 dp wide screen gives dpToPx(300) / 3 per card.
     */
    private val itemWidth =
        dpToPx((screenWidth / App.instance.resources.displayMetrics.density).toInt() - 60) / 3

    private val itemHeight124 = dpToPx(124)
    private val itemHeight155 = dpToPx(155)

    fun bind(data: VipPackageBean, firstVip: Int) {
        viewBinding.vipPgLayout.run {
            layoutParams = layoutParams.apply {
                width = itemWidth
                // firstVip 0 uses the 124 dp height and any other value uses 155 dp, which leaves
                // room for the savings line that shows only when firstVip is 1.
                height =
                    if (firstVip == 0) itemHeight124 else itemHeight155
            }
        }
        viewBinding.root.setOnClickListener {
            Tracker.onClick(it)
            callback.invoke(ITEM_CLICK, data)
        }

        viewBinding.vipPgTitle.text = data.vipTitle
        viewBinding.vipPgContent.text = data.vipName
        // Plain concatenation: vipPrice "30" shows as "30元" and avgPrice "1" as "￥1/天".
        viewBinding.vipPgNowPrice.text = data.vipPrice+"元"
        viewBinding.vipPgUnitPrice.text = "￥"+data.avgPrice+"/天"

        viewBinding.vipPgeConomizePrice.run {
            visibility = if (firstVip == 1) View.VISIBLE else View.GONE
        }

        viewBinding.vipPgeConomizePrice.text = data.firstOpenDesc

        // Both branches set every color and background, so a recycled card never keeps the styling
        // of the package it showed before.
        if (data.defaultFlag == 1){
            // 选择
            viewBinding.vipPgTitle.setTextColor(0xFF503639.toInt())
            viewBinding.vipPgLayout.background = getDrawable(R.drawable.vip_package_background)
            viewBinding.vipPgTitle.background = getDrawable(R.drawable.vip_package_background_top)

            viewBinding.vipPgContent.setTextColor(0xFFF5709B.toInt())
            viewBinding.vipPgNowPrice.setTextColor(0xFFF5709B.toInt())
        }else{
            // 未选择
            viewBinding.vipPgTitle.setTextColor(0xFFFFFFFF.toInt())
            viewBinding.vipPgLayout.background = getDrawable(R.drawable.vip_package_un_background)
            viewBinding.vipPgTitle.background = getDrawable(R.drawable.vip_package_un_background_top)

            viewBinding.vipPgContent.setTextColor(0xFFFFFFFF.toInt())
            viewBinding.vipPgNowPrice.setTextColor(0xFFFFFFFF.toInt())
        }
    }
}
