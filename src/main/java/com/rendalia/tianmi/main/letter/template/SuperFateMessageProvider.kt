/*
 * Draws a centred card for a SuperFateMessage in the Rong IM chat, with no portrait: the current
 * user's avatar beside the other member's, a fate description and today's fate value. newView
 * stores the binding in a ViewHolder on the root tag. bindView reads that tag back, stretches the
 * card to screen width and collapses the message time view found in an ancestor.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.MsgSupefateTagItemBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(
    messageContent = SuperFateMessage::class,
    showPortrait = false,
    centerInHorizontal = true,
    showProgress = false,
    showSummaryWithName = false
)
class SuperFateMessageProvider : IContainerItemProvider.MessageProvider<SuperFateMessage>() {
    override fun newView(context: Context, group: ViewGroup): View {
        val binding = MsgSupefateTagItemBinding.inflate(LayoutInflater.from(context),group,false)
        // bindView casts this tag back to ViewHolder, so every view it gets must come from
        // newView.
        binding.root.tag = ViewHolder(binding)
        return binding.root
    }

    override fun bindView(
        v: View?,
        position: Int,
        content: SuperFateMessage?,
        message: UIMessage?
    ) {
        val holder: ViewHolder = v?.tag as ViewHolder
        val otherMemberId = content?.memberId
        ViewUtil.load(holder.binding.selfAvatar, Util.self().profilePicture, transform = ViewUtil.transformCropCircle)
        ViewUtil.load(holder.binding.otherAvatar, content?.profilePicture, transform = ViewUtil.transformCropCircle)

        // Falls back to a fixed greeting when the message or its fateDesc is null.
        holder.binding.fateContent.text = content?.fateDesc ?: "今天的你们特别有缘哦~快来聊聊吧"
        holder.binding.fateVal.text = "今日缘分："+content?.todayFate

        // Every bind sets the width to the full screen width, and the cast needs the item's params
        // to be FrameLayout params.
        val layoutParams = v.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = Util.getScreenWidth()
        v.layoutParams = layoutParams

        //设置时间不可见
        val parent = v.parent?.parent?.parent?.parent
        // The fourth ancestor is expected to hold the rc_time view. If any level in the chain is
        // missing, the result is null and the step is skipped.
        if(parent is ViewGroup && parent.childCount > 0){
            // Zero alpha, zero height and zero margins make the time view invisible and let it
            // take no space, while it stays in the layout.
            parent.findViewById<View?>(R.id.rc_time)?.let {
                it.alpha = 0f
                val params = it.layoutParams as RelativeLayout.LayoutParams
                params.height = 0
                params.setMargins(
                    Util.dpToPx(0), Util.dpToPx(0), Util.dpToPx(0),
                    Util.dpToPx(0)
                )
                it.layoutParams = params
            }
        }
    }

    override fun getContentSummary(data: SuperFateMessage?): Spannable {
        return SpannableString("[今日缘分]")
    }

    override fun onItemClick(
        v: View?,
        position: Int,
        content: SuperFateMessage?,
        message: UIMessage?
    ) {
    }

    private class ViewHolder(val binding: MsgSupefateTagItemBinding)

}
