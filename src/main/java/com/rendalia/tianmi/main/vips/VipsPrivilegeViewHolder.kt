/*
 * Fills one privilege row by loading the icon from pvgIcon and showing pvgName and pvgDesc as
 * title and description.
 */
package com.rendalia.tianmi.main.vips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.databinding.SvipPrivilegeItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class VipsPrivilegeViewHolder(
    parent: ViewGroup,
    private val viewBinding: SvipPrivilegeItemBinding = SvipPrivilegeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Each field is reassigned on every bind, so a recycled row never keeps the text or icon of an
     * earlier item.
     */
    fun bind(data: SVipBaseBean.SVipPackageBean.SVipPrivilegeBean) {
        viewBinding.itemIcon.load(data.pvgIcon)
        viewBinding.itemName.text = data.pvgName
        viewBinding.itemDesc.text = data.pvgDesc

    }
}
