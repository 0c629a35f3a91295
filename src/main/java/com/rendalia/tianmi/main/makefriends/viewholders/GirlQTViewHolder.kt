/*
 * Row holder that inflates its binding into the parent when none is given and opens the new-guide
 * dialog when its content is tapped; bind does nothing, so every position looks the same.
 */
package com.rendalia.tianmi.main.makefriends.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.ItemGirlQtBinding
import com.rendalia.tianmi.main.personal.newguide.GirlNewGuideDialogFragment
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GirlQTViewHolder(parent: ViewGroup, private val binding: ItemGirlQtBinding = ItemGirlQtBinding.inflate(
    LayoutInflater.from(parent.context), parent,false
)): RecyclerView.ViewHolder(binding.root){


    init {
        binding.content.setOnClickCallback {
            // The fragment manager may be null when no activity is found for the tapped view.
            GirlNewGuideDialogFragment.newInstance().show(ViewUtil.getFragmentActivity(it)?.supportFragmentManager)
        }

    }

    fun bind(){

    }

}
