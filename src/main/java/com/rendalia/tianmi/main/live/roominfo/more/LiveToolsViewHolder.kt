/*
 * Binds one tool cell, putting the bean's title as text with its icon above it. A tap reports the
 * action string "CLICK_TOOLS_LIST" together with the bean through the callback, which the dialog's
 * adapter listener matches.
 */
package com.rendalia.tianmi.main.live.roominfo.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.live.LiveToolsBean
import com.rendalia.tianmi.databinding.ItemLiveToolsBinding
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util

class LiveToolsViewHolder(
    private val callback: (String, Any?) -> Unit,
    parent: ViewGroup,
    private val viewBinding: ItemLiveToolsBinding = ItemLiveToolsBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
): RecyclerView.ViewHolder(viewBinding.root){

    fun bind(data: LiveToolsBean){

        PressEffectUtil.addPressEffect(viewBinding.toolsItem)
        viewBinding.toolsItem.text = data.title
        viewBinding.toolsItem.setCompoundDrawables(
            null,
            Util.getDrawable(data.iconResId),
            null,
            null
        )

        // The listener is replaced on every bind, so a recycled holder always reports the bean it
        // currently shows.
        viewBinding.toolsItem.setOnClickListener {
            callback("CLICK_TOOLS_LIST", data)
        }
    }

}
