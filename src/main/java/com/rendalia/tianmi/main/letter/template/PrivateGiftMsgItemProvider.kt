/*
 * Renders a gift chat message (PrivateGiftMessage) as a RongIM conversation item. newView inflates
 * item_private_gift_msg, caches its child views in a ViewHolder and stores that holder as the
 * view's tag. bindView reads the tag back and picks displayByGroup for group conversations or
 * displayByPrivate otherwise. Each path compares an id on the message with Util.self().id to
 * choose the sender or receiver section, fills its text, gift image and amount, and sets the end
 * margins of the text views. Both paths set these margins and the sender and receiver visibility
 * themselves, so a view bound earlier by the other path is corrected.
 */
package com.rendalia.tianmi.main.letter.template

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.tools.FormatCoinsUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.giftbag.GiftDialogFragment

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Conversation

/**
 * Links this provider to PrivateGiftMessage content, so RongIM routes those messages here for item
 * views and summaries.
 */
@ProviderTag(messageContent = PrivateGiftMessage::class, showSummaryWithName = true)
class PrivateGiftMsgItemProvider : IContainerItemProvider.MessageProvider<PrivateGiftMessage>() {
    /**
     * Child views are looked up once in newView and read back from view.tag in both display paths.
     * Every lateinit field must be assigned in newView, or the first read throws
     * UninitializedPropertyAccessException.
     */
    class ViewHolder {
        lateinit var tv_sender: TextView
        lateinit var tv_sender_consume: TextView
        lateinit var imgv_gift_sender: ImageView
        lateinit var layout_sender: ConstraintLayout
        lateinit var tv_receiver: TextView
        lateinit var tv_receiver_consume: TextView
        lateinit var imgv_gift_receiver: ImageView
        lateinit var layout_receiver: ConstraintLayout

        // 收礼的第二种样式（sourceType 为 10 时）
        lateinit var tv_receiver_title2: TextView
        lateinit var imgv_gift_receiver2: ImageView
        lateinit var tv_receiver2: TextView
        lateinit var tv_receiver_consume2: TextView
        lateinit var layout_receiver2: ConstraintLayout
        lateinit var tv_receiver_sendButton: TextView

        //群聊模式
        lateinit var target_avatar_sender: ImageView
        lateinit var target_avatar_receiver: ImageView
    }

