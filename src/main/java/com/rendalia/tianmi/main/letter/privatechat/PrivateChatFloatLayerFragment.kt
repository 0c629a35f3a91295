/*
 * Hosts a floating layer over a private chat with one member, whose id comes from the fragment
 * arguments. When the view is created, it registers an IM message handler and a local broadcast
 * receiver, and clears any stored super-fate record for the member. It also observes several
 * shared LiveData sources to lay out the top tip, the unread-user view, the chat list's margin and
 * padding, and the background. onResume requests the member's detail each time, and the detail
 * observer then drives the tip, the background and the banners. onDestroyView undoes both
 * registrations and drops the binding, so later posted code must read innerBinding rather than
 * binding.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.databinding.FragmentPrivateChatFloatLayerBinding
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.ConversationViewModel
import com.rendalia.tianmi.main.letter.UserLevelDialog
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.main.letter.widgets.BoyQuickReplyView
import com.rendalia.tianmi.main.personal.edit.UserEditAliasController
import com.rendalia.tianmi.sdk.rong.msg.IMMessageHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.db.TianmiDatabaseHelper
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

class PrivateChatFloatLayerFragment: PureBaseFragment() {

    companion object {
        private const val MEMBER_ID = "memberId"
        /**
         * memberId reads this bundle lazily: with no arguments its !! throws, and a bundle without
         * the key yields 0.
         */
        fun newInstance(memberId: Int): PrivateChatFloatLayerFragment {
            return PrivateChatFloatLayerFragment().apply {
                arguments = Bundle().apply {
                    putInt(MEMBER_ID, memberId)
                }
            }
        }
    }

    private var privateDetailBean: PrivateDetailBean? = null

    /**
     * Null before the first onCreateView and after onDestroyView; posted runnables and helper
     * callbacks check it before touching views.
     */
    var innerBinding: FragmentPrivateChatFloatLayerBinding? = null

    private val keyboardViewModel by activityViewModels<ConversationKeyboardViewModel>()

    val memberId by lazy { arguments?.getInt(MEMBER_ID)!! }

    val viewModel by activityViewModels<PrivateChatViewModel>()

    val frameViewModel by activityViewModels<ConversationViewModel>()

    /**
     * Held once so the same function instance is passed to registerMsgReceiver and later to
     * unRegisterMsgReceiver.
     */
    private val intimacyMessageHandler: (String, String) -> Unit by lazy { IntimacyMessageCallback(this) }

    /**
     * Throws when the view is destroyed, so it is only usable between onCreateView and
     * onDestroyView.
     */
    val binding get() = innerBinding!!

    /**
     * One instance, so unregisterReceiver in onDestroyView removes exactly what onViewCreated
     * registered.
     */
    private val resultReceiver by lazy { PrivateChatResultReceiver(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A binding that still exists is reused; after onDestroyView it is null, so a fresh view
        // is inflated.
        if (innerBinding == null) {
            innerBinding = FragmentPrivateChatFloatLayerBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrivateChatUtil.processTipRemind(this)
        IMMessageHelper.registerMsgReceiver(intimacyMessageHandler)

        // If a super-fate record exists and no top record exists, the conversation is set
        // not-on-top; the super-fate record is deleted either way, so this runs once per record.
        if (TianmiDatabaseHelper.getInstance().isSuperFateNotEmpty(memberId.toString())) {
            if (!TianmiDatabaseHelper.getInstance().isTopNotEmpty(memberId.toString())) {
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, memberId.toString(), false, null)
            }
            TianmiDatabaseHelper.getInstance().delSuperFateMessageId(memberId.toString())
        }
        // These actions match those checked in PrivateChatResultReceiver.
        val filters = IntentFilter()
        filters.addAction("com.rendalia.tianmi.actionUserFollow")
        filters.addAction("com.rendalia.tianmi.actionUserOnlineInvisibleEnable")
        filters.addAction("com.rendalia.tianmi.actionUserLetterBgChange")
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(resultReceiver, filters)

        // Null values are ignored; after the member's info is refreshed, the controller's flag is
        // cleared.
        UserEditAliasController.editAliasResult.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.refreshPrivateChatUserInfo(memberId)
                UserEditAliasController.clearAliasUpdatedFlag()
            }
        }

        binding.topContent.visibility = View.GONE
        // Hidden in pure mode.
        binding.unreadLetterUserView.isVisible = !AppUpdateUtil.getAppPureMode()
        binding.unreadLetterUserView.setConversationMemberId(memberId.toString())

        ViewUtil.setOnClickCallback(binding.imgvClose) {
            // Sends a close-remind report for this member, and the outcome goes to
            // CloseRemindCallback.
            viewModel.closeRemindReport(getApi2(), memberId, CloseRemindCallback(this))
        }

        BoyQuickReplyView.quickReplyViewVisible.observe(viewLifecycleOwner) {
            // The list lives in the activity window, not in this layout; if it isn't found,
            // nothing happens. Its bottom margin becomes 50dp while quick reply is visible and 0
            // otherwise, and the posted scroll to Int.MAX_VALUE runs after the new margin, landing
            // on the last item.
            listView?.run {
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    setMargins(leftMargin, topMargin, rightMargin, if (it == true) Util.dpToPx(50) else 0)
                }
                post { smoothScrollToPosition(Int.MAX_VALUE) }
            }
        }

        PrivateChatFreeTipLayout.displayInfo.observe(viewLifecycleOwner) {
            // Null or empty info gives 0; otherwise the free tip's current height is used both as
            // the list's bottom padding and as the value passed to the keyboard view model.
            val freeTipHeight = if (it.isNullOrEmpty()) {
                0
            } else {
                binding.freeTip.viewHeight
            }
            listView?.run {
                setPadding(paddingLeft, paddingTop, paddingRight, freeTipHeight)
            }
            keyboardViewModel.notifyFreeTipHeight(freeTipHeight)
        }

        // Both updates are posted so heights are read after layout, and each checks innerBinding
        // because the view may be gone by then. The unread-user view sits below the top content: a
        // title height of 40 px with top content 60 px tall gives a margin of 100 px.
        frameViewModel.topTitleHeight.observe(viewLifecycleOwner) {
            binding.topContent.post {
                innerBinding?.topContent?.let { topContent ->
                    topContent.layoutParams = (topContent.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = it
                    }
                }
            }
            binding.unreadLetterUserView.post {
                innerBinding?.unreadLetterUserView?.let { userView ->
                    userView.layoutParams = (userView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = it + binding.topContent.height
                    }
                }
            }
        }

        // Keeps its space in layout but stays hidden until the first detail arrives and sets it to
        // VISIBLE or GONE.
        binding.topContent.visibility = View.INVISIBLE
        viewModel.privateDetail.observe(viewLifecycleOwner) {
            privateDetailBean = it

            // Shown only with non-empty tip text and when the tag is not "closedRemind", so that
            // tag keeps the tip hidden through later detail updates.
            val isTopShow = !it?.conversationTip.isNullOrEmpty() && binding.topContent.tag != "closedRemind"
            binding.topTip.text = it?.conversationTip
            binding.topContent.visibility = if (isTopShow) View.VISIBLE else View.GONE
            // After layout, the clip top becomes the tip's height when shown and 0 when hidden.
            binding.topContent.post {
                if (innerBinding != null) {
                    frameViewModel.updateClipTop(if (isTopShow) binding.topContent.height else 0)
                }
            }
            // A missing background becomes an empty URL, and a missing vague value becomes 0.
            val bgPair = (it?.privateChatBackground ?: "") to (it?.privateChatBackgroundVague ?: 0)
            frameViewModel.setupBackground(bgPair)
            // Banners are bound for any userType other than 1, including when the detail is null.
            if (privateDetailBean?.userType != 1) {
                binding.conversationBanner.bind(3, memberId)
                binding.conversationBannerV2.bind(3, memberId)
            }
        }

        viewModel.requestSelfFreeVideoInformation()

        PrivateChatUtil.setupPrivateChatGift(this, activity, memberId)

        // Each non-null value shows the dialog once; resetting the shared value to null stops it
        // from reappearing when the value is observed again.
        PrivateChatUtil.userLevelShow.observe(viewLifecycleOwner) {
            if (it != null) {
                UserLevelDialog(requireActivity()).show(privateDetailBean, memberId)
                PrivateChatUtil.updateUserLevelInfo(null)   // 置空处理
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requested on every resume, so the detail observer re-runs with fresh data.
        viewModel.requestPrivateDetail(memberId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IMMessageHelper.unRegisterMsgReceiver(intimacyMessageHandler)
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
        // Cleared last, so callbacks that run later see the view as gone.
        innerBinding = null
    }


    /**
     * Looked up in the activity's decor view on every access; null when the fragment is detached
     * or the list is absent.
     */
    val listView: ListView? get() {
        return activity?.window?.decorView?.findViewById(R.id.rc_list)
    }
}
