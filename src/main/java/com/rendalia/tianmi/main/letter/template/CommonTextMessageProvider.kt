/*
 * Draws text bubbles for CommonTextMessage by reusing the destruct text layout, with its unread,
 * burn and price parts hidden. The colour and background follow the message direction and, when
 * realContent is present, its nine-patch bubble URLs and text colours. Without realContent, the
 * plain content is shown in the default bubble. With realContent, the rich text from
 * TextUtil.richText is built once, cached on the content object and reused on later binds. The
 * conversation summary swaps emotion codes for drawables.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.letter.panel.EmotionHelper
import com.rendalia.tianmi.tools.NinePatchImageLoader
import com.rendalia.tianmi.tools.TextUtil
import com.rendalia.tianmi.tools.Util

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

@ProviderTag(messageContent = CommonTextMessage::class, showReadState = true, showSummaryWithName = true)
class CommonTextMessageProvider : IContainerItemProvider.MessageProvider<CommonTextMessage>() {
    /**
     * Holds the one TextView that bindView writes; newView stores it in the view's tag.
     */
    private class ViewHolder {
        lateinit var message: TextView
    }

    override fun newView(context: Context, group: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.rc_item_destruct_text_message, null)
        val messageViewHolder = ViewHolder()
        // android.R.id.text1 is the body text view in the inflated layout; the spacing, size and
        // minimum height set here apply to every bubble.
        messageViewHolder.message = view.findViewById(android.R.id.text1)
        messageViewHolder.message.setLineSpacing(0f, 1.1f)
        messageViewHolder.message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        messageViewHolder.message.minHeight = Util.dpToPx(40)
        // 使TextView可点击，并处理点击事件
        messageViewHolder.message.movementMethod = LinkMovementMethod.getInstance()
        // 隐藏
        view.findViewById<TextView>(R.id.tv_unread).visibility = View.GONE
        view.findViewById<FrameLayout>(R.id.fl_send_fire).visibility = View.GONE
        view.findViewById<FrameLayout>(R.id.fl_receiver_fire).visibility = View.GONE
        view.findViewById<ImageView>(R.id.iv_receiver_fire).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_receiver_fire).visibility = View.GONE
        val rcRechargePriceTv = view.findViewById<View>(R.id.rc_messagePriceTv)
        // Looked up as a plain View and null-checked, so a layout without the price view still
        // inflates and binds.
        if (rcRechargePriceTv != null) {
            rcRechargePriceTv.visibility = View.GONE
        }

        view.tag = messageViewHolder
        return view
    }

    override fun bindView(v: View, position: Int, content: CommonTextMessage, data: UIMessage) {
        // Relies on newView having put a ViewHolder in the tag.
        val viewHolder = v.tag as ViewHolder
        val message = viewHolder.message
        val realContent = content.realContent
        // With no realContent, the bubble falls back to the defaults: white text on the
        // right-border shape when sent, 0xFF323333 text on the left-border shape when received.
        if (realContent == null) {
            if (data.messageDirection == Message.MessageDirection.SEND) {
                message.setTextColor(Color.WHITE)
                message.setBackgroundResource(R.drawable.shape_message_border_right)
            } else {
                message.setTextColor(0xFF323333.toInt())
                message.setBackgroundResource(R.drawable.shape_message_border_left)
            }
            message.text = content.content
        } else {
            if (data.messageDirection == Message.MessageDirection.SEND) {
                // A null or empty nine-patch URL keeps the default bubble; otherwise the text
                // colour is parsed through Util.getColor, with "" passed when no colour is set.
                if (realContent.selfBubbleUrl9.isNullOrEmpty()) {
                    message.setTextColor(Color.WHITE)
                    message.setBackgroundResource(R.drawable.shape_message_border_right)
                } else {
                    message.setTextColor(Util.getColor(realContent.selfBubbleTextColor ?: ""))
                    NinePatchImageLoader.displayNinePatchBackground(realContent.selfBubbleUrl9, message)
                }
            } else {
                if (realContent.otherBubbleUrl9.isNullOrEmpty()) {
                    message.setTextColor(0xFF323333.toInt())
                    message.setBackgroundResource(R.drawable.shape_message_border_left)
                } else {
                    message.setTextColor(Util.getColor(realContent.otherBubbleTextColor ?: ""))
                    NinePatchImageLoader.displayNinePatchBackground(realContent.otherBubbleUrl9, message)
                }
            }

            // A cached spannable skips rebuilding the rich text, so each message pays the richText
            // cost only once.
            if (content.uiContentSpannable != null) {
                message.text = content.uiContentSpannable
            } else {
                // Repeats the colour choice above as a hex string for richText, for example a sent
                // message with a bubble URL but no selfBubbleTextColor gets "#FFFFFF".
                val textColor = if (data.messageDirection == Message.MessageDirection.SEND) {
                    if (realContent.selfBubbleUrl9.isNullOrEmpty()) {
                        "#FFFFFF"
                    } else {
                        realContent.selfBubbleTextColor ?: "#FFFFFF"
                    }
                } else {
                    if (realContent.otherBubbleUrl9.isNullOrEmpty()) {
                        "#323333"
                    } else {
                        realContent.otherBubbleTextColor ?: "#323333"
                    }
                }
                // The last argument is 18 dp converted to pixels.
                val uiContentSpannable =
                        TextUtil.richText(
                                realContent,
                                message,
                                textColor,
                                Util.dpToPx(18)
                        )
                // 缓存，并显示
                content.uiContentSpannable = uiContentSpannable
                message.text = uiContentSpannable
            }
        }
    }

    override fun getContentSummary(data: CommonTextMessage?): Spannable {
        // A null message gives an empty summary, and emotions are drawn at 0.8 scale.
        return EmotionHelper.replaceEmotionToDrawable(SpannableString(data?.content ?: ""), Util.getAppContext(), scale = 0.8f)
    }

    /**
     * Tapping a text bubble has no handler here.
     */
    override fun onItemClick(view: View?, position: Int, data: CommonTextMessage?,
                             message: UIMessage?) {
    }
}
