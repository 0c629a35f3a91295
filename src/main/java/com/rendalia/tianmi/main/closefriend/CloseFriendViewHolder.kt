/*
 * Binds a close-friend record to a card showing an avatar, an online indicator, a nickname and an
 * intimacy level. The Provider lets the paged adapter create holders from a parent view. bind
 * stores the record in itemView.tag, and both click handlers read it back from there. A tap on the
 * item reports it through callback, and a tap on the content area opens a private chat with the
 * record's memberId.
 */
package com.rendalia.tianmi.main.closefriend

import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.basic.adapters.paging2.PagedListViewHolder
import com.rendalia.tianmi.basic.adapters.paging2.PagedViewHolderProvider
import com.rendalia.tianmi.bean.CloseFriendInfo
import com.rendalia.tianmi.databinding.ItemCloseFriendBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.tools.ViewUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import android.view.LayoutInflater

class CloseFriendViewHolder(
        parent: ViewGroup,
        private val binding: ItemCloseFriendBinding = ItemCloseFriendBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
) : PagedListViewHolder(binding.root) {

    /**
     * Avatar size in pixels, computed once per holder when first used.
     */
    private val imageSize: Int by lazy {
        60.dp2px
    }
    /**
     * Rounds only the top corners, by 8 dp, with no margin.
     */
    private val roundedTop8: RoundedCornersTransformation by lazy {
        RoundedCornersTransformation(
                8.dp2px,
                0,
                RoundedCornersTransformation.CornerType.TOP
        )
    }

    class Provider : PagedViewHolderProvider {

        override fun provide(parent: ViewGroup): CloseFriendViewHolder {
            return CloseFriendViewHolder(parent)
        }
    }

    init {
        with(ViewUtil) {
            itemView.setOnClickCallback {
                // Passes the record that bind stored in the tag.
                callback("adapter_item_clicked", itemView.tag)
            }
            binding.content.setOnClickCallback {
                val context = it.context
                // The as? cast gives null instead of throwing when the tag is not a
                // CloseFriendInfo, so a null memberId is passed on.
                ConversationActivity.startPrivateChat(context, (itemView.tag as? CloseFriendInfo)?.memberId, null)
            }
        }
    }

    override fun bind(data: Any?) {
        // Hard cast: throws if the adapter passes null or any other type.
        val info = data as CloseFriendInfo
        itemView.tag = info

        with(ViewUtil) {
            binding.avatar.loadThumbnails(
                    info.profilePicture,
                    imageSize,
                    transformation = roundedTop8
            )
        }
        // Only onlineStatus 2 shows the indicator; any other value, including null, hides it.
        binding.onlineState.visibility = if (info.onlineStatus == 2) View.VISIBLE else View.GONE
        binding.nickname.text = info.nickName
        // A missing score shows as Lv.0, and the float is truncated, so 3.9 shows as Lv.3.
        binding.scoreText.text = "Lv.${(info.intimacyScore ?: 0f).toInt()}"
    }
}
