/*
 * Shows a NormalNotificationMessage as a centered row with no portrait, and supplies its text for
 * the conversation list. newView inflates the row and stores a ViewHolder in the view's tag, which
 * bindView reads back, so bindView needs a view made by newView. The rich text built from
 * realContent is cached on the message in uiContentSpannable, so only the first bind of that
 * message object builds it. bindView then climbs four parents and hides every child of that
 * container except the center layout.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = NormalNotificationMessage::class,
        showPortrait = false,
        centerInHorizontal = true,
        showProgress = false,
        showSummaryWithName = false)
class NormalNotificationMessageItemProvider : IContainerItemProvider.MessageProvider<NormalNotificationMessage>() {
    override fun newView(context: Context, group: ViewGroup): View {
        // With a null parent the inflater applies no layout params from the XML root.
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification_message, null)
        ViewHolder().apply {
            rcMsg = view.findViewById(R.id.rc_msg)
            // Needed so that clickable spans in the rich text receive taps.
            rcMsg.movementMethod = LinkMovementMethod.getInstance()
            view.tag = this
        }
        return view
    }

    override fun bindView(view: View,
                          position: Int,
                          content: NormalNotificationMessage,
                          uiMessage: UIMessage) {
        val vh = view.tag as ViewHolder
        // Rows are recycled, so visibility is reset before each branch sets it again.
        vh.rcMsg.visibility = View.GONE
        content.realContent?.let {
            vh.rcMsg.visibility = View.VISIBLE
            when {
                null != content.uiContentSpannable -> vh.rcMsg.text = content.uiContentSpannable
                else -> {
                    // Built only when there is no cached spannable, using the target TextView, a
                    // color string and 20dp converted to pixels, then stored on the message for
                    // later binds.
                    val span = TextUtil.richText(it, vh.rcMsg, "#F1F2F4", Util.dpToPx(20), true)
                    content.uiContentSpannable = span
                    vh.rcMsg.text = span
                }
            }
        } ?: let {
            // Used only when realContent is null: for example, content "" or null leaves the row
            // hidden, and "hi" shows it.
            vh.rcMsg.visibility = if (content.content?.isNotEmpty() == true) View.VISIBLE else View.GONE
            vh.rcMsg.text = content.content
        }
        //適配系統消息居中
        (vh.rcMsg.parent?.parent?.parent?.parent as RelativeLayout).let {
            for (i in 0 until (it.childCount)) {
                it.getChildAt(i).run {
                    visibility = when {
                        id == R.id.lay_center_layout -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
        }
    }

    override fun getContentSummary(data: NormalNotificationMessage): Spannable {
        // An empty or null content gives an empty summary even when desc is set.
        if (data.content.isNullOrEmpty()) return SpannableString("")
        return when {
            data.desc.isNullOrEmpty() -> SpannableString(data.content)
            else -> {
                // The colored desc replaces content, so content "a" with desc "b" gives a summary
                // of only "b".
                val span = Spanny()
                        .append(data.desc ?: "", ForegroundColorSpan(0xFFFF5475.toInt()))
                SpannableString(span)
            }
        }
    }

    override fun onItemClick(view: View, position: Int, message: NormalNotificationMessage, uiMessage: UIMessage) {

    }

    /**
     * Its field is filled once in newView and reused on every bind of that view.
     */
    inner class ViewHolder {
        lateinit var rcMsg: TextView
    }
}
