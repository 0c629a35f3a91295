/*
 * Holds gift entries plus a shared style and flag, and binds each row through a
 * JiKaTemplateViewHolder that receives the adapter's callback. set replaces the list and refreshes
 * it. setOtherData only stores its values, so they reach rows only when those rows are next bound.
 */
package com.rendalia.tianmi.main.hd.jika

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.bean.hd.jika.JiKaDetailBean

class JiKaTemplateAdapter : BaseAdapter() {
    private val dataList = mutableListOf<JiKaDetailBean.JiKaGiftBean>()
    private var styleInfoBean: JiKaDetailBean.StyleInfoBean? = null
    private var canSendFlag: Int = 0

    fun set(sourceList: List<JiKaDetailBean.JiKaGiftBean>?) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        sourceList ?: return
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    /**
     * No refresh happens here; rows that are already bound keep the old style and flag until they
     * are rebound.
     */
    fun setOtherData(styleInfoBean: JiKaDetailBean.StyleInfoBean?, canSendFlag: Int) {
        this.styleInfoBean = styleInfoBean
        this.canSendFlag = canSendFlag
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return JiKaTemplateViewHolder(parent, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is JiKaTemplateViewHolder) {
            holder.bind(dataList[position], styleInfoBean, canSendFlag)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
