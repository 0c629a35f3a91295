/*
 * Binds one privilege row: it loads the icon from previewIconUrl through ViewUtil and shows the
 * privilege name and description. Unlike VipPrivilegeViewHolder, it sets no colors or dividers, so
 * those come from the VipPrivilegeItem2Binding layout, and neither isVip nor childCount affects
 * the output.
 */
package com.rendalia.tianmi.main.vips.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.vips.VipUserBean.VipPackageBean.VipPrivilegeBean
import com.rendalia.tianmi.databinding.VipPrivilegeItem2Binding
import com.rendalia.tianmi.tools.ViewUtil

class VipPrivilegeViewHolder2(
    private val isVip: Int,
    parent: ViewGroup,
    private val viewBinding: VipPrivilegeItem2Binding = VipPrivilegeItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: VipPrivilegeBean, childCount: Int) {

        ViewUtil.load(viewBinding.vipIcon, data.previewIconUrl)
        
        viewBinding.vipDescribe1.text = data.privilegeName
        viewBinding.vipDescribe2.text = data.privilegeDescribe
    }
}
