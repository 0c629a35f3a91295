/*
 * Holds one plain system-message row and fills it from a message item. A tap on the message
 * content is reported back through the callback as action "1" along with the item, and the list
 * fragment opens that as a web page.
 */
package com.rendalia.tianmi.main.letter.conversationlist.system

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.SystemMsgListBean
import com.rendalia.tianmi.databinding.ItemSystemNormalMsgBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class SysMsgNormalVH(
    parent: ViewGroup,
    private val callback: (String, Any) -> Unit,
    private val binding: ItemSystemNormalMsgBinding = ItemSystemNormalMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SystemMsgListBean.SystemMsgItem) {
        // Stores the bound item on the row view so code that has only the view can get back to it.
        itemView.tag = item
        // Every row shows the same app icon, cropped to a circle, as its avatar.
        binding.avatar.load(R.mipmap.ic_launcher, null, null, ViewUtil.transformCropCircle)
        binding.tvMsgTitle.text = item.msgTitle
        binding.tvReleaseTime.text = TimeDateUtil.getDateFullStyle(item.releaseTime)
        // When the extra data object is present, it is rendered as rich text and takes the place
        // of the plain msgContent.
        if (item.paoDaoExtraDto != null) {
            binding.tvMsgContent.text = TextUtil.richText(item.paoDaoExtraDto!!, binding.tvMsgContent,"#333333", Util.dpToPx(15))
        } else {
            binding.tvMsgContent.text = item.msgContent
        }

        // The listener is set again on every bind so it always captures the item now shown in this
        // row.
        binding.msgContent.setOnClickCallback(callback = {
            callback("1", item)
        })
    }


}
