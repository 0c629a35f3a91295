/*
 * Keeps its own list of screening labels and shows each one through a BoySeeGirlScreenViewHolder,
 * which receives the adapter's callback. Callers fill the list with set. setSingleSelect then
 * rewrites every label's selection flag, and the whole list is redrawn after each change.
 */
package com.rendalia.tianmi.main.makefriends

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.main.makefriends.viewholders.BoySeeGirlScreenViewHolder

class BoySeeGirlScreenAdapter : BaseAdapter() {

    private val dataList = ArrayList<UserLabelBean.LabelItemBean>()

    /**
     * A null list is ignored and the current items stay. An empty list clears them. The same bean
     * objects are stored, so setSingleSelect later changes the caller's beans too.
     */
    fun set(sourceList: List<UserLabelBean.LabelItemBean>?) {
        if (sourceList == null) return
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    /**
     * Flags are changed in place. For labels with ids 3, 5, 7 and a selection with id 5, the flags
     * become 0, 1, 0. If no id matches, every flag becomes 0.
     */
    fun setSingleSelect(labelItemBean: UserLabelBean.LabelItemBean) {
        for (i in 0 until dataList.size) {
            if (labelItemBean.labelId == dataList[i].labelId) {
                dataList[i].labelSelect = 1
            } else {
                dataList[i].labelSelect = 0
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BoySeeGirlScreenViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BoySeeGirlScreenViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount() = dataList.size
}
