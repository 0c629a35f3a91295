/*
 * Draws FateBellMessage items in the chat list and builds their conversation-list summary. newView
 * chooses one of two layouts from the current user's gender value and stores a matching holder in
 * the root view's tag. bindView branches on that tag's type, so the layout picked at creation
 * fixes how the item is filled later. The Girl path shows zqContent as rich text when it parses as
 * PaoDaoInfo, and otherwise shows plain content. The Boy path widens the item to the screen width
 * and shows both avatars with a fixed line of text.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.MsgFatebellTagItemBoyBinding
import com.rendalia.tianmi.databinding.MsgFatebellTagItemGirlBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(
    messageContent = FateBellMessage::class,
    showPortrait = false,
    centerInHorizontal = true,
    showProgress = false,
    showSummaryWithName = false
)
class FateBellMessageProvider : IContainerItemProvider.MessageProvider<FateBellMessage>() {
    override fun newView(context: Context, group: ViewGroup): View {
        val binding:ViewBinding
        // Only gender 1 gets the Boy layout; any other value, including 2 or 0, gets the Girl
        // layout.
        return if (Util.self().gender == 1) {
            binding = MsgFatebellTagItemBoyBinding.inflate(
                LayoutInflater.from(context),
                group,
                false,
            )
            binding.root.tag = BoyViewHolder(binding)
            binding.root
        } else {
            binding = MsgFatebellTagItemGirlBinding.inflate(
                LayoutInflater.from(context),
                group,
                false,
            )
            binding.root.tag = GirlViewHolder(binding)
            binding.root
        }
    }

    override fun bindView(view: View?, position: Int, data: FateBellMessage?, message: UIMessage?) {

        // The tag was set in newView, so its type says which layout this view holds.
        val tag = view?.tag

        if (tag is GirlViewHolder) {
            // Needed so any clickable spans produced by richText react to taps.
            tag.binding.rcMsg.movementMethod = LinkMovementMethod.getInstance()
            var zqcontent :PaoDaoInfo?
            zqcontent = if(data?.zqContent.isNullOrEmpty()){
                null
            }else{
                Util.fromJson(data?.zqContent,PaoDaoInfo::class.java)
            }

            if(zqcontent != null){
                tag.binding.rcMsg.text = TextUtil.richText(zqcontent, tag.binding.rcMsg,"#FFFFFF", Util.dpToPx(22),true)
            }else{
                tag.binding.rcMsg.text = data?.content
            }
        } else {
            // Any tag that is not a GirlViewHolder is treated as a BoyViewHolder, relying on
            // newView having set one of the two.
            tag as BoyViewHolder
            // Expects the parent to hand out FrameLayout.LayoutParams; the width is reset to the
            // full screen width on every bind.
            val lps = view!!.layoutParams as FrameLayout.LayoutParams
            lps.width = Util.getScreenWidth()
            view.layoutParams = lps
            ViewUtil.load(
                tag.binding.selfAvatar,
                Util.self().profilePicture,
                transformation = ViewUtil.transformCropCircle,
            )
            ViewUtil.load(
                tag.binding.otherAvatar,
                data?.profilePicture,
                transformation = ViewUtil.transformCropCircle,
            )
            // This branch uses only profilePicture from the message; content and zqContent are not
            // shown.
            tag.binding.fateBellContent.text = "来自缘分匹配，一起聊聊吧"
        }
    }

    override fun getContentSummary(data: FateBellMessage?): Spannable {
        // An empty content gives an empty summary even when zqContent is filled.
        if (data?.content.isNullOrEmpty()) {
            return SpannableString("")
        }
        val stringBuilder =
            Spanny().append("【缘分匹配】", ForegroundColorSpan(0xFFFF5475.toInt())).let {
                if (Util.self().gender == 2) {
                    // 仅女性用户的摘要显示消息内容
                    it.append(data?.content)
                } else {
                    // Other gender values get the colored label alone.
                    it
                }
            }

        return SpannableString(stringBuilder)
    }

    override fun onItemClick(view: View?, position: Int, data: FateBellMessage?, message: UIMessage?) {

    }

    /**
     * Holders only wrap the binding so bindView can reach the views without looking them up again.
     */
    private inner class GirlViewHolder(val binding: MsgFatebellTagItemGirlBinding)
    private inner class BoyViewHolder(val binding: MsgFatebellTagItemBoyBinding)

}
