/*
 * Shows one selectable user row in the one-key chatup list, with an avatar, a nickname and a
 * checked or unchecked icon. bind stores the item in itemView.tag, and the click handler set up in
 * init reads it back from there. A tap on the nickname or the row flips the item's selected flag
 * in place and swaps the icon. It then passes the tag to callback under the key
 * "adapter_item_clicked"; before any bind, the tag is null and only the callback runs.
 */
package com.rendalia.tianmi.main.chatup.onekey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyUserInfo
import com.rendalia.tianmi.databinding.ItemOneKeyChatupv2Binding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class OneKeyChatupViewHolder(parent: ViewGroup, callback: (String, Any?) -> Unit, private val binding: ItemOneKeyChatupv2Binding = ItemOneKeyChatupv2Binding.inflate(
    LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The item comes from the tag at click time rather than being captured, so a recycled
        // holder always toggles whatever bind stored last.
        val click = {
            // 替换selected
            (itemView.tag as? ChatupOneKeyUserInfo)?.also {
                // A null selected counts as false, so the first tap sets it to true.
                it.selected = !(it.selected ?: false)
                itemView.tag = it

                binding.state.setImageResource(if (it.selected == true) R.mipmap.onkey_chatup_checked else R.mipmap.onkey_chatup_uncheck)
            }
            callback("adapter_item_clicked", itemView.tag)
        }

        // The nickname gets its own listener so taps on it toggle too, instead of being swallowed
        // by the text view.
        binding.nickName.setOnClickListener {
           click()
        }
        binding.item.setOnClickListener { click() }
    }

    fun bind(item: ChatupOneKeyUserInfo) {
        // The tag holds the list's own object, so a toggle changes the adapter's data directly.
        itemView.tag = item

        // Rounded corners of 8 dp with zero margin.
        ViewUtil.load(binding.avatar, item.profilePicture, transformation = RoundedCornersTransformation(Util.dpToPx(8), 0))

        binding.nickName.text = item.nickName

        binding.state.setImageResource(if (item.selected == true) R.mipmap.onkey_chatup_checked else R.mipmap.onkey_chatup_uncheck)
    }
}
