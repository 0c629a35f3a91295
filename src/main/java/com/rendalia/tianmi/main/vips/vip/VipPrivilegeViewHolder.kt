/*
 * Binds one privilege cell in a two-column grid: an icon, a name and a description in fixed
 * colors, plus dividers chosen from the cell's adapter position. The vertical divider and the
 * padding depend on the column. The bottom divider is hidden on the last row, which bind works out
 * from childCount, the total item count.
 */
package com.rendalia.tianmi.main.vips.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.vips.VipUserBean.VipPackageBean.VipPrivilegeBean
import com.rendalia.tianmi.databinding.VipPrivilegeItemBinding
import com.rendalia.tianmi.tools.Util.Companion.dpToPx
import com.rendalia.tianmi.tools.ViewUtil

class VipPrivilegeViewHolder(
    private val isVip: Int,
    parent: ViewGroup,
    private val viewBinding: VipPrivilegeItemBinding = VipPrivilegeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: VipPrivilegeBean, childCount: Int) {

        ViewUtil.load(viewBinding.vipIcon, data.previewIconUrl)

        viewBinding.vipDescribe1.text = data.privilegeName
        viewBinding.vipDescribe2.text = data.privilegeDescribe

        viewBinding.vipDescribe1.setTextColor(0xFFCDD0DD.toInt())
        viewBinding.vipDescribe2.setTextColor(0xFF828894.toInt())


        // even positions are the left column and show the divider on their right
        if (absoluteAdapterPosition % 2 == 0){
            viewBinding.rightLine.visibility = View.VISIBLE
            viewBinding.itemLayout.setPadding(
                dpToPx(8),
                dpToPx(15),
                dpToPx(4),
                dpToPx(15)
            )
        }else{
            viewBinding.rightLine.visibility = View.GONE
            viewBinding.itemLayout.setPadding(
                dpToPx(18),
                dpToPx(15),
                dpToPx(4),
                dpToPx(15)
            )
        }

        // With two items or fewer there is a single row, so no bottom divider shows.
        if (childCount <= 2){
            viewBinding.bottomLine.visibility = View.GONE
        }else{
            // An even count ends in a full row, so both of its cells hide the divider; with 6
            // items, positions 4 and 5 hide it. An odd count ends with one cell, so with 5 items
            // only position 4 hides it.
            if (childCount % 2 == 0){
                if (absoluteAdapterPosition == childCount - 1 || absoluteAdapterPosition == childCount - 2){
                    viewBinding.bottomLine.visibility = View.GONE
                }else{
                    viewBinding.bottomLine.visibility = View.VISIBLE
                }
            }else{
                if (absoluteAdapterPosition == childCount - 1 ){
                    viewBinding.bottomLine.visibility = View.GONE
                }else{
                    viewBinding.bottomLine.visibility = View.VISIBLE
                }
            }
        }
    }
}
