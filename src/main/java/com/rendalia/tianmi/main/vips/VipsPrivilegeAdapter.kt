/*
 * Shows a flat list of VIP privileges with one VipsPrivilegeViewHolder per item; set replaces the
 * whole list and refreshes every row.
 */
package com.rendalia.tianmi.main.vips

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.vips.SVipBaseBean
import java.util.ArrayList

class VipsPrivilegeAdapter : BaseAdapter() {

    private val dataList = ArrayList<SVipBaseBean.SVipPackageBean.SVipPrivilegeBean>()

    fun set(sourceList: List<SVipBaseBean.SVipPackageBean.SVipPrivilegeBean>) {
        dataList.clear()
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // don't show until set is called again.
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VipsPrivilegeViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VipsPrivilegeViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
