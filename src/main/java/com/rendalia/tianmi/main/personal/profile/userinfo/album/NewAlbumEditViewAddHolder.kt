/*
 * Binds the add-photo tile. It shows only in view mode, on one's own profile, while fewer than 21
 * items exist; otherwise it collapses to zero size. Taps are reported through onAddClick.
 */
package com.rendalia.tianmi.main.personal.profile.userinfo.album

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.databinding.ItemPicAddBinding
import com.rendalia.tianmi.main.videocover.PicClickListener
import com.rendalia.tianmi.tools.Util

class NewAlbumEditViewAddHolder(
    parent: ViewGroup,
    private val viewBinding: ItemPicAddBinding = ItemPicAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {
    fun bind(
        isSelf: Boolean,
        pageStatus: Int,
        mPicClickListener: PicClickListener?,
        dataSize: Int
    ) {
        if (pageStatus == Constants.PAGE_STATUS_VIEW && isSelf && dataSize < 21) {
            viewBinding.root.visibility = View.VISIBLE
            // On a 1080px screen the width is 360, and the height is (360/483)*743+0.5 = 554.29,
            // truncated to 554.
            viewBinding.root.layoutParams.width = Util.getScreenWidth() / 3
            // 按 483:743 的宽高比计算高度
            viewBinding.root.layoutParams.height = ((viewBinding.root.layoutParams.width / 483f) * 743f + 0.5f).toInt()
        } else {
            viewBinding.root.visibility = View.GONE
            // The hidden branch zeroes width and height, so the visible branch must always set
            // both again when the holder is reused.
            viewBinding.root.layoutParams.height = 0
            viewBinding.root.layoutParams.width = 0
        }
        viewBinding.root.setOnClickListener {
            mPicClickListener?.onAddClick(viewBinding.root)
        }
    }
}
