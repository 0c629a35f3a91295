/*
 * Shows label rows, one LableItemViewHolder per UserLabelInfo. set replaces the list and treats
 * null as empty. ids is computed from the current list on every read: an empty list gives "[]" and
 * one label with id 5 gives "[5]".
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.UserLabelInfo

class LableAdapter : BaseAdapter() {

    private val dataList = mutableListOf<UserLabelInfo>()

    /**
     * The ids of the labels shown, as a JSON array (e.g. "[3,7]"), for the label editor.
     */
    val ids: String get() = dataList.joinToString(",", "[", "]") { it.id.toString() }

    fun set(list: List<UserLabelInfo>?) {
        dataList.clear()
        dataList.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LableItemViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LableItemViewHolder)?.bind(dataList[position])
    }

    override fun getItemCount() = dataList.size
}
