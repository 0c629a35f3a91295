/*
 * Builds the conversation screen's overlay fragments, title bar and panel menu according to
 * conversation type. For private chats, every method picks between a V2 widget and an older one
 * through AppUserController.isVoiceType(), and passes targetId to the widget. Any other
 * conversation type gets an empty PureBaseFragment or a null view. The views are created from the
 * parent's context but are not attached to it, so the caller adds them.
 */
package com.rendalia.tianmi.main.letter

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatFloatLayerFragment
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatPanelMenuView
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatTitleLayout
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.triple.conversation.widgets.PrivateChatFloatLayerV2Fragment
import com.rendalia.tianmi.triple.conversation.widgets.PrivateChatPanelMenuV2View
import com.rendalia.tianmi.triple.conversation.widgets.PrivateChatTitleV2Layout

import io.rong.imlib.model.Conversation

object ConversationWidgetsFactory {

    /**
     * The voice-type check runs on each call, so a change in AppUserController between calls can
     * give different layer classes for the same chat.
     */
    fun provideLayers(ct: Conversation.ConversationType, targetId: Int): Fragment {
        return when (ct) {
            Conversation.ConversationType.PRIVATE -> if (AppUserController.isVoiceType()) {
                PrivateChatFloatLayerV2Fragment.newInstance(targetId)
            } else {
                PrivateChatFloatLayerFragment.newInstance(targetId)
            }
            else -> PureBaseFragment()
        }
    }

    /**
     * Every conversation type currently gets a plain PureBaseFragment, so this slot stays an empty
     * fragment.
     */
    fun provideTop1Layer(ct: Conversation.ConversationType, targetId: Int): Fragment {
        return when (ct) {
            Conversation.ConversationType.PRIVATE -> PureBaseFragment()
            else -> PureBaseFragment()
        }
    }

    /**
     * Returns null for non-private conversations, so callers must handle a screen with no custom
     * toolbar.
     */
    fun provideToolbar(parent: ViewGroup, ct: Conversation.ConversationType, targetId: Int): View? {
        return when(ct) {
            Conversation.ConversationType.PRIVATE -> if (AppUserController.isVoiceType()) {
                PrivateChatTitleV2Layout(parent.context).apply {
                    this.init(targetId)
                }
            } else {
                PrivateChatTitleLayout(parent.context).apply {
                    this.init(targetId)
                }
            }
            else -> null
        }
    }

    /**
     * Same type and voice-type selection as provideToolbar; the menu is configured through setup
     * rather than init.
     */
    fun providePanelMenus(parent: ViewGroup, ct: Conversation.ConversationType, targetId: Int): View? {
        return when(ct) {
            Conversation.ConversationType.PRIVATE -> if (AppUserController.isVoiceType()) {
                PrivateChatPanelMenuV2View(parent.context).apply {
                    this.setup(targetId)
                }
            } else {
                PrivateChatPanelMenuView(parent.context).apply {
                    this.setup(targetId)
                }
            }
            else -> null
        }
    }
}
