/*
 * Binds one LiveRoomDetail to a friend row in the PK invite list. Tapping the PK button hands the
 * row's item back through the constructor callback under the key "PK_START_CLICK". The rest of
 * bind fills the avatar, level badge, width-fitted nickname and fixed status text, and shows the
 * hint only on the first row.
 */
package com.rendalia.tianmi.main.live.pk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.databinding.FriendPkItemBinding
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class PkFriendItemViewHolder(private val callback: (key: String, param: Any?) -> Unit,
                             parent: ViewGroup,
                             private val viewBinding: FriendPkItemBinding = FriendPkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root){
    fun bind(data: LiveRoomDetail){
        // The closure captures this bind's data, so the callback receives the item currently shown
        // in the row.
        ViewUtil.setOnClickCallback(viewBinding.pkButton)
        {
            callback.invoke("PK_START_CLICK", data)
        }

        ViewUtil.load(viewBinding.userHead, data.profilePicture, transform = ViewUtil.transformCropCircle)

        viewBinding.userOther.text = Spanny().also {
            it.append(" ")
            // A null memberLevel is treated as 0 before the badge lookup; the "[memberLevel]" text
            // is covered by the image span.
            it.append("[memberLevel]", VerticalImageSpan(viewBinding.userOther.context, UserInfoSpanUtil.provideStreamerLevelSpan(data.memberLevel?: 0)))
        }

        // The nickname gets the screen width minus 270dp of fixed row content; on a 1080px screen
        // at density 3 that leaves 1080 - 810 = 270px.
        val nickNameWidth = Util.screenWidth - Util.dpToPx(270)
        viewBinding.nickName.text = NickNameUtil.calc(nickNameWidth, data.nickName?: "", viewBinding.nickName.paint)
        viewBinding.pkStatus.text = "直播中等待邀请"
        // The position is read at bind time, so only the row bound at adapter position 0 shows the
        // hint.
        viewBinding.hintText.visibility = if(absoluteAdapterPosition == 0){
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
