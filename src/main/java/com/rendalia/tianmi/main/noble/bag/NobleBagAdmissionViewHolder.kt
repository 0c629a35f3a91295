/*
 * Binds one admission-type bag item: its image, name, a wear or remove button and the days of
 * validity left. The button label and background follow useFlag, and a click only passes the event
 * name and item to the callback, leaving the actual change to the receiver.
 */
package com.rendalia.tianmi.main.noble.bag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.noble.NobleBagContentBean
import com.rendalia.tianmi.databinding.NobleBagAdmissionItemBinding
import com.rendalia.tianmi.tools.ViewUtil
import java.text.DecimalFormat
import kotlin.math.ceil

class NobleBagAdmissionViewHolder(parent: ViewGroup,
                                  private val callback: (event: String, data: Any) -> Unit,
                                  private val binding: NobleBagAdmissionItemBinding = NobleBagAdmissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    : RecyclerView.ViewHolder(binding.root)
{
    fun  bind(data: NobleBagContentBean){
        ViewUtil.load( binding.pendImageView, data.imgUrl)
        if(data.useFlag == 1){
            binding.pendantSelectButton.text = "卸下"
            binding.pendantSelectButton.setBackgroundResource(R.drawable.shape_pendant_selected)
        }else{
            binding.pendantSelectButton.text = "佩戴"
            binding.pendantSelectButton.setBackgroundResource(R.drawable.shape_pendant_select)
        }
        // Set again on every bind so a recycled holder reports the item it now shows.
        binding.pendantSelectButton.setOnClickListener {
            Tracker.onClick(it)
            callback("NOBLE_BAG_ADMISSION", data)
        }
        binding.pendantTitle.text = data.equipmentName
        // Remaining days until expiry, rounded up
        val daysLeft: Double = (data.expireTime - System.currentTimeMillis())/(24 * 60 * 60 * 1000).toDouble()
        binding.pendantEndTime.text = "剩余有效期：" + DecimalFormat("0").format(ceil(daysLeft)) + "天"

    }
}
