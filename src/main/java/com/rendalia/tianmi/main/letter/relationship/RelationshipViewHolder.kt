/*
 * A RecyclerView row for one intimacy level. It inflates its own binding unless one is passed in,
 * and `bind` fills the title and the experience text from an IntimacyLevel.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.IntimacyLevel
import com.rendalia.tianmi.databinding.RelationShipLevelItemBinding

class RelationshipViewHolder(
    parent: ViewGroup,
    private val viewBinding: RelationShipLevelItemBinding = RelationShipLevelItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(data: IntimacyLevel) {
        // For example, level 2 with title "Friend" gives "Lv2.Friend".
        viewBinding.leveLeftTv.text = "Lv" + data.level + "." + data.levelTitle
        viewBinding.leveContent.text = viewBinding.leveContent.context.getString(R.string._leveMsg , data.expValue)
    }

}
