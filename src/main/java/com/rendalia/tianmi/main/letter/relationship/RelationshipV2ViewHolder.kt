package com.rendalia.tianmi.main.letter.relationship

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.IntimacyLevel
import com.rendalia.tianmi.databinding.DialogRelationshipV3ItemBinding

class RelationshipV2ViewHolder(
    parent: ViewGroup,
    private val viewBing: DialogRelationshipV3ItemBinding = DialogRelationshipV3ItemBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
): RecyclerView.ViewHolder(viewBing.root)  {

    /**
     * @param data IntimacyLevel
     * @param userLevel 用户当前密友等级
     */
    fun bind(data: IntimacyLevel, userLevel: Int) {
        // With level 3 and title "A" this shows "Lv3.A"; a null title shows as "null".
        viewBing.levelName.text = "Lv${data.level}"+"."+"${data.levelTitle}"
        viewBing.levelVal.text = "甜蜜度${data.expValue}"
        viewBing.levelPrivilege.text = data.levelPrivilegeName.orEmpty()
        // A level is locked only when it is above the user's level; equal counts as unlocked.
        if (userLevel < data.level) {
            viewBing.levelLockIcon.setImageResource(R.mipmap.relationship_lock_icon_v2)
        } else {
            viewBing.levelLockIcon.setImageResource(R.mipmap.relationship_unlock_icon_v2)
        }
    }
}
