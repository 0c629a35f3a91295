/*
 * Shows one picked photo from a local path through Glide, using the same placeholder while loading
 * and on failure. Click listeners are set once in init and report through the adapter's callback.
 * A cell click sends ITEM_PHOTO_CLICK with the item view, and the delete icon sends ITEM_PHOTO_DEL
 * with the bound bean. datailsBean stays null until bind runs.
 */
package com.rendalia.tianmi.main.dynamic.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.DynamicPhotoBean
import com.rendalia.tianmi.databinding.ItemDynamicPicBinding
import com.rendalia.tianmi.tools.ViewUtil

class NewDynamicPicViewHolder(
    parent: ViewGroup,
    private val callback: (String, Any?) -> Unit,
    private val binding: ItemDynamicPicBinding = ItemDynamicPicBinding.inflate(
        LayoutInflater.from(
            parent.context
        ),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        ViewUtil.setOnClickCallback(itemView) {
            callback(NewDynamicPhotoAdapter.ITEM_PHOTO_CLICK, itemView)
        }
        binding.imgvDynamicDel.setOnClickListener {
            Tracker.onClick(it)
            // datailsBean is read at click time, so a recycled holder sends the bean from its
            // latest bind.
            callback(NewDynamicPhotoAdapter.ITEM_PHOTO_DEL, datailsBean)
        }
    }

    var datailsBean: DynamicPhotoBean? = null

    fun bind(item: DynamicPhotoBean) {
        // The tag keeps the bean, so code that receives itemView, as with ITEM_PHOTO_CLICK, can
        // recover it.
        itemView.tag = item
        datailsBean = item
        Glide.with(binding.imgvPhoto)
            .load("file://${item.path}")
            .apply(
                RequestOptions().error(R.drawable.chat_image_message_placeholder)
                    .placeholder(R.drawable.chat_image_message_placeholder)
            )
            .into(binding.imgvPhoto)
    }
}
