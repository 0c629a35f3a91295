/*
 * Inflates one intimacy-level row, leaving the RecyclerView to attach it (attachToRoot is false).
 * bind writes the level as "Lv" + level + "." + title, the sweetness value and the privilege name,
 * with an empty string when the name is null, and picks a lock or unlock icon.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.IntimacyLevel
import com.rendalia.tianmi.databinding.DialogRelationshipV3ItemBinding

class RelationshipV2ViewHolder(
    parent: ViewGroup,
    private val viewBinding: DialogRelationshipV3ItemBinding = DialogRelationshipV3ItemBinding
        .inflate(LayoutInflater.from(parent.context), parent, false)
): RecyclerView.ViewHolder(viewBinding.root)  {

    /**
     * @param data IntimacyLevel
     * @param userLevel 用户当前密友等级
     */
    fun bind(data: IntimacyLevel, userLevel: Int) {
        viewBinding.levelName.text = "Lv${data.level}"+"."+"${data.levelTitle}"
        viewBinding.levelVal.text = "甜蜜度${data.expValue}"
        viewBinding.levelPrivilege.text = data.levelPrivilegeName.orEmpty()
        // Locked only when the user is below this row's level: a user at 3 sees level 3 unlocked
        // and level 4 locked.
        if (userLevel < data.level) {
            viewBinding.levelLockIcon.setImageResource(R.mipmap.relationship_lock_icon_v2)
        } else {
            viewBinding.levelLockIcon.setImageResource(R.mipmap.relationship_unlock_icon_v2)
        }
    }
}
