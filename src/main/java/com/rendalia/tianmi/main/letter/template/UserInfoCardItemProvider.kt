/*
 * Renders a UserInfoCardMessage as a centred, screen-wide profile card with no portrait. The card
 * is built from user details stored as JSON in the message content. bindView parses that JSON into
 * a PrivateDetailBean, hands it to UserInfoCardLayout and sets the layout's callback to open a
 * member profile. The card has an empty conversation summary and no item-click action.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.letter.widgets.UserInfoCardLayout
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.Util
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(
    messageContent = UserInfoCardMessage::class,
    showPortrait = false,
    centerInHorizontal = true,
    showProgress = false,
    showSummaryWithName = false
)
class UserInfoCardItemProvider : IContainerItemProvider.MessageProvider<UserInfoCardMessage>() {
    override fun newView(context: Context, group: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_user_info_card, group, false)
    }

    override fun bindView(
        v: View,
        position: Int,
        content: UserInfoCardMessage,
        message: UIMessage
    ) {
        // Each bind parses content.content again into a new PrivateDetailBean.
        val data = Util.fromJson(content.content, PrivateDetailBean::class.java)
        // Needs the root of item_user_info_card to be a UserInfoCardLayout, since newView returns
        // that root as it is.
        val userInfoCardLayout = v as UserInfoCardLayout
        userInfoCardLayout.set(data)
        // The profile opens only when the tapped view's context is a ConversationActivity. In any
        // other host the callback does nothing.
        userInfoCardLayout.setCallback { v, data ->
            if(v.context is ConversationActivity){
                UserInfoNewActivity.start(v.context, data.memberId)
            }
        }
        // Every bind sets the width to the full screen width, and the cast needs the parent to
        // give FrameLayout params.
        val layoutParams = v.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = Util.getScreenWidth()
        v.layoutParams = layoutParams
    }

    override fun getContentSummary(data: UserInfoCardMessage): Spannable {
        return SpannableString("")
    }

    override fun onItemClick(
        v: View,
        position: Int,
        content: UserInfoCardMessage,
        message: UIMessage
    ) {
    }

}
