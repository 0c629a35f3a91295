/*
 * Binds one match-history entry to an inflated row. bind stores the item in the row's tag and
 * fills the avatar, gender, age, name and talk duration. The click handler set once in init reads
 * that tag back and passes it to the callback with the key "click".
 */
package com.rendalia.tianmi.main.t1v1.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.t1v1.T1v1MatchedHistoryInfo
import com.rendalia.tianmi.databinding.ItemMatchedHistoryBinding
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class T1v1MatchedHistoryViewHolder(
    parent: ViewGroup,
    callback: (String, Any) -> Unit,
    private val binding: ItemMatchedHistoryBinding =
        ItemMatchedHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // If the row is clicked before any bind, the tag is null and the callback is not invoked.
        itemView.setOnClickCallback {
            // the bound item is kept in the item view's tag
            callback("click", itemView.tag ?: return@setOnClickCallback)
        }
    }

    fun bind(item: T1v1MatchedHistoryInfo) {
        itemView.tag = item

        binding.avatar.load(item.profilePicture, transformation = ViewUtil.transformCropCircle)
        // Gender 1 shows the male icon, and any other value shows the female icon.
        binding.gender.setImageResource(if (item.gender == 1) R.mipmap.t1v1_gender_male else R.mipmap.t1v1_gender_female)
        binding.age.text = item.age.toString()
        binding.desc.text = item.nickName
        // talkTime is divided by 1000 before formatting, so a value of 65000 is passed as 65.
        binding.info.text = "通话时长 ${TimeDateUtil.getTimeDiffStringByDuration(item.talkTime / 1000)}"
        // The type icon is always the video icon, whatever the item holds.
        binding.type.setImageResource(R.mipmap.t1v1_matched_history_video)
    }
}
