/*
 * Shows a list of EmotionBean items, binding each through an EmotionListViewHolder. Taps reach the
 * caller through one fixed callback that forwards to whatever listener is set at that moment.
 */
package com.rendalia.tianmi.main.letter.panel

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.EmotionBean

class EmotionListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ((EmotionBean) -> Unit)? = null

    fun setListener(onItemClick: ((EmotionBean) -> Unit)?) {
        listener = onItemClick
    }

    private val dataList = ArrayList<EmotionBean>()

    /**
     * Holders keep this lambda rather than the listener itself. A later setListener, including
     * null, therefore takes effect for holders that already exist.
     */
    private val callback: (EmotionBean) -> Unit = {
        listener?.invoke(it)
    }

    fun set(sourceList: List<EmotionBean>?) {
        dataList.clear()
        // A null source leaves the list empty.
        sourceList?.apply { dataList.addAll(this) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmotionListViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmotionListViewHolder(parent, callback)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
