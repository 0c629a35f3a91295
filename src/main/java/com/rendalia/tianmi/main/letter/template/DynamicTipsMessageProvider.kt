/*
 * Displays DynamicTipsMessage in the chat as a horizontally centered card without a portrait.
 * tipsType decides four things: whether the card shows the post text or the title, whether a play
 * icon and mask appear, whether the cover URL is resized, and which screen a click opens. newView
 * stores a DynamicTipsViewHolder in the root view's tag, and bindView casts it back, so it depends
 * on views created by newView.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.LoadImage
import com.rendalia.tianmi.databinding.DynamicTipsViewholderBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.video.EditVideoActivity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = DynamicTipsMessage::class, showProgress = false, showPortrait = false, showSummaryWithName = false, centerInHorizontal = true)
class DynamicTipsMessageProvider : IContainerItemProvider.MessageProvider<DynamicTipsMessage>() {
    /**
     * 43dp in pixels, used for both the width and height of the processed cover URL.
     */
    private val thumbnailSize = Util.dpToPx(43)

    override fun newView(context: Context, group: ViewGroup): View {
        val binding = DynamicTipsViewholderBinding.inflate(LayoutInflater.from(context), group, false)
        binding.root.tag = DynamicTipsViewHolder(binding)
        return binding.root
    }

    override fun bindView(v: View?, position: Int, data: DynamicTipsMessage?, message: UIMessage?) {
        val holder = v?.tag as DynamicTipsViewHolder
        if (data != null) {
            // Type 0 is text-only, so it shows the post body; every other type shows the title.
            if (data.tipsType == 0) {
                holder.binding.itemContent.text = data.dynamicContent
            } else {
                holder.binding.itemContent.text = data.title
            }
            holder.binding.itemTime.text = TimeDateUtil.getDate(data.createTime, "yyyy-MM-dd HH:mm:ss")
            // Types 2 and 4 are video kinds, so they get the play icon and dimming mask.
            holder.binding.picIvPlay.isVisible = data.tipsType == 2 || data.tipsType == 4
            holder.binding.picIvMask.isVisible = data.tipsType == 2 || data.tipsType == 4
            // Types 3 and 4 load a cover sized by the OSS processor; all other types load
            // dynamicPic unchanged.
            if (data.tipsType == 3 || data.tipsType == 4) {
                val url = LoadImage.getOSSURLProcessor().process(
                    data.dynamicPic,
                    thumbnailSize,
                    thumbnailSize,
                    32, LoadImage.OSSURLProcessor.ScaleType.BASED_ON_WIDTH_HEIGHT
                )
                ViewUtil.load(holder.binding.picIv, url)
            } else {
                ViewUtil.load(holder.binding.picIv, data.dynamicPic)
            }
        }
    }

    /**
     * The conversation list summary shows only the title.
     */
    override fun getContentSummary(data: DynamicTipsMessage?): Spannable {
        return SpannableString(data?.title)
    }

    override fun onItemClick(view: View?, position: Int, data: DynamicTipsMessage?, message: UIMessage?) {
        // Logs the click with the current user's id and the tipsType before navigating; a null
        // tipsType is logged as "null".
        DataRangerHelper.analytics("dynamicTipsMessageClick", mapOf("id" to Util.self().id.toString(), "tipsType" to data?.tipsType.toString()))
        // Types 1 and 3 open the album editor and 2 and 4 the video editor; a null view exits
        // without navigating. Type 0, other values and null data open the user's profile at the
        // user_dynamic section with dynamicId, or 0 when absent.
        when (data?.tipsType) {
            1, 3 -> NewAlbumEditActivity.start(view?.context ?: return, data.memberId, "")
            2, 4 -> EditVideoActivity.start(view?.context ?: return, data.memberId, false)
            else -> {
                UserInfoNewActivity.start(view?.context, data?.memberId, "DynamicTipsMessage", R.string.user_dynamic, data?.dynamicId ?: 0)
            }
        }
    }

    /**
     * Wraps the view binding so bindView can reach its child views from the tag.
     */
    private inner class DynamicTipsViewHolder(val binding: DynamicTipsViewholderBinding)
}
