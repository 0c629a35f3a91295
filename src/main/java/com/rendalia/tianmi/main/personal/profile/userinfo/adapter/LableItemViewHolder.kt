/*
 * Binds one user label as a single text cell that shows labelName, using the same layout as
 * ItemViewHolder. The view is inflated unattached, and RecyclerView attaches it.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.databinding.UserBaseSelfItemLayoutBinding

class LableItemViewHolder(
    parent: ViewGroup,
    private val viewBinding: UserBaseSelfItemLayoutBinding = UserBaseSelfItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: UserLabelInfo) {
        viewBinding.userBaseItemValue.text = data.labelName
    }
}
