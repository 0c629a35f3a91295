package com.rendalia.tianmi.main.vips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import com.rendalia.tianmi.databinding.SvipPrivilegeItemBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class VipsPrivilegeViewHolder(
    parent: ViewGroup,
    private val viewBing: SvipPrivilegeItemBinding = SvipPrivilegeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBing.root) {

    /**
     * Only icon, name and description are shown.
     */
    fun bind(data: SVipBaseBean.SVipPackageBean.SVipPrivilegeBean) {
        viewBing.itemIcon.load(data.pvgIcon)
        viewBing.itemName.text = data.pvgName
        viewBing.itemDesc.text = data.pvgDesc

    }
}
