/*
 * Shows one screening label as a chip whose background and text colour depend on whether the label
 * is selected. A tap passes the key "SCREEN_LABEL" and the label bound through itemView.tag to the
 * adapter's callback.
 */
package com.rendalia.tianmi.main.makefriends.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.databinding.MakeFriendsFragmentScreenItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class BoySeeGirlScreenViewHolder(parent: ViewGroup,
                                 adapterCallback: (String, Any?) -> Unit,
                                 private val binding: MakeFriendsFragmentScreenItemBinding = MakeFriendsFragmentScreenItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    : RecyclerView.ViewHolder(binding.root) {

    init {
        ViewUtil.setOnClickCallback(binding.itemContent) { v ->
            adapterCallback("SCREEN_LABEL", this.itemView.tag)
        }
    }

    fun bind(data: UserLabelBean.LabelItemBean) {
        itemView.tag = data
        binding.itemContent.text = data.labelName
        // Only labelSelect equal to 1 gets the selected style; any other value, including null,
        // falls back to the unselected one.
        if (data?.labelSelect == 1) {
            binding.itemContent.background = Util.getDrawable(R.drawable.shape_ff5475_30)
            // An ARGB literal for opaque white; toInt keeps the bit pattern that setTextColor
            // expects.
            binding.itemContent.setTextColor(0xFFffffff.toInt())
        } else {
            binding.itemContent.background = Util.getDrawable(R.drawable.shape_f7f7fa_30)
            binding.itemContent.setTextColor(0xFF323333.toInt())
        }
    }

}
