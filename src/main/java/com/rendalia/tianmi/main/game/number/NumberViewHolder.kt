/*
 * Row holder for the digit reels. It inflates one item layout without attaching it to the parent,
 * and `bind` shows the given integer as text.
 */
package com.rendalia.tianmi.main.game.number

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.GuessNumberItemBinding

class NumberViewHolder(parent: ViewGroup, private val viewBinding: GuessNumberItemBinding = GuessNumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(number: Int) {
        viewBinding.numberText.text = number.toString()
    }
}
