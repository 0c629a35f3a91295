/*
 * Draws a chat message of type AiAssociateRecommendMessage as a card of up to three recommended
 * users in the Rong IM kit's message list. newView inflates the layout binding and stores a
 * ViewHolder in the view's tag, and bindView reads that tag back, so a view must come from newView
 * before it is bound. bindView parses the message's recommendList JSON into user beans and fills
 * three fixed slots in order. Each slot shows an avatar and a badge, and has a button that opens a
 * private chat and an avatar tap that opens the user's profile. Both taps first log an analytics
 * event carrying the current user's id.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.rendalia.tianmi.bean.VirtualAssociateUserBean
import com.rendalia.tianmi.databinding.AiassociateRecommendViewholderBinding
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.google.gson.reflect.TypeToken
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The annotation ties this provider to AiAssociateRecommendMessage and has the kit draw it
 * centered, with no portrait, no progress indicator and no sender name in the summary.
 */
@ProviderTag(messageContent = AiAssociateRecommendMessage::class, centerInHorizontal = true, showPortrait = false, showProgress = false, showSummaryWithName = false)
class AiAssociateRecommendMessageProvider : IContainerItemProvider.MessageProvider<AiAssociateRecommendMessage>() {

    /**
     * Built on first use and then shared by every slot of every bound item; it rounds only the top
     * corners, with an 8 dp radius and no margin.
     */
    private val round8: RoundedCornersTransformation by lazy { RoundedCornersTransformation(Util.dpToPx(8), 0, RoundedCornersTransformation.CornerType.TOP) }

    private class ViewHolder(val binding: AiassociateRecommendViewholderBinding)

    /**
     * Returns the same fixed text whatever the message holds, including when data is null.
     */
    override fun getContentSummary(data: AiAssociateRecommendMessage?): Spannable {
        return SpannableString("真人推荐")
    }

    override fun bindView(v: View?, position: Int, data: AiAssociateRecommendMessage?, message: UIMessage?) {
        // A view from newView is required here: a null view, or one whose tag is not a ViewHolder,
        // makes this cast throw.
        val holder = v?.tag as ViewHolder
        holder.binding.titleView.text = data?.title
        holder.binding.descContent.text = data?.desc
        data?.recommendList?.let { s ->
            val type = object : TypeToken<List<VirtualAssociateUserBean>>() {}.type
            // A null parse result becomes an empty list, which hides all three slots below.
            val list = Util.fromJson<List<VirtualAssociateUserBean>>(s, type) ?: emptyList()
            holder.binding.let {
                // Slot n is shown only when the list has at least n entries. For example, two
                // entries show slots 1 and 2 and hide slot 3, and any entries after the third are
                // never shown.
                it.view1Group.isVisible = list.isNotEmpty()
                if (list.isNotEmpty()) {
                    ViewUtil.load(it.view1Head, list[0].profilePicture, transformation = round8)
                    // the "real person" badge is shown only for verified users
                    it.view1Real.isVisible = list[0].realPersonStatus == 1
                    // Logs aiRecommendClick with the viewer's own id, not the recommended user's
                    // id, and then opens a private chat with the user in this slot.
                    ViewUtil.setOnClickCallback(it.view1Button) {
                        val eventData = HashMap<String, String>()
                        eventData["id"] = Util.self().id.toString()
                        DataRangerHelper.analytics("aiRecommendClick", eventData)
                        ConversationActivity.startPrivateChat(it.context, list[0].id, "")
                    }
                    // An avatar tap logs a separate event, aiRecommendHeadClick, and opens the
                    // recommended user's profile instead of a chat.
                    ViewUtil.setOnClickCallback(it.view1Head) {
                        val eventData = HashMap<String, String>()
                        eventData["id"] = Util.self().id.toString()
                        DataRangerHelper.analytics("aiRecommendHeadClick", eventData)
                        UserInfoNewActivity.start(it.context, list[0].id)
                    }
                }
            }
            holder.binding.let {
                // The second slot follows the same pattern as the first, using index 1.
                it.view2Group.isVisible = list.size > 1
                if (list.size > 1) {
                    ViewUtil.load(it.view2Head, list[1].profilePicture, transformation = round8)
                    it.view2Real.isVisible = list[1].realPersonStatus == 1
                    ViewUtil.setOnClickCallback(it.view2Button) {
                        val eventData = HashMap<String, String>()
                        eventData["id"] = Util.self().id.toString()
                        DataRangerHelper.analytics("aiRecommendClick", eventData)
                        ConversationActivity.startPrivateChat(it.context, list[1].id, "")
                    }
                    ViewUtil.setOnClickCallback(it.view2Head) {
                        val eventData = HashMap<String, String>()
                        eventData["id"] = Util.self().id.toString()
                        DataRangerHelper.analytics("aiRecommendHeadClick", eventData)
                        UserInfoNewActivity.start(it.context, list[1].id)
                    }
                }
            }
            holder.binding.let {
                // The third slot follows the same pattern again, using index 2.
                it.view3Group.isVisible = list.size > 2
                if (list.size > 2) {
                    ViewUtil.load(it.view3Head, list[2].profilePicture, transformation = round8)
                    it.view3Real.isVisible = list[2].realPersonStatus == 1
                    ViewUtil.setOnClickCallback(it.view3Button) {
                        val eventData = HashMap<String, String>()
                        eventData["id"] = Util.self().id.toString()
                        DataRangerHelper.analytics("aiRecommendClick", eventData)
                        ConversationActivity.startPrivateChat(it.context, list[2].id, "")
                    }
                    ViewUtil.setOnClickCallback(it.view3Head) {
                        val eventData = HashMap<String, String>()
                        eventData["id"] = Util.self().id.toString()
                        DataRangerHelper.analytics("aiRecommendHeadClick", eventData)
                        UserInfoNewActivity.start(it.context, list[2].id)
                    }
                }
            }
        }
    }

    override fun newView(context: Context, group: ViewGroup): View {
        val binding = AiassociateRecommendViewholderBinding.inflate(LayoutInflater.from(context), group, false)
        val view = binding.root
        view.tag = ViewHolder(binding)
        return view
    }

    /**
     * Tapping the card itself does nothing. Only the inner buttons and avatars respond to taps.
     */
    override fun onItemClick(view: View?, position: Int, data: AiAssociateRecommendMessage?, message: UIMessage?) {
    }

}
