/*
 * Holds a copy of one page's gifts and binds each one to a GiftViewHolder. Every holder shares
 * itemClick, which forwards taps to listener.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.gift.GiftListBean

/**
 * The gifts of one page of the gift panel (page position of the pager); a tap on a gift reaches
 * listener.
 */
class GiftAdapter(val position: Int) : RecyclerView.Adapter<GiftViewHolder>() {

    var listener: ((GiftListBean) -> Unit)? = null

    private val dataList = mutableListOf<GiftListBean>()

    /**
     * Reads listener at tap time, so a listener set after the holders were made still gets the
     * taps.
     */
    private val itemClick: (GiftListBean) -> Unit = { listener?.invoke(it) }

    fun set(sourceList: List<GiftListBean>) {
        // Copied first, so later changes to the caller's list do not show up here.
        val items = sourceList.toList()
        dataList.clear()
        dataList.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder = GiftViewHolder(parent, itemClick)

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) = holder.bind(dataList[position])

    override fun getItemCount(): Int = dataList.size
}
