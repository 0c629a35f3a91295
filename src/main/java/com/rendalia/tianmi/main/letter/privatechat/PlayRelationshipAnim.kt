/*
 * A no-argument callback that plays the relationship animation with the given detail, and does
 * nothing once the fragment's binding is cleared.
 */
package com.rendalia.tianmi.main.letter.privatechat

import com.rendalia.tianmi.bean.conversation.PrivateDetailBean

internal class PlayRelationshipAnim(
    private val fragment: PrivateChatFloatLayerFragment,
    private val data: PrivateDetailBean
) : () -> Unit {
    override fun invoke() {
        fragment.innerBinding?.relationshipAnim?.playAnim(data)
    }
}
