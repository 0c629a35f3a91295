/*
 * Holds user labels for a RecyclerView and tracks selection through each item's labelSelect flag,
 * with 1 meaning selected. Callers load rows with set, change selection with setSingleSelect or
 * setSelect, and read the chosen items with getSelectList. Each change redraws every row.
 */
package com.rendalia.tianmi.main.home.userlabel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.personal.UserLabelBean

class UserLabelAdapter : BaseAdapter() {

    private val dataList = mutableListOf<UserLabelBean.LabelItemBean>()

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them.
     */
    fun set(sourceList: List<UserLabelBean.LabelItemBean>?) {
        if (sourceList == null) {
            return
        }
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    /**
     * Matches by labelId and writes the flag on the stored items, so items with duplicate ids
     * would all end up selected.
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

    fun setSelect(labelItemBean: UserLabelBean.LabelItemBean) {
        for (i in 0 until dataList.size) {
            if (labelItemBean.labelId == dataList[i].labelId) {
                // Toggles only matching items: 1 becomes 0, and any other value becomes 1.
                dataList[i].labelSelect = if (dataList[i].labelSelect == 1) 0 else 1
            }
        }
        notifyDataSetChanged()
    }

    fun getSelectList(): List<UserLabelBean.LabelItemBean> {
        return dataList.filter {
            it.labelSelect == 1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return UserLabelViewHolder(parent, this.getCallback())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserLabelViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

}
