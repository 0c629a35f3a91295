/*
 * Binds one video thumbnail in the cover-video grid and shows or hides its overlays from the page
 * status, the selection mode and the video's own fields. The thumbnail gets the same square,
 * third-of-screen size as the add cell. Taps on the delete icon and on the cell are passed to the
 * listener with the holder's current adapter position.
 */
package com.rendalia.tianmi.main.videocover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Constants
import com.rendalia.tianmi.bean.conversation.VideoBean
import com.rendalia.tianmi.databinding.ItemNormalVideoBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.load

class NewCoverVideoViewHolder(
    parent: ViewGroup,
    private val viewBinding: ItemNormalVideoBinding = ItemNormalVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(item: VideoBean, pageStatus: Int, selectedMode: Boolean, mPicClickListener: PicClickListener?) {
        val width = (Util.getScreenWidth() - Util.dpToPx(38)) / 3
        val lp = viewBinding.imgvPic.layoutParams
        // The ?. calls leave the size unchanged when the image has no layout params yet.
        lp?.width = width
        lp?.height = width
        viewBinding.imgvPic.layoutParams = lp
        viewBinding.imgvPic.load(item.videoUrl)
        if (pageStatus == Constants.PAGE_STATUS_VIEW) {
            viewBinding.imgvDel.visibility = View.GONE
        } else {
            viewBinding.imgvDel.visibility = View.VISIBLE
        }
        //0为审核中
        if (item.videoStatus == 0) {
            viewBinding.tvReview.visibility = View.VISIBLE
        } else {
            viewBinding.tvReview.visibility = View.GONE
        }
        // The check mark shows only while viewing in selection mode, and its image follows
        // item.videoCheked.
        if (pageStatus == Constants.PAGE_STATUS_VIEW && selectedMode) {
            viewBinding.imgvCheck.visibility = View.VISIBLE
            if (item.videoCheked) {
                viewBinding.imgvCheck.setImageResource(R.mipmap.icon_pic_checked)
            } else {
                viewBinding.imgvCheck.setImageResource(R.mipmap.icon_pic_uncheck)
            }
        } else {
            viewBinding.imgvCheck.visibility = View.GONE
        }

        // The cover badge is hidden during selection, even on the cover video.
        if (item.isCoverVideo == 1 && !selectedMode) {
            viewBinding.tvCover.visibility = View.VISIBLE
        } else {
            viewBinding.tvCover.visibility = View.GONE
        }

        viewBinding.imgvDel.setOnClickListener {
            // absoluteAdapterPosition is read when the tap happens, not at bind time, so it
            // reflects any moves since binding.
            mPicClickListener?.onDelClick(absoluteAdapterPosition)
        }
        viewBinding.root.setOnClickListener {
            mPicClickListener?.onPicClick(viewBinding.root, absoluteAdapterPosition, viewBinding.root)
        }
    }
}
