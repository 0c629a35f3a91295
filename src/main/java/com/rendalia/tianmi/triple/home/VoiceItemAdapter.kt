/*
 * Adapts a paged list of voice-room rows and banners to RecyclerView holders. It picks a holder by
 * view type and fills it from the item's extra payload.
 */
package com.rendalia.tianmi.triple.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.EmptyPlaceHolderVH
import com.rendalia.tianmi.basic.adapters.paging2.ErrorPlaceHolderVH
import com.rendalia.tianmi.bean.personal.BannerBean
import com.rendalia.tianmi.bean.triple.room.VoiceRoomBean
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.ItemType

class VoiceItemAdapter : BasePagedListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types not listed here fall through to the base adapter's holder creation.
        return when (viewType) {
            // Empty and error placeholders share one layout and differ only in holder class.
            BaseItemType.emptyPlaceHolder -> EmptyPlaceHolderVH(ViewUtil.inflate(parent, R.layout.item_voice_list_empty))
            BaseItemType.errorPlaceHolder -> ErrorPlaceHolderVH(ViewUtil.inflate(parent, R.layout.item_voice_list_empty))
            ItemType.voiceItem -> VoiceItemViewHolder(parent)
            ItemType.banner -> VoiceBannerViewHolder(parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item binds nothing.
        val item = getItem(position)
        when (holder) {
            is VoiceBannerViewHolder -> {
                // The extra must be a List<BannerBean>; any other or null extra is skipped, and
                // the holder keeps whatever it last showed.
                item?.run {
                    (extra as? List<BannerBean>)?.let {
                        holder.bind(it)
                    }

                }
            }
            is VoiceItemViewHolder -> {
                // Only a VoiceRoomBean extra binds the row; placeholder holders match neither
                // branch and are not bound here.
                item?.run {
                    (extra as? VoiceRoomBean)?.let {
                        holder.bind(it)
                    }
                }
            }
        }
    }

}
