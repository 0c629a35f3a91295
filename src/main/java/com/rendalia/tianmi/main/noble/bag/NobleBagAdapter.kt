/*
 * Lists the items of one bag category in a RecyclerView, using the admission item layout when
 * equipmentType is 2 and the general one otherwise, and hands both holder kinds the inherited
 * callback.
 */
package com.rendalia.tianmi.main.noble.bag

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.noble.NobleBagContentBean

class NobleBagAdapter: BaseAdapter() {
    /**
     * Set this before views are created, since onCreateViewHolder reads it and all rows share one
     * layout.
     */
    var equipmentType = 0
    private val dataList = mutableListOf<NobleBagContentBean>()

    fun set(sourceList: List<NobleBagContentBean>?) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (sourceList == null) {
            return
        }
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    //获取当前佩戴的物品
    fun wearNobleBagContentBean(): NobleBagContentBean? {
        // Returns the first worn item, or null when nothing is worn.
        for (data in dataList){
            if (data.useFlag == 1){
                return data
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (equipmentType == 2) {
            NobleBagAdmissionViewHolder(parent, callback)
        } else {
            NobleBagViewHolder(parent, callback)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is NobleBagViewHolder){
            holder.bind(dataList[position], equipmentType)
        }else if(holder is NobleBagAdmissionViewHolder){
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
