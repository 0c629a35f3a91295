/*
 * Builds one friend row: avatar, nickname with a cp level span, an age badge whose background
 * follows gender, and a mic indicator. Tapping the row opens a private chat with that user. bind
 * saves the user in itemView.tag. The click listener, registered once in init, reads it back from
 * there, so bind must run before a tap.
 */
package com.rendalia.tianmi.triple.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.triple.user.TpUserBean
import com.rendalia.tianmi.databinding.ItemFriendListBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class FriendListViewHolder(
    parent: ViewGroup,
    private val viewBinding: ItemFriendListBinding = ItemFriendListBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ),
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        viewBinding.root.setOnClickCallback { view ->
            //打开私信
            (itemView.tag as TpUserBean).let {
                ConversationActivity.startPrivateChat(view.context, it.memberId, it.nickName)
            }
        }
    }

    fun bind(data: TpUserBean) {
        // The tag is the only link between this data and the click listener.
        itemView.tag = data
        viewBinding.avatar.load(data.profilePicture, transformation = ViewUtil.transformCropCircle)
        // Middle truncation keeps the start of the nickname and the cp level span at the end
        // visible.
        viewBinding.title.ellipsize = TextUtils.TruncateAt.MIDDLE
        // The nickname and a space come first; UserInfoSpanUtil then adds the span for cpLevel.
        viewBinding.title.text = Spanny().append(data.nickName).append(" ")
            .let { UserInfoSpanUtil.appendCpLevelSpan(it, viewBinding.root.context, data.cpLevel) }
        // gender 1 gives the man background; any other value, such as 0 or 2, gives the woman
        // background.
        viewBinding.userAge.setBackgroundResource(if (data.gender == 1) R.mipmap.img_new_man_bg else R.mipmap.img_new_woman_bg)
        viewBinding.userAge.text = data.age.toString()
        // Only micStatus 1 shows the indicator. Other values use GONE, so the views take no space.
        viewBinding.micStatusBg.visibility = if (data.micStatus == 1) View.VISIBLE else View.GONE
        viewBinding.voiceRunIcon.visibility = if (data.micStatus == 1) View.VISIBLE else View.GONE
        // The icon loads on every bind, even when it is hidden.
        viewBinding.voiceRunIcon.load(R.mipmap.tp_cp_voice_icon)
    }
}
