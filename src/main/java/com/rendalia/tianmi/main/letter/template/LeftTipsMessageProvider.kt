/*
 * Renders LeftTipsMessage items in a Rong IM conversation list as tip bubbles with no portrait,
 * progress or sender name. newView inflates the binding and stores a ViewHolder in the root view's
 * tag. bindView reads that holder back, so it needs a view made by newView. bindView fills the
 * text from parsed rich content or plain content, and uses gameType to show result characters or
 * set a fixed width. It also collapses the timestamp of the enclosing item.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.view.updateLayoutParams

import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.PaoDaoInfo
import com.rendalia.tianmi.databinding.MsgLefttipsTagItemBinding
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(
    centerInHorizontal = false,
    messageContent = LeftTipsMessage::class,
    showProgress = false,
    showPortrait = false,
    showSummaryWithName = false
)
class LeftTipsMessageProvider : IContainerItemProvider.MessageProvider<LeftTipsMessage>() {

    private class ViewHolder(val binding: MsgLefttipsTagItemBinding)

    /**
     * Pixel width used only for gameType 1 or 2, converted once per provider instance.
     */
    val widthMax: Int = Util.dpToPx(223)

    override fun newView(context: Context, group: ViewGroup): View {
        val binding =
            MsgLefttipsTagItemBinding.inflate(LayoutInflater.from(context), group, false)
        /**
         * bindView casts this tag back to ViewHolder, so a view not created here would throw
         * there.
         */
        binding.root.tag = ViewHolder(binding)
        return binding.root
    }

    override fun bindView(
        view: View,
        position: Int,
        message: LeftTipsMessage,
        uiMessage: UIMessage?
    ) {
        val holder = view.tag as ViewHolder

        // A null or empty zqContent skips parsing, and a null result from fromJson also falls back
        // to plain content.
        val info: PaoDaoInfo? = if (message.zqContent.isNullOrEmpty()) {
            null
        } else {
            Util.fromJson(message.zqContent, PaoDaoInfo::class.java)
        }
        if (info != null) {
            // Lets clickable spans produced by richText react to taps.
            holder.binding.content.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.content.text =
                TextUtil.richText(info, holder.binding.content, imageSize = Util.dpToPx(24))
        } else {
            holder.binding.content.text = message.content
        }

        holder.binding.iconBackground.visibility =
            if (message.gameType == 4) View.VISIBLE else View.GONE
        holder.binding.oneText.visibility =
            if (message.gameType == 4) View.VISIBLE else View.GONE
        holder.binding.twoText.visibility =
            if (message.gameType == 4) View.VISIBLE else View.GONE
        if (message.gameType == 4) {
            // For example, gameResult "35" shows "3" and "5"; a null or one-character result
            // leaves both texts unchanged.
            val resultChars = message.gameResult?.toCharArray()?.toList() ?: emptyList()
            if (resultChars.size >= 2) {
                holder.binding.oneText.text = resultChars[0].toString()
                holder.binding.twoText.text = resultChars[1].toString()
            }
        }

        // Types 1 and 2 get the fixed width, and every other type wraps its content.
        holder.binding.contentLayout.layoutParams = holder.binding.contentLayout.layoutParams.apply {
            this.width = if (message.gameType == 1 || message.gameType == 2) {
                widthMax
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Collapse the timestamp shown by the enclosing conversation item
        val viewGroup =
            (view.parent?.parent?.parent?.parent) as? ViewGroup
        if (viewGroup?.childCount ?: 0 > 0) {
            viewGroup?.let {
                // Leaves the let block when the ancestor has no rc_time view.
                val timeView: View = it.findViewById(R.id.rc_time) ?: return@let
                // Setting alpha, height and margins to zero hides the timestamp and also frees the
                // space it took.
                timeView.alpha = 0f
                timeView.updateLayoutParams<RelativeLayout.LayoutParams> {
                    height = 0
                    setMargins(Util.dpToPx(0), Util.dpToPx(0), Util.dpToPx(0), Util.dpToPx(0))
                }
            }
        }
    }

    override fun getContentSummary(content: LeftTipsMessage): Spannable {
        // Returns the same summary text for every message, whatever its content.
        return SpannableString("[小游戏]")
    }

    /**
     * Tapping this item does nothing.
     */
    override fun onItemClick(
        view: View?,
        position: Int,
        content: LeftTipsMessage?,
        uiMessage: UIMessage?
    ) {

    }
}
