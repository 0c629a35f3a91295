/*
 * Adapter for the VIP package list. set replaces the list, setDef marks one package as the
 * default, and each row gets a GirlVipPackageViewHolder wired to the adapter's callback for click
 * events.
 */
package com.rendalia.tianmi.main.vips.girlvip

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import java.util.ArrayList

class GirlVipPackageAdapter : BaseAdapter() {

    private val dataList = ArrayList<SVipBaseBean.SVipPackageBean>()

    fun set(sourceList: List<SVipBaseBean.SVipPackageBean>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    /**
     * Items equal to data by == get pgDefaultFlag 1 and all others get 0, so a package that isn't
     * in the list leaves none marked; the full refresh then repaints every row's highlight.
     */
    fun setDef(data: SVipBaseBean.SVipPackageBean) {
        dataList.forEach {
            if(it == data){
                it.pgDefaultFlag = 1
            } else{
                it.pgDefaultFlag = 0
            }
        }
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GirlVipPackageViewHolder(callback, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is GirlVipPackageViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size

}
