/*
 * Shows one bag item, with its image, name, remaining days and a wear or remove button. Its button
 * label comes from useFlag. A tap reports the whole bean to the callback under a key chosen from
 * equipmentType.
 */
package com.rendalia.tianmi.main.noble.bag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.noble.NobleBagContentBean
import com.rendalia.tianmi.databinding.NobleBagItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import java.text.DecimalFormat
import kotlin.math.ceil

class NobleBagViewHolder(
    parent: ViewGroup,
    private val callback : (String, Any) -> Unit,
    private val binding: NobleBagItemBinding = NobleBagItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: NobleBagContentBean, equipmentType: Int) {
        ViewUtil.load(binding.pendImageView, data.imgUrl)
        // Only useFlag 1 gets the remove label and selected background; every other value gets the
        // wear label.
        when (data.useFlag) {
            1 -> {
                binding.pendantSelectButton.text = "卸下"
                binding.pendantSelectButton.background =
                    Util.getDrawable(R.drawable.shape_pendant_selected)
            }
            else -> {
                binding.pendantSelectButton.text = "佩戴"
                binding.pendantSelectButton.background =
                    Util.getDrawable(R.drawable.shape_pendant_select)
            }
        }
        binding.pendantSelectButton.setOnClickListener {
            Tracker.onClick(it)
            // Only types 1, 3 and 4 have a key; for any other type, a tap is tracked and nothing
            // else happens.
            when (equipmentType) {
                1 -> callback("NOBLE_BAG_FRAME", data)
                3 -> callback("NOBLE_BAG_BUBBLE", data)
                4 -> callback("NOBLE_BAG_CAR", data)
            }
        }
        binding.pendantTitle.text = data.equipmentName
        // expireTime is compared with this millisecond clock, so the difference is in
        // milliseconds.
        val now = System.currentTimeMillis()
        // Milliseconds per day
        val daysLeft =
            ceil((data.expireTime - now) / 8.64E7)
        // The pattern "0" prints the whole-number double without a decimal part.
        val dayFormat = DecimalFormat("0")
        binding.pendantEndTime.text = "剩余有效期：" + dayFormat.format(daysLeft) + "天"

    }
}