    /**
     * The layout is inflated with a null parent, so the root's own layout_* attributes are not
     * applied here.
     */
    override fun newView(context: Context, group: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_private_gift_msg, null)
        val viewHolder = ViewHolder()
        viewHolder.tv_sender = view.findViewById(R.id.tv_sender)
        viewHolder.tv_sender_consume = view.findViewById(R.id.tv_sender_consume)
        viewHolder.imgv_gift_sender = view.findViewById(R.id.imgv_gift_sender)
        viewHolder.layout_sender = view.findViewById(R.id.layout_sender)
        viewHolder.tv_receiver = view.findViewById(R.id.tv_receiver)
        viewHolder.tv_receiver_consume = view.findViewById(R.id.tv_receiver_consume)
        viewHolder.imgv_gift_receiver = view.findViewById(R.id.imgv_gift_receiver)
        viewHolder.layout_receiver = view.findViewById(R.id.layout_receiver)
        viewHolder.target_avatar_sender = view.findViewById(R.id.target_avatar_sender)
        viewHolder.target_avatar_receiver = view.findViewById(R.id.target_avatar_receiver)
        viewHolder.tv_receiver2 = view.findViewById(R.id.tv_receiver2)
        viewHolder.tv_receiver_title2 = view.findViewById(R.id.tv_receiver_title2)
        viewHolder.tv_receiver_consume2 = view.findViewById(R.id.tv_receiver_consume2)
        viewHolder.imgv_gift_receiver2 = view.findViewById(R.id.imgv_gift_receiver2)
        viewHolder.layout_receiver2 = view.findViewById(R.id.layout_receiver2)
        viewHolder.tv_receiver_sendButton = view.findViewById(R.id.tv_receiver_sendButton)
        // Both display paths cast view.tag back to ViewHolder, so only views created by this
        // method can be bound.
        view.tag = viewHolder
        return view
    }

    /**
     * Only the conversation type is read from uiMessage; position is passed along but neither
     * display path reads it.
     */
    override fun bindView(view: View, position: Int, data: PrivateGiftMessage, uiMessage: UIMessage) {
        if (uiMessage.conversationType == Conversation.ConversationType.GROUP) {
            displayByGroup(view, position, data)
        } else {
            displayByPrivate(view, position, data)
        }

    }

    /**
     * Private-chat layout: the receiver section is used when the current user received the gift,
     * and the sender section in every other case.
     */
    private fun displayByPrivate(view: View, position: Int, data: PrivateGiftMessage) {
        val viewHolder = view.tag as ViewHolder
        // This compares receiverId, whereas displayByGroup compares senderId.
        if (data.receiverId == Util.self().id) {
            val str = Spanny()
            // The prefix and the gift text get separate colour spans; the sender branch below
            // appends the same text with no spans.
            str.append("送出 ", ForegroundColorSpan(Util.getColor("#FF86A4")))
                    .append("${data.giftName} x${data.totalGiftAmount}", ForegroundColorSpan(Util.getColor("#373D49")))
            // A sourceType of 10 switches to the second receiver layout, which adds a title and a
            // send button.
            if (data.sourceType == 10) {
                viewHolder.layout_receiver.visibility = View.GONE
                viewHolder.layout_receiver2.visibility = View.VISIBLE
                // The fixed sentence is shown whenever girlSentText is null.
                viewHolder.tv_receiver_title2.text = data?.girlSentText ?: "你努力奔赴的每一个时刻，都有我共同见证"
                viewHolder.tv_receiver2.text = str
                ViewUtil.load(viewHolder.imgv_gift_receiver2, data.giftImgUrl)
                // totalCharmsNum is used when it is positive, otherwise incCharmsNum; for example
                // total 0 and inc 520 sends 520 to format3Num and shows "+" + result + "魅力".
                val charmsNum: Int = if (data.totalCharmsNum > 0) data.totalCharmsNum else data.incCharmsNum
                viewHolder.tv_receiver_consume2.text = "+${FormatCoinsUtil.format3Num(charmsNum)}魅力"
                viewHolder.layout_receiver.visibility = View.GONE
                viewHolder.layout_receiver2.visibility = View.VISIBLE
                // The button opens GiftDialogFragment.newInstance(1, data.senderId) from the
                // view's FragmentActivity; the listener captures the message bound now.
                ViewUtil.setOnClickCallback(viewHolder.tv_receiver_sendButton) {
                    val dialog = GiftDialogFragment.newInstance(1, data.senderId)
                    val activity = ViewUtil.getFragmentActivity(it)
                    dialog.show(activity?.supportFragmentManager)
                }
            } else {
                // For any other sourceType the first receiver layout is shown with the same text,
                // image and charm value.
                viewHolder.layout_receiver.visibility = View.VISIBLE
                viewHolder.layout_receiver2.visibility = View.GONE
                viewHolder.tv_receiver.text = str
                ViewUtil.load(viewHolder.imgv_gift_receiver, data.giftImgUrl)
                val charmsNum: Int = if (data.totalCharmsNum > 0) data.totalCharmsNum else data.incCharmsNum
                viewHolder.tv_receiver_consume.text = "+${FormatCoinsUtil.format3Num(charmsNum)}魅力"
                viewHolder.layout_receiver.visibility = View.VISIBLE
                viewHolder.layout_receiver2.visibility = View.GONE
            }
            // In both receiver cases the sender section is hidden.
            viewHolder.layout_sender.visibility = View.GONE
        } else {
            // Reached when receiverId is not the current user's id, including when the user is
            // neither party.
            val str = Spanny()
            str.append("送出 ").append("${data.giftName} x${data.totalGiftAmount}")
            viewHolder.tv_sender.text = str
            ViewUtil.load(viewHolder.imgv_gift_sender, data.giftImgUrl)
            // The total deduction is preferred when positive; e.g. total 0 and deductDiamondNum 99
            // formats 99.
            val deductDiamondNum = if (data.totalDeductDiamondNum > 0) data.totalDeductDiamondNum else data.deductDiamondNum
            // giftSource 2 shows a "价值" prefix; any other value shows a minus sign before the same
            // amount.
            viewHolder.tv_sender_consume.text =
                    if (data.giftSource == 2) {
                        "价值${FormatCoinsUtil.format3Num(deductDiamondNum)}甜豆"
                    } else {
                        "-${FormatCoinsUtil.format3Num(deductDiamondNum)}甜豆"
                    }
            viewHolder.layout_sender.visibility = View.VISIBLE
            viewHolder.layout_receiver.visibility = View.GONE
            viewHolder.layout_receiver2.visibility = View.GONE
        }
        // Avatars belong only to the group layout.
        viewHolder.target_avatar_sender.visibility = View.GONE
        viewHolder.target_avatar_receiver.visibility = View.GONE
        // End margins go back to 0 because displayByGroup sets them to 44dp, and a view bound
        // there would otherwise keep that inset.
        viewHolder.tv_sender.run {
            // The cast requires the text view's parent in the layout to be a ConstraintLayout;
            // otherwise it throws ClassCastException.
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(0)
            layoutParams = lp
        }
        viewHolder.tv_sender_consume.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(0)
            layoutParams = lp
        }
        viewHolder.tv_receiver.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(0)
            layoutParams = lp
        }
        viewHolder.tv_receiver2.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(0)
            layoutParams = lp
        }
        viewHolder.tv_receiver2.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(0)
            layoutParams = lp
        }
        viewHolder.tv_receiver_consume.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(0)
            layoutParams = lp
        }
    }

    /**
     * Group-chat layout: both avatars are shown, the user's own gifts use the sender section, and
     * gifts from others use the receiver section.
     */
    @SuppressLint("SetTextI18n")
    private fun displayByGroup(view: View, position: Int, data: PrivateGiftMessage) {
        val viewHolder = view.tag as ViewHolder
        viewHolder.target_avatar_sender.visibility = View.VISIBLE
        viewHolder.target_avatar_receiver.visibility = View.VISIBLE
        // Any message whose senderId differs from the current user's id, including a gift sent to
        // someone else, goes to the receiver section.
        if (data.senderId != Util.self().id) {
            viewHolder.tv_receiver.text = Spanny()
                    .append("送给 ", ForegroundColorSpan(Util.getColor("#FF86A4")))
                    .append("${Util.ellipsizeEnd(data.receiverName, 8)}", ForegroundColorSpan(Util.getColor("#323333")))
            ViewUtil.load(viewHolder.imgv_gift_receiver, data.giftImgUrl)
            viewHolder.tv_receiver_consume.text = Spanny()
                    .append("[${data.giftName}]x${data.totalGiftAmount}", ForegroundColorSpan(Util.getColor("#FF86A4")))
            // A 36dp thumbnail of data.receiveProfilePicture is loaded and cropped to a circle.
            ViewUtil.loadThumbnails(
                viewHolder.target_avatar_receiver,
                data.receiveProfilePicture,
                Util.dpToPx(36),
                transform = ViewUtil.getTransformCropCircle()
            )
            viewHolder.layout_receiver.visibility = View.VISIBLE
            viewHolder.layout_sender.visibility = View.GONE
        } else {
            // Both spans are white in the user's own bubble, while the receiver branch uses two
            // darker colours.
            viewHolder.tv_sender.text = Spanny()
                    .append("送给 ", ForegroundColorSpan(Util.getColor("#FFFFFF")))
                    .append("${Util.ellipsizeEnd(data.receiverName, 8)}", ForegroundColorSpan(Util.getColor("#FFFFFF")))
            ViewUtil.load(viewHolder.imgv_gift_sender, data.giftImgUrl)
            viewHolder.tv_sender_consume.text = Spanny()
                    .append("[${data.giftName}]x${data.totalGiftAmount}", ForegroundColorSpan(Util.getColor("#FFFFFF")))
            // As in the other branch, the avatar shows the receiver's picture,
            // data.receiveProfilePicture, and not the sender's.
            ViewUtil.loadThumbnails(
                viewHolder.target_avatar_sender,
                data.receiveProfilePicture,
                Util.dpToPx(36),
                transform = ViewUtil.getTransformCropCircle()
            )
            viewHolder.layout_sender.visibility = View.VISIBLE
            viewHolder.layout_receiver.visibility = View.GONE
        }
        // The 44dp end margin is applied to all four text views, sender and receiver alike,
        // whichever section is visible.
        viewHolder.tv_sender.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(44)
            layoutParams = lp
        }
        viewHolder.tv_sender_consume.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(44)
            layoutParams = lp
        }
        viewHolder.tv_receiver.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(44)
            layoutParams = lp
        }
        viewHolder.tv_receiver_consume.run {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            lp.marginEnd = Util.dpToPx(44)
            layoutParams = lp
        }
    }

    /**
     * Every gift message has the same fixed summary, whatever the gift or amount.
     */
    override fun getContentSummary(data: PrivateGiftMessage): Spannable {
        return SpannableString("[礼物]")
    }

    /**
     * Taps on the item do nothing; only the sourceType 10 send button has a click handler.
     */
    override fun onItemClick(view: View?, position: Int, content: PrivateGiftMessage?, message: UIMessage?) {
    }
}
