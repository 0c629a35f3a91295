/*
 * Holds the VIP packages shown as cards and tracks the selected one through each bean's
 * defaultFlag. The screen fills it with set, marks a choice with setDefaultCheked after a card
 * click, and reads the choice back with returnDefVipPackageBean.
 */
package com.rendalia.tianmi.main.vips.vip

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.vips.VipUserBean.VipPackageBean

class VipPackageAdapter() : BaseAdapter() {

    private val dataList: MutableList<VipPackageBean> = mutableListOf()
    private var firstVip = 0

    @SuppressLint("NotifyDataSetChanged")
    fun set(sourceList: List<VipPackageBean>) {
        dataList.clear()
        dataList.addAll(sourceList)

        notifyDataSetChanged()
    }

    /**
     * No refresh happens here, so the new value reaches cards only when they are next bound; call
     * it before set.
     */
    fun setFirstVip(firstVip: Int){
        this.firstVip = firstVip
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDefaultCheked(data: VipPackageBean){
        for (vipData in dataList){
            // Matching uses ==, so equals on VipPackageBean decides; every entry that does not
            // match is cleared to 0.
            if (vipData == data){
                vipData.defaultFlag = 1
            }else{
                vipData.defaultFlag = 0
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Returns the first entry with defaultFlag 1, or null when none is selected or the list is
     * empty.
     */
    fun returnDefVipPackageBean() : VipPackageBean?{
        for (vipData in dataList){
            if (vipData.defaultFlag == 1){
                return vipData
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VipPackViewHolder(callback, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VipPackViewHolder) {
            holder.bind(dataList[position], firstVip)
        }
    }

    override fun getItemCount(): Int = dataList.size

}
