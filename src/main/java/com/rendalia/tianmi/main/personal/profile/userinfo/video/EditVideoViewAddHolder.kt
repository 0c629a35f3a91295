/*
 * Binds the trailing "add" cell of a picture grid. It is shown only in view mode on the user's own
 * page while fewer than 21 items exist, and it is sized to a third of the screen width. Otherwise
 * it collapses to zero size. A click forwards the cell's root view to the listener's onAddClick.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.databinding.ItemPicAddBinding
import com.rendalia.tianmi.main.videocover.PicClickListener
import com.rendalia.tianmi.tools.Util

class EditVideoViewAddHolder(parent: ViewGroup, private val viewBinding: ItemPicAddBinding = ItemPicAddBinding.inflate(
    LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root) {


    fun bind(isSelf: Boolean, pageStatus: Int,mPicClickListener: PicClickListener?,dataSize: Int) {
        // With 20 items the cell is shown, and with 21 it is hidden.
        if (pageStatus == Constants.PAGE_STATUS_VIEW && isSelf && dataSize < 21) {
            viewBinding.root.visibility = View.VISIBLE
            viewBinding.root.layoutParams.width = Util.getScreenWidth() / 3
            // On a 1080-pixel-wide screen, the width is 360 and the height is 360 / 483 × 743 +
            // 0.5 ≈ 554.3, which truncates to 554.
            viewBinding.root.layoutParams.height = (viewBinding.root.layoutParams.width / 483f * 743f + 0.5f).toInt()
        } else {
            viewBinding.root.visibility = View.GONE
            // The layout params are changed in place, so each bind must set both width and height
            // in either branch for a recycled holder.
            viewBinding.root.layoutParams.height = 0
            viewBinding.root.layoutParams.width = 0
        }
        // The listener is attached even when the cell is hidden, and a null listener makes the
        // click do nothing beyond tracking.
        viewBinding.root.setOnClickListener {
            Tracker.onClick(it)
            mPicClickListener?.onAddClick(viewBinding.root)
        }
    }
}
