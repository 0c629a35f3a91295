/*
 * Renders a custom chat message about a CP pairing in the conversation list and turns taps on it
 * into a server lookup followed by navigation. newView inflates the binding and stores a
 * ViewHolder in the root view's tag. bindView reads that tag back, shows either the sender-side or
 * the receiver-side layout, and attaches click listeners to both layouts. Each listener calls
 * tripleCpRelation, and the CpRelationBean it gets back picks the screen, dialog or toast to show.
 */
package com.rendalia.tianmi.main.letter.template

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.triple.user.CpRelationBean
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBean
import com.rendalia.tianmi.databinding.MsgCpTagItemBinding
import com.rendalia.tianmi.tools.Util.Companion.isNullOrZero
import com.rendalia.tianmi.tools.Util.Companion.self
import com.rendalia.tianmi.tools.Util.Companion.showToast
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.home.cpdd.CpApplyReplyActivity
import com.rendalia.tianmi.triple.home.cpdd.CpDetailsActivity
import com.rendalia.tianmi.triple.home.cpdd.CpPrepareReplyActivity
import com.rendalia.tianmi.triple.home.cpdd.DismissCpDialog
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

/**
 * The annotation ties this provider to CpTagMessage content and turns on read state and
 * sender-named summaries for it.
 */
@ProviderTag(messageContent = CpTagMessage::class, showReadState = true, showSummaryWithName = true)
class CpTagMessageProvider : IContainerItemProvider.MessageProvider<CpTagMessage>() {

    /**
     * Holds the generated binding so bindView can reach child views without looking them up again.
     */
    private class ViewHolder(val binding: MsgCpTagItemBinding)

    override fun newView(context: Context, group: ViewGroup): View {
        val binding = MsgCpTagItemBinding.inflate(LayoutInflater.from(context), group, false)
        /**
         * bindView casts this tag back to ViewHolder, so it only works on views created by
         * newView.
         */
        binding.root.tag = ViewHolder(binding)
        return binding.root
    }

