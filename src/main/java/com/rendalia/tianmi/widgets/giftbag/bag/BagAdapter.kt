/*
 * Holds a copy of one page's backpack items and binds each one to a BagViewHolder. Taps go through
 * the shared itemClick to the listener given to setListener.
 */
package com.rendalia.tianmi.widgets.giftbag.bag

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.gift.GiftListBean

/**
 * The items of one page of the backpack (page position of the pager); a tap on an item reaches
 * the listener.
 */
class BagAdapter(val position: Int) : RecyclerView.Adapter<BagViewHolder>() {

    private var listener: ((GiftListBean) -> Unit)? = null

    private val dataList = mutableListOf<GiftListBean>()

    /**
     * Reads listener at each tap, so setListener works even after the holders exist, and passing
     * null silences taps.
     */
    private val itemClick: (GiftListBean) -> Unit = { listener?.invoke(it) }

    fun setListener(listener: ((GiftListBean) -> Unit)?) {
        this.listener = listener
    }

    fun set(sourceList: List<GiftListBean>) {
        val items = sourceList.toList()
        dataList.clear()
        dataList.addAll(items)
        // Rebinds every row, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BagViewHolder = BagViewHolder(parent, itemClick)

    override fun onBindViewHolder(holder: BagViewHolder, position: Int) = holder.bind(dataList[position])

    override fun getItemCount(): Int = dataList.size
}
