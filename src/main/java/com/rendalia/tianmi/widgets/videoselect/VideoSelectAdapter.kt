/*
 * Binds each VideoChild into a grid cell that shows its thumbnail, a play button that opens
 * VideoViewerActivity and a check icon, and keeps the selected paths the hosting screen reads.
 * Taps on the check icon go through the item child click listener to the host, which calls
 * addSelectedItem to toggle the path and redraw the cells.
 */
package com.rendalia.tianmi.widgets.videoselect

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.personal.VideoChild
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.tools.VideoUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity
import com.google.android.material.imageview.ShapeableImageView

@Deprecated(message = "用原生 RecyclerView.Adapter 替代")
class VideoSelectAdapter(private val maxNum: Int) :
    BaseQuickAdapter<VideoChild, BaseViewHolder>(R.layout.item_grid_video){
    /**
     * Ordered by selection time, and a path appears at most once because addSelectedItem toggles.
     */
    val selectedVideo = ArrayList<String>()

    fun addSelectedItem(path: String) {
        if (selectedVideo.contains(path)) {
            selectedVideo.remove(path)
        } else {
            // With maxNum 3 and three paths held, a fourth tap shows the toast and adds nothing,
            // while removal stays allowed.
            if (maxNum == selectedVideo.size) {
                Util.showToast("最多选择" + maxNum + "个视频")
                return
            }
            selectedVideo.add(path)
        }
        // Rebinds every cell so each check icon matches selectedVideo.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: VideoChild) {
        val imgv = helper.getView<ShapeableImageView>(R.id.imgv_video)
        Glide.with(imgv)
            .load("file://" +  item.path)
            .apply(
                RequestOptions()
                    .error(R.drawable.chat_image_message_placeholder)
                    .placeholder(R.drawable.chat_image_message_placeholder)
            )
            .into(imgv)

        val imgvPlay = helper.getView<ImageView>(R.id.imgv_play)
        imgvPlay.setOnClickCallback {
            it.transitionName = "transitionName:$it"
            // The video's width and height are measured on each tap and passed to the viewer
            // together with the tapped view.
            val size = VideoUtil.calculateSize(item.path)
            VideoViewerActivity.to(it.context as PureBaseActivity, it, "file://" +  item.path, size.width, size.height)
        }

        //图片选择
        val imgCheck = helper.getView<ImageView>(R.id.imgv_check)
        if (selectedVideo.indexOf(item.path) >= 0) {
            imgCheck.setImageResource(R.mipmap.icon_pic_checked)
        } else {
            imgCheck.setImageResource(R.mipmap.icon_pic_uncheck)
        }
        // Registers the check icon so its clicks reach the listener set by VideoSelectActivity.
        helper.addOnClickListener(R.id.imgv_check)

    }
}
