/*
 * Binds one hobby entry as a single text cell that shows its name. The layout is inflated without
 * attaching it to the parent, because RecyclerView attaches item views itself.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.UserHobbyInfo
import com.rendalia.tianmi.databinding.UserBaseSelfItemLayoutBinding

class ItemViewHolder(
    parent: ViewGroup,
    private val viewBinding: UserBaseSelfItemLayoutBinding = UserBaseSelfItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: UserHobbyInfo) {
        viewBinding.userBaseItemValue.text = data.name
    }
}
