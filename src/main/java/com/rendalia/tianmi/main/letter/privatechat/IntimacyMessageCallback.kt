/*
 * Receives an IM command type and its JSON data, and parses the data into a PrivateDetailBean. It
 * acts only when the command concerns the member whose chat is open, and it moves all view work
 * onto the UI thread. Unknown types and data that does not parse are ignored.
 */
package com.rendalia.tianmi.main.letter.privatechat

import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.tools.Util

/**
 * IM commands about the intimacy with the user of the open chat: an upgrade plays the
 * relationship animation and reloads the chat data, a value update only moves the percentage.
 */
internal class IntimacyMessageCallback(private val fragment: PrivateChatFloatLayerFragment) : (String, String) -> Unit {

    override fun invoke(type: String, data: String) {
        when (type) {
            "app:intimacyUpgrade" -> {
                val bean = Util.fromJson(data, PrivateDetailBean::class.java) ?: return
                // Commands about any other member are dropped, so another chat's intimacy never
                // shows here.
                if (bean.memberId != fragment.memberId) return
                Util.runOnUIThread {
                    PlayRelationshipAnim(fragment, bean).invoke()
                    fragment.viewModel.refreshPrivateChatUserInfo(fragment.memberId)
                }
            }
            "app:intimacyValueUpdate" -> {
                val bean = Util.fromJson(data, PrivateDetailBean::class.java) ?: return
                if (bean.memberId != fragment.memberId) return
                Util.runOnUIThread(UpdateIntimacyPercent(fragment, bean))
            }
        }
    }
}
