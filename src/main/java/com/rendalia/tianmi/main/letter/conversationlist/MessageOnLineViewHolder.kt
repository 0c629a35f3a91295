/*
 * Holds and binds one online-friend row in a RecyclerView. By default, the constructor inflates
 * the row binding and wires a click that sends "item_click" with the bound OnlineUserBean. bind
 * stores that bean in the item tag, where the click handler reads it. bind also shows the avatar
 * with its frame and the name, and picks the status icon and its size from friendType and
 * onlineStatus.
 */
package com.rendalia.tianmi.main.letter.conversationlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.OnlineUserBean
import com.rendalia.tianmi.databinding.OnlineFriendItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class MessageOnLineViewHolder(
    callback: (String, Any) -> Unit,
    parent: ViewGroup,
    private val viewBinding: OnlineFriendItemBinding = OnlineFriendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(viewBinding.root) {

    init {
        // A click before the first bind finds no tag and sends nothing.
        viewBinding.root.setOnClickCallback {
            // the bound user is stored as the item's tag
            val data = it.tag ?: return@setOnClickCallback
            callback("item_click", data)
        }
    }

    fun bind(data: OnlineUserBean){
        itemView.tag = data
        viewBinding.userHeadIv.bind(data.profilePicture, data.headframeUrl, Util.dpToPx(56))
        viewBinding.userNameTv.text = data.nickName
        // friendType 0 and 1 produce the same result, a 15dp dot chosen by onlineStatus; any other
        // friendType shows online_user_tuijian_icon at 20dp and ignores onlineStatus.
        when(data.friendType){
            0->{
                // The size is set on every bind because a recycled holder may still carry the 20dp
                // size from the last branch.
                viewBinding.userStatus.layoutParams.height = Util.dpToPx(15)
                viewBinding.userStatus.layoutParams.width = Util.dpToPx(15)
                // onlineStatus 1 gives the busy oval, 2 the online oval, and any other value,
                // including 0, the offline oval.
                when(data.onlineStatus){
                    1->{
                        viewBinding.userStatus.setImageResource(R.mipmap.img_online_busy_oval)
                    }
                    2->{
                        viewBinding.userStatus.setImageResource(R.mipmap.img_online_online_oval)
                    }
                    else ->{
                        viewBinding.userStatus.setImageResource(R.mipmap.img_online_offline_oval)
                    }
                }
            }
            1->{
                viewBinding.userStatus.layoutParams.height = Util.dpToPx(15)
                viewBinding.userStatus.layoutParams.width = Util.dpToPx(15)
                when(data.onlineStatus){
                    1->{
                        viewBinding.userStatus.setImageResource(R.mipmap.img_online_busy_oval)
                    }
                    2->{
                        viewBinding.userStatus.setImageResource(R.mipmap.img_online_online_oval)
                    }
                    else ->{
                        viewBinding.userStatus.setImageResource(R.mipmap.img_online_offline_oval)
                    }
                }
            }
            else->{
                viewBinding.userStatus.setImageResource(R.mipmap.online_user_tuijian_icon)
                viewBinding.userStatus.layoutParams.height = Util.dpToPx(20)
                viewBinding.userStatus.layoutParams.width = Util.dpToPx(20)
            }
        }

    }

}
