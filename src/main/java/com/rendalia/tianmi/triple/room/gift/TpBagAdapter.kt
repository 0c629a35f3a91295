/*
 * Shows a list of gift beans in a RecyclerView, binding each one to a TpBagViewHolder. Item clicks
 * are forwarded to the listener property. set replaces the whole list and redraws every row.
 */
package com.rendalia.tianmi.triple.room.gift

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.gift.GiftListBean

class TpBagAdapter(val position: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ((bean: GiftListBean) -> Unit)? = null

    /**
     * listener is read when a click happens, so it can be assigned or changed after holders are
     * created.
     */
    private val callback: (GiftListBean) -> Unit = { item: GiftListBean -> listener?.invoke(item) }


    private val dataList = mutableListOf<GiftListBean>()

    /**
     * A null source leaves the list empty.
     */
    fun set(sourceList: List<GiftListBean>?) {
        dataList.clear()
        sourceList?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TpBagViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TpBagViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
