/*
 * Displays AiInsertTextMessage items in a RongIM conversation list. newView inflates the item
 * layout, styles its text view once and stores a ViewHolder in the view's tag. bindView reads that
 * holder back, colours the bubble by message direction, then calls init on the InputChunkView. The
 * conversation-list summary is a fixed placeholder whatever the message holds.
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
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.letter.widgets.InputChunkView
import com.rendalia.tianmi.tools.Util
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

@ProviderTag(messageContent = AiInsertTextMessage::class, showReadState = true, showSummaryWithName = true)
class AiInsertTextMessageProvider : IContainerItemProvider.MessageProvider<AiInsertTextMessage>() {

    /**
     * Caches the looked-up child views so bindView skips findViewById; both lateinit fields are
     * set in newView before the holder is attached.
     */
    private class ViewHolder {
        lateinit var message: TextView
        lateinit var inputChunkView: InputChunkView
    }

    /**
     * Text styling here is applied once per inflated view (1.1x line spacing, 15dip, 40dp minimum
     * height) and kept across rebinds, since bindView only changes colour and background.
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.ai_insert_viewholder, null)
        val holder = ViewHolder()
        holder.message = view.findViewById(android.R.id.text1)
        holder.inputChunkView = view.findViewById(R.id.inputChunkView)
        holder.message.setLineSpacing(0f, 1.1f)
        holder.message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        holder.message.minHeight = Util.dpToPx(40)
        // Without LinkMovementMethod, clickable spans in the text would not react to taps.
        holder.message.movementMethod = LinkMovementMethod.getInstance()
        // The tag is the only path from view to holder; bindView casts it back, so a view not
        // built here would fail that cast.
        view.tag = holder
        return view
    }

    override fun bindView(v: View, position: Int, content: AiInsertTextMessage, data: UIMessage) {
        val holder = v.tag as ViewHolder
        val message = holder.message
        
        // SEND gets white text on the right-side shape; every other direction gets light gray on
        // the left-side shape.
        if (data.messageDirection == Message.MessageDirection.SEND) {
            message.setTextColor(Color.WHITE)
            message.setBackgroundResource(R.drawable.shape_message_border_right)
        } else {
            message.setTextColor(Color.LTGRAY)
            message.setBackgroundResource(R.drawable.shape_message_border_left)
        }
        
        // 初始化 InputChunkView
        holder.inputChunkView.init()
    }

    override fun onItemClick(v: View?, position: Int, content: AiInsertTextMessage?, data: UIMessage?) {
        // 不需要处理点击事件
    }

    /**
     * Ignores its argument, so a null message gives the same placeholder.
     */
    override fun getContentSummary(data: AiInsertTextMessage?): Spannable {
        return SpannableString("[对方正在输入中...]")
    }
}
