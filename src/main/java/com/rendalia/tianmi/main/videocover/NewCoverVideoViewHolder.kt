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
    private val viewBing: ItemNormalVideoBinding = ItemNormalVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBing.root) {

    fun bind(item: VideoBean, pageStatus: Int, selectedMode: Boolean, mPicClickListener: PicClickListener?) {
        // Same square cell size as the add tile, so both kinds line up in the three-column grid.
        val width = (Util.getScreenWidth() - Util.dpToPx(38)) / 3
        val lp = viewBing.imgvPic.layoutParams
        lp?.width = width
        lp?.height = width
        viewBing.imgvPic.layoutParams = lp
        viewBing.imgvPic.load(item.videoUrl)
        // Page status 104 is the mode where deletion is hidden and the check mark can appear.
        if (pageStatus == Constants.PAGE_STATUS_VIEW) {
            viewBing.imgvDel.visibility = View.GONE
        } else {
            viewBing.imgvDel.visibility = View.VISIBLE
        }
        //0为审核中
        if (item.videoStatus == 0) {
            viewBing.tvReview.visibility = View.VISIBLE
        } else {
            viewBing.tvReview.visibility = View.GONE
        }
        // The check mark shows only when status 104 and selection mode hold together; otherwise it
        // is always hidden.
        if (pageStatus == Constants.PAGE_STATUS_VIEW && selectedMode) {
            viewBing.imgvCheck.visibility = View.VISIBLE
            if (item.videoCheked) {
                viewBing.imgvCheck.setImageResource(R.mipmap.icon_pic_checked)
            } else {
                viewBing.imgvCheck.setImageResource(R.mipmap.icon_pic_uncheck)
            }
        } else {
            viewBing.imgvCheck.visibility = View.GONE
        }

        // The cover label is hidden during selection even for the cover video.
        if (item.isCoverVideo == 1 && !selectedMode) {
            viewBing.tvCover.visibility = View.VISIBLE
        } else {
            viewBing.tvCover.visibility = View.GONE
        }

        // Listeners read absoluteAdapterPosition at click time, so they stay correct after items
        // move without rebinding.
        viewBing.imgvDel.setOnClickListener {
            mPicClickListener?.onDelClick(absoluteAdapterPosition)
        }
        viewBing.root.setOnClickListener {
            mPicClickListener?.onPicClick(viewBing.root, absoluteAdapterPosition, viewBing.root)
        }
    }
}
