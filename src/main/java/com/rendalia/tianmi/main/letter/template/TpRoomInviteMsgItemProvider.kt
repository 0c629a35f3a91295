/*
 * Shows a TpRoomInviteMessage in the Rong IM chat as a bubble with the invite text, the voice room
 * name and a rounded room image, and opens TpRoomActivity for that room when tapped. newView looks
 * up the child views once and keeps them in a ViewHolder on the view tag. bindView reads that tag
 * back, so it works only on views made by newView. The room can be opened three ways: a tap on the
 * item area, a tap on the enter text, or the list's own item click.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpRoomActivity
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@ProviderTag(
    messageContent = TpRoomInviteMessage::class,
    showSummaryWithName = true
)
class TpRoomInviteMsgItemProvider : IContainerItemProvider.MessageProvider<TpRoomInviteMessage>() {
    /**
     * Holds child view references so bindView does not repeat findViewById. newView sets every
     * field before the holder is stored.
     */
    class ViewHolder {
        lateinit var tvTitle: TextView
        lateinit var tvContent: TextView
        lateinit var ivImage: ImageView
        lateinit var containerView: View
        lateinit var itemView: View
        lateinit var enterText: TextView

    }

    override fun newView(context: Context, group: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tp_room_invite_msg, null)
        val holder = ViewHolder()
        holder.tvTitle = view.findViewById(R.id.title)
        holder.tvContent = view.findViewById(R.id.content)
        holder.ivImage = view.findViewById(R.id.image)
        holder.itemView= view.findViewById(R.id.item)
        holder.containerView= view.findViewById(R.id.containerView)
        holder.enterText= view.findViewById(R.id.enterText)
        view.tag = holder
        return view
    }

    override fun bindView(
        v: View,
        position: Int,
        tpRoomInviteMessage: TpRoomInviteMessage,
        message: UIMessage
    ) {
        val holder: ViewHolder = v.tag as ViewHolder
        holder.tvTitle.text = tpRoomInviteMessage.inviteContent
        holder.tvContent.text = tpRoomInviteMessage.voiceRoomName
        // Loads the room image as a 57dp thumbnail with 8dp rounded corners.
        ViewUtil.loadThumbnails(
            holder.ivImage, tpRoomInviteMessage.voiceRoomImage,
            Util.dpToPx(57),
            0, 0, 0, null, null, RoundedCornersTransformation((Util.dpToPx(8)), 0), null
        )
        // Room number and id are strings parsed with toIntOrNull, so a missing or non-numeric
        // value reaches TpRoomActivity.start as null. For example, "305" gives 305 and "12a" gives
        // null.
        ViewUtil.setOnClickCallback(holder.itemView){
            TpRoomActivity.start(
                ViewUtil.getFragmentActivity(it),tpRoomInviteMessage.voiceRoomNo?.toIntOrNull() ,  tpRoomInviteMessage.voiceRoomId?.toIntOrNull()
            )
        }
        // The enter text starts the same room with the same arguments as the item area, so both
        // taps have the same result.
        ViewUtil.setOnClickCallback(holder.enterText){
            TpRoomActivity.start(
                ViewUtil.getFragmentActivity(it),tpRoomInviteMessage.voiceRoomNo?.toIntOrNull() ,  tpRoomInviteMessage.voiceRoomId?.toIntOrNull()
            )
        }
        // Outgoing messages get the right-side white border. Any other direction gets the
        // left-side border.
        if (message.messageDirection==Message.MessageDirection.SEND){
            holder.containerView.setBackgroundResource(R.drawable.shape_message_border_right_white)
        }else{
            holder.containerView.setBackgroundResource(R.drawable.shape_message_border_left)
        }

    }

    override fun getContentSummary(data: TpRoomInviteMessage): Spannable {
        return SpannableString("[进房邀请]")
    }

    override fun onItemClick(
        v: View?,
        position: Int,
        tpRoomInviteMessage: TpRoomInviteMessage?,
        message: UIMessage?
    ) {
        // Returns without acting when either the message content or the clicked view is missing,
        // since the start call needs both.
        if(tpRoomInviteMessage==null){
            return
        }
        if(v==null){
            return
        }
        TpRoomActivity.start(
            ViewUtil.getFragmentActivity(v),tpRoomInviteMessage.voiceRoomNo?.toIntOrNull() ,  tpRoomInviteMessage.voiceRoomId?.toIntOrNull()
        )
    }

}
