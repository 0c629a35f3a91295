/*
 * Shows one list of emojis. set copies the given list (null gives none) and redraws everything,
 * and every holder gets the same callback.
 */
package com.rendalia.tianmi.main.letter.panel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.EmotionBean

/**
 * The emojis of one page of EmotionPagerAdapter.
 */
class EmotionAdapter(val pageIndex: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ((EmotionBean) -> Unit)? = null

    fun setListener(onItemClick: ((EmotionBean) -> Unit)?) {
        listener = onItemClick
    }

    private val dataList = ArrayList<EmotionBean>()

    /**
     * Holders keep this fixed lambda, which reads listener at click time, so calling setListener
     * after holders exist still takes effect.
     */
    private val callback: (EmotionBean) -> Unit = {
        listener?.invoke(it)
    }

    fun set(sourceList: List<EmotionBean>?) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        dataList.clear()
        sourceList?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmotionViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmotionViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int = dataList.size
}
