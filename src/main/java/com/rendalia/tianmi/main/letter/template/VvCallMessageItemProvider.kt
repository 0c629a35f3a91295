/*
 * Renders call-record messages in the IM chat list. newView inflates one layout that holds both a
 * left and a right bubble and stores the found views in a ViewHolder set as the view tag; bindView
 * reads that holder back and shows only one side. The side depends on whether the current user is
 * toMemberId. Whether duration is positive chooses between the connected style and the failed
 * style. getReason builds the status text used by both bindView and getContentSummary, and
 * onItemClick starts a new call to the other party.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

/**
 * The tag binds this provider to VvCallMessage content, so the IM kit routes those messages here
 * for rendering, summaries and clicks.
 */
@ProviderTag(messageContent = VvCallMessage::class, showSummaryWithName = true)
class VvCallMessageItemProvider: IContainerItemProvider.MessageProvider<VvCallMessage>() {

    override fun newView(context: Context, group: ViewGroup): View {
        // Inflating with a null parent means the parent's layout params are not applied to the
        // root view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_vvcall_message, null)
        val holder = ViewHolder()
        holder.layRight = view.findViewById(R.id.layRight)
        holder.rightImage = view.findViewById(R.id.rightImage)
        holder.tvRightDesc1 = view.findViewById(R.id.tvRightDesc1)
        holder.tvRightDesc2 = view.findViewById(R.id.tvRightDesc2)
        holder.layLeft = view.findViewById(R.id.layLeft)
        holder.leftImage = view.findViewById(R.id.leftImage)
        holder.tvLeftDesc1 = view.findViewById(R.id.tvLeftDesc1)
        holder.tvLeftDesc2 = view.findViewById(R.id.tvLeftDesc2)
        // bindView casts this tag back to ViewHolder, so bindView only works on views created
        // here.
        view.tag = holder
        return view
    }

    /**
     * 按 closeReason 及 memberId 是否为自己生成通话状态文案
     */
    private fun getReason(data: VvCallMessage): String {
        // The same closeReason gets opposite wording depending on whether the current user is
        // memberId. For example, code 2 says the other side refused when isSelf is true and says
        // "refused" otherwise. Codes outside 1 to 7 give an empty string.
        val isSelf = data.memberId==Util.self().id
        return when(data.closeReason) {
            1-> if(isSelf) "已取消呼叫" else "对方已取消呼叫"
            2-> if(isSelf) "对方已拒绝" else "已拒绝"
            3-> if(isSelf) "对方无应答" else "超时未接来电，点击回拨"
            4-> if(isSelf) "对方无应答" else "忙线未接来电，点击回拨"
            5-> if(isSelf) "余额不足，通话结束" else "对方余额不足，通话结束"
            6-> if(isSelf) "网络异常，通话中断" else "对方网络异常，通话中断"
            7-> if(isSelf) "通话结束" else "对方已挂断，通话结束"
            else-> ""
        }
    }

    override fun bindView(view: View, position: Int, data: VvCallMessage, message: UIMessage) {
        val holder = view.tag as ViewHolder
        val reason = getReason(data)
        // A positive duration counts as a connected call: the formatted talk time goes on line one
        // and the reason on line two. Otherwise line two is hidden, the reason shows alone, and a
        // fail icon is used.
        if(data.duration>0) {
            val durationText = String.format(Util.getString(R.string.talk_time), TimeDateUtil.getFormatHMS(data.duration))
            // Calls addressed to the current user use the left bubble, and all others use the
            // right. Both sides' visibility is set on every bind because list rows are reused.
            if(data.toMemberId==Util.self().id) {
                holder.layRight?.visibility = View.GONE
                holder.layLeft?.visibility = View.VISIBLE
                holder.tvLeftDesc2?.visibility = View.VISIBLE
                holder.tvLeftDesc1?.text = durationText
                holder.tvLeftDesc2?.text = reason
                // callType 2 picks the video icon, and any other value picks the audio icon.
                holder.leftImage?.setImageResource(if(data.callType==2) R.mipmap.icon_video_normal_left else R.mipmap.icon_audio_normal_left)
            } else {
                holder.layLeft?.visibility = View.GONE
                holder.layRight?.visibility = View.VISIBLE
                holder.tvRightDesc2?.visibility = View.VISIBLE
                holder.tvRightDesc1?.text = durationText
                holder.tvRightDesc2?.text = reason
                holder.rightImage?.setImageResource(if(data.callType==2) R.mipmap.icon_video_normal_right else R.mipmap.icon_audio_normal_right)
            }
        } else {
            if(data.toMemberId==Util.self().id) {
                holder.layRight?.visibility = View.GONE
                holder.layLeft?.visibility = View.VISIBLE
                holder.tvLeftDesc2?.visibility = View.GONE
                holder.tvLeftDesc1?.text = reason
                holder.leftImage?.setImageResource(if(data.callType==2) R.mipmap.icon_video_fail_left else R.mipmap.icon_audio_fail_left)
            } else {
                holder.layLeft?.visibility = View.GONE
                holder.layRight?.visibility = View.VISIBLE
                holder.tvRightDesc2?.visibility = View.GONE
                holder.tvRightDesc1?.text = reason
                holder.rightImage?.setImageResource(if(data.callType==2) R.mipmap.icon_video_fail_right else R.mipmap.icon_audio_fail_right)
            }
        }
    }

    override fun getContentSummary(data: VvCallMessage): Spannable {
        // Here callType 1 is labelled voice and every other value is labelled video.
        if(data.callType==1) {
            val string = SpannableString("[语音通话]" + getReason(data))
            // The span covers characters 0 to 6, which is exactly the six-character bracketed
            // label, so only the label is coloured and the reason text is not.
            string.setSpan(ForegroundColorSpan(Util.getColor(R.color.primary)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return string
        } else {
            val string =  SpannableString("[视频通话]" + getReason(data))
            string.setSpan(ForegroundColorSpan(Util.getColor(R.color.primary)), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return string
        }
    }

    override fun onItemClick(view: View?, position: Int, data: VvCallMessage?, message: UIMessage?) {
        view?.let {
            ViewUtil.getFragmentActivity(view)?.let { activity ->
                if(activity is ConversationActivity) {
                    data?.let {
                        val calltype = it.callType
                        // Voice call-backs are dropped when voice calling is disabled in config.
                        // Video has no such check.
                        if(calltype==1 && !AppConfigs.get().callVoiceEnable) return
                        // The call goes to the other party: the sender if the current user
                        // received the call, otherwise the recipient.
                        val targetId = if(Util.self().id==it.toMemberId) it.senderMemberId else it.toMemberId
                        T1v1Activity.startToInvite(activity, targetId, calltype, 0)
                    }
                }
            }
        }
    }

    /**
     * All fields start null and are filled once in newView, which is why bindView accesses them
     * with safe calls.
     */
    inner class ViewHolder {
        var layLeft: View? = null
        var rightImage: ImageView? = null
        var tvRightDesc1: TextView? = null
        var tvRightDesc2: TextView? = null
        var layRight: View? = null
        var leftImage: ImageView? = null
        var tvLeftDesc1: TextView? = null
        var tvLeftDesc2: TextView? = null
    }

}
