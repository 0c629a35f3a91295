/*
 * Shows the placeholder row used for both empty and error states, with its text color taken from
 * the shared style configuration.
 */
package com.rendalia.tianmi.main.hd.guoqing.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.hd.nationalDay.NationalDayInfoBean
import com.rendalia.tianmi.databinding.ActivityNationaldayHomeEmptyBinding
import com.rendalia.tianmi.tools.Util

class NationalDayHomeEmptyViewHolder(
    parent: ViewGroup,
    private val viewBinding: ActivityNationaldayHomeEmptyBinding = ActivityNationaldayHomeEmptyBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(nationalDayInfoBean: NationalDayInfoBean?) {
        // The color changes only when styleInfo exists, and a missing emptyTextColor falls back to
        // "#FFFFFF". If styleInfo is null, the text keeps its layout color.
        nationalDayInfoBean?.styleInfo?.let {
            viewBinding.emptyText.setTextColor(Util.getColor(it.emptyTextColor ?: "#FFFFFF"))
        }
    }

}
