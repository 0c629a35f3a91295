/*
 * Binds the grid cell for adding a video. It is hidden in selection mode, sized to a third of the
 * screen width less a margin, and it forwards taps to onAddClick.
 */
package com.rendalia.tianmi.main.videocover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.databinding.ItemVideoAddBinding
import com.rendalia.tianmi.tools.Util

class NewCoverVideoViewAddHolder(
    parent: ViewGroup,
    private val viewBinding: ItemVideoAddBinding = ItemVideoAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(selectedMode: Boolean, mPicClickListener: PicClickListener?) {
        if (selectedMode) {
            viewBinding.root.visibility = View.GONE
        } else {
            viewBinding.root.visibility = View.VISIBLE
        }
        // The cast needs the RecyclerView to use a GridLayoutManager; any other layout manager
        // throws ClassCastException here.
        val lp = viewBinding.root.layoutParams as GridLayoutManager.LayoutParams
        // Example: on a 1080px screen where dpToPx(38) gives 114, each side is (1080 - 114) / 3 =
        // 322px, and integer division drops any remainder.
        lp.width = (Util.getScreenWidth() - Util.dpToPx(38)) / 3
        lp.height = (Util.getScreenWidth() - Util.dpToPx(38)) / 3
        viewBinding.root.layoutParams = lp
        viewBinding.root.setOnClickListener {
            mPicClickListener?.onAddClick(viewBinding.root)
        }
    }

}
