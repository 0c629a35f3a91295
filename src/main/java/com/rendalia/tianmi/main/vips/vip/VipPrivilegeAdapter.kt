/*
 * Feeds the VIP privilege list into VipPrivilegeViewHolder2 rows, binding each row with its
 * VipPrivilegeBean and the list size.
 */
package com.rendalia.tianmi.main.vips.vip

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.vips.VipUserBean.VipPackageBean.VipPrivilegeBean

class VipPrivilegeAdapter() : BaseAdapter() {

    private val dataList: MutableList<VipPrivilegeBean> = mutableListOf()
    private var isVip = 0

    @SuppressLint("NotifyDataSetChanged")
    fun set(sourceList: List<VipPrivilegeBean>) {
        dataList.clear()
        dataList.addAll(sourceList)

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVipState(isVip: Int){
        this.isVip = isVip

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // isVip is fixed when a holder is created, so holders built before setVipState keep the
        // earlier value.
        return VipPrivilegeViewHolder2(isVip, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VipPrivilegeViewHolder2) {
            holder.bind(dataList[position], dataList.size)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
