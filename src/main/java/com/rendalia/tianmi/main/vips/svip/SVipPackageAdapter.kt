/*
 * Lists SVip package beans, with pgDefaultFlag marking which ones are shown as selected. set
 * replaces the rows, setDef moves the mark, and each row is bound by an SVipPackageViewHolder that
 * reports taps through the inherited callback.
 */
package com.rendalia.tianmi.main.vips.svip

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.vips.SVipBaseBean

class SVipPackageAdapter : BaseAdapter() {

    private val dataList = mutableListOf<SVipBaseBean.SVipPackageBean>()

    fun set(sourceList: List<SVipBaseBean.SVipPackageBean>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    /**
     * Uses == to match, so every item equal to data gets flag 1 and all others get 0. If data is
     * not in the list, every flag is cleared. The beans are changed in place, so the caller's
     * objects see the new flags.
     */
    fun setDef(data: SVipBaseBean.SVipPackageBean) {
        dataList.forEach {
            if (it == data) {
                it.pgDefaultFlag = 1
            } else {
                it.pgDefaultFlag = 0
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SVipPackageViewHolder(callback, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SVipPackageViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
