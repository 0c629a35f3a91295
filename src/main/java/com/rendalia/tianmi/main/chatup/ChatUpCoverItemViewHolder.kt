/*
 * Binds one cover in the chat-up cover list. It shows the image, a start overlay when coverType is
 * 1, and a checked or unchecked mark taken from checkStatus. Tapping the mark passes
 * "CLICK_COVER_SET" and the item to the owner's callback. Tapping the image opens a video or photo
 * viewer from the tapped view.
 */
package com.rendalia.tianmi.main.chatup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.chatup.ChatUpCoverBean
import com.rendalia.tianmi.databinding.ChatupCoverItemBinding
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.pub.PhotoViewerActivity
import com.rendalia.tianmi.widgets.pub.VideoViewerActivity

class ChatUpCoverItemViewHolder(
    parent: ViewGroup,
    private val callback: (String, Any?) -> Unit,
    private val binding: ChatupCoverItemBinding = ChatupCoverItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ChatUpCoverBean) {
        ViewUtil.load(binding.coverImage, data.coverUrl)
        binding.coverStart.isVisible = data.coverType == 1
        if (data.checkStatus) {
            binding.coverCheck.setImageResource(R.mipmap.icon_pic_checked)
        } else {
            binding.coverCheck.setImageResource(R.mipmap.icon_pic_uncheck)
        }
        // Listeners are set again on every bind, so a recycled holder acts on its current item.
        binding.coverCheck.setOnClickListener {
            callback.invoke("CLICK_COVER_SET", data)
        }
        binding.coverImage.setOnClickListener {
            // The name comes from the view's own string form, so each view gets its own transition
            // name.
            it.transitionName = "transition$it"
            if (data.coverType == 1) {
                // This assumes the holder sits inside ChatUpCoverListActivity and that coverUrl is
                // non-null. Otherwise the cast or the !! throws.
                VideoViewerActivity.to(
                    it.context as ChatUpCoverListActivity,
                    it,
                    data.coverUrl!!,
                    data.width,
                    data.height
                )
            } else {
                PhotoViewerActivity.to(
                    it.context as ChatUpCoverListActivity,
                    it,
                    PhotoViewerActivity.Photo(data.coverUrl!!, data.coverUrl),
                    "ChatUpCover"
                )
            }
        }
    }
}
