/*
 * Inflates one label row and shows its name, its description when present, and a selected or
 * unselected style. Taps on the row background are reported to the adapter callback.
 */
package com.rendalia.tianmi.main.home.userlabel

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.databinding.DialogFragmentUserLabelItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class UserLabelViewHolder(
    val parent: ViewGroup,
    adapterCallback: (String, Any?) -> Unit,
    val binding: DialogFragmentUserLabelItemBinding = DialogFragmentUserLabelItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Reads itemView.tag at tap time, and bind sets that tag, so a recycled holder reports the
        // item it currently shows. A tap before any bind passes null.
        binding.contentBg.setOnClickCallback {
            adapterCallback.invoke(
                "SET_USER_CLICK",
                itemView.tag
            )
        }
    }

    fun bind(userLabelBean: UserLabelBean.LabelItemBean) {
        itemView.tag = userLabelBean
        binding.labelName.text = userLabelBean.labelName
        binding.labelContent.text = userLabelBean.labelDesc
        // A null or empty description hides the text with GONE, so it takes no space.
        binding.labelContent.visibility =
            if (userLabelBean.labelDesc?.isNotEmpty() == true) View.VISIBLE else View.GONE
        if (userLabelBean.labelSelect == 1) {
            binding.contentBg.background = Util.getDrawable(R.drawable.label_item_bg)
            binding.labelName.setTextColor(Color.WHITE)
            binding.labelContent.setTextColor(Color.WHITE)
        } else {
            binding.contentBg.background = Util.getDrawable(R.drawable.label_item_un_bg)
            // The literal exceeds Int.MAX_VALUE and so is a Long, which toInt converts to the ARGB
            // int that setTextColor takes.
            binding.labelName.setTextColor(0xFF494949.toInt())
            binding.labelContent.setTextColor(0xFF494949.toInt())

        }

    }
}
