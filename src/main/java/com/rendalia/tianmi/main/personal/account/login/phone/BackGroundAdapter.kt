/*
 * Feeds a RecyclerView with an effectively endless run of identical rows, each showing the same
 * login background image. getItemCount returns Int.MAX_VALUE, and bind ignores the position. Each
 * image is sized to the screen width, with its height scaled to keep a fixed aspect ratio.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.BackgroundImageLayoutBinding
import com.rendalia.tianmi.tools.Util

class BackGroundAdapter : RecyclerView.Adapter<BackGroundAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        // Every position binds the same image, so this count only makes the list practically
        // unbounded.
        return Int.MAX_VALUE
    }

    inner class ItemViewHolder(
        parent: ViewGroup,
        private val binding: BackgroundImageLayoutBinding = BackgroundImageLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These two pixel sizes are used only as an aspect ratio.
         */
        private val backgroundWidth = 720
        private val backgroundHeight = 5097

        fun bind() {
            binding.backgroundImage.setImageResource(R.mipmap.login_background)
            binding.backgroundImage.layoutParams.width = Util.getScreenWidth()
            // Multiplying before dividing keeps integer precision. For a 1080 px wide screen, 5097
            // * 1080 / 720 = 7645 after truncation.
            binding.backgroundImage.layoutParams.height =
                backgroundHeight * Util.getScreenWidth() / backgroundWidth
        }
    }
}
