/*
 * Shows a list of image addresses as icons, one per row, each loaded by Glide into the row's
 * single ImageView. set() replaces the whole list and redraws every row.
 */
package com.rendalia.tianmi.widgets.giftbag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rendalia.tianmi.basic.adapters.BaseAdapter
import com.rendalia.tianmi.databinding.GiftTypeIconItemBinding
import com.rendalia.tianmi.tools.Util

class GiftTypeIconAdapter : BaseAdapter() {

    private val dataList: MutableList<String> = mutableListOf()

    fun set(sourceList: List<String>) {
        dataList.clear()
        dataList.addAll(sourceList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftTypeIconViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftTypeIconViewHolder) {
            holder.bind(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class GiftTypeIconViewHolder(
        parent: ViewGroup,
        private val viewBinding: GiftTypeIconItemBinding =
            GiftTypeIconItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(data: String) {
            // Glide is tied to the application context rather than the view or screen, so loads
            // follow the app's lifecycle and are not cancelled when the screen closes. Loading
            // into the same view on rebind replaces the request for the row's earlier image.
            Glide.with(Util.appContext).load(data).into(viewBinding.giftTypeIcon)
        }
    }
}