    /**
     * Only one of selfLayout and otherLayout is visible at a time. The status icon is the ok icon
     * only when upgradeStatus is 2. The description is chosen by the local user's gender (1 gives
     * boyDesc), not by the message direction.
     */
    override fun bindView(v: View?, position: Int, content: CpTagMessage?, message: UIMessage?) {
        val holder = v?.tag as ViewHolder
        if (message?.messageDirection == Message.MessageDirection.SEND) {
            holder.binding.selfLayout.visibility = View.VISIBLE
            holder.binding.otherLayout.visibility = View.GONE
            holder.binding.selfCpStatus.setImageResource(if (content?.upgradeStatus == 2) R.mipmap.cp_status_ok_icon else R.mipmap.cp_status_wait_icon)
            holder.binding.selfCpDesc.text = if (self().gender == 1) content?.boyDesc else content?.girlDesc
            ViewUtil.load(holder.binding.selfGiftIcon, content?.giftImgUrl)
        } else {
            holder.binding.selfLayout.visibility = View.GONE
            holder.binding.otherLayout.visibility = View.VISIBLE
            holder.binding.otherCpStatus.setImageResource(if (content?.upgradeStatus == 2) R.mipmap.cp_status_ok_icon else R.mipmap.cp_status_wait_icon)
            holder.binding.otherCpDesc.text = if (self().gender == 1) content?.boyDesc else content?.girlDesc
            ViewUtil.load(holder.binding.otherGiftIcon, content?.giftImgUrl)
        }

        // Member id of the other side of the CP pair
        val memberId = if (self().gender == 1) content?.girlMemberId else content?.boyMemberId
        // Routing uses the upgradeStatus fetched from the server, not the one in content.
        // tripleCpRelation handles only onSuccess, so a failed request does nothing. A null
        // memberId or declarationRecordId is sent as 0.
        holder.binding.otherLayout.setOnClickListener { view ->
            tripleCpRelation(memberId ?: 0, content?.declarationRecordId ?: 0) {
                when (it.upgradeStatus) {
                    2 -> {
                        CpDetailsActivity.start(view.context, memberId ?: 0, content?.declarationRecordId ?: 0)
                    }
                    // For example, with status 1 and sponsorMemberId equal to self().id, details
                    // open. A null or different sponsor opens CpPrepareReplyActivity instead.
                    1 -> {
                        if (it.sponsorMemberId == null || it.sponsorMemberId != self().id) {
                            CpPrepareReplyActivity.start(view.context, memberId ?: 0, content?.declarationRecordId ?: 0)
                        } else {
                            CpDetailsActivity.start(view.context, memberId ?: 0, content?.declarationRecordId ?: 0)
                        }
                    }
                    0 -> {
                        // With status 0, a fetched cpMemberId equal to memberId opens details. A
                        // different non-zero cpMemberId shows DismissCpDialog built from both
                        // profile pictures. A null or zero cpMemberId shows a toast saying the
                        // invitation has expired.
                        if (it.cpMemberId != memberId) {
                            if (!isNullOrZero(it.cpMemberId)) {
                                val bean = MemberCpCardBean(self().profilePicture, it.cpProfilePicture, "", it.cpNameIcon, it.cpMemberId, 0)
                                DismissCpDialog(view.context).show(bean, 1)
                            } else {
                                showToast("CP邀请已失效，请重新发起")
                            }
                        } else {
                            CpDetailsActivity.start(view.context, memberId ?: 0, content?.declarationRecordId ?: 0)
                        }
                    }
                }
            }
        }
        // This routing matches the otherLayout listener in every case but one. With status 0 and a
        // null or zero cpMemberId, it opens CpApplyReplyActivity for memberId instead of showing
        // the toast.
        holder.binding.selfLayout.setOnClickListener { view ->
            tripleCpRelation(memberId ?: 0, content?.declarationRecordId ?: 0) {
                when (it.upgradeStatus) {
                    2 -> {
                        CpDetailsActivity.start(view.context, memberId ?: 0, content?.declarationRecordId ?: 0)
                    }
                    1 -> {
                        if (it.sponsorMemberId == null || it.sponsorMemberId != self().id) {
                            CpPrepareReplyActivity.start(view.context, memberId ?: 0, content?.declarationRecordId ?: 0)
                        } else {
                            CpDetailsActivity.start(view.context, memberId ?: 0, content?.declarationRecordId ?: 0)
                        }
                    }
                    0 -> {
                        if (it.cpMemberId != memberId) {
                            if (!isNullOrZero(it.cpMemberId)) {
                                val bean = MemberCpCardBean(self().profilePicture, it.cpProfilePicture, "", it.cpNameIcon, it.cpMemberId, 0)
                                DismissCpDialog(view.context).show(bean, 1)
                            } else {
                                CpApplyReplyActivity.start(view.context, memberId ?: 0)
                            }
                        } else {
                            CpDetailsActivity.start(view.context, memberId ?: 0, content?.declarationRecordId ?: 0)
                        }
                    }
                }
            }
        }
     }

    /**
     * Only an upgradeStatus of 2 gives the success summary. Null content and any other status give
     * the invitation summary.
     */
    override fun getContentSummary(content: CpTagMessage?): Spannable {
        if (content != null){
            if(content.upgradeStatus==2) {
                return SpannableString("[组CP成功通知]")
            }else{
                return SpannableString("[组CP邀请通知]")
            }
        }else{
            return SpannableString("[组CP邀请通知]")
        }
    }

    /**
     * Left empty because taps are handled by the layout listeners set in bindView.
     */
    override fun onItemClick(view: View?, position: Int, content: CpTagMessage?, message: UIMessage?) {

    }

    /**
     * Adapts the api2 listener to a lambda. The callback runs only when onSuccess is called, with
     * the bean passed through unchanged.
     */
    private fun tripleCpRelation(memberId: Int, declarationRecordId: Int, callback: (CpRelationBean) -> Unit) {
        api2.tripleCpRelation(memberId, declarationRecordId, object : ApiRespListener<CpRelationBean>() {
            override fun onSuccess(t: CpRelationBean) {
                callback(t)
            }
        })
    }

}
