/*
 * Hosts the message tab: it inflates a view binding, wires shortcut buttons to other screens, and
 * embeds a conversation list child fragment once the IM connection reports connected.
 * onViewCreated registers the connection listener and sets up the views and pull-to-refresh, and
 * onDestroyView clears those listeners and unregisters the connection listener before dropping the
 * binding. The connection listener remembers the last status it saw, so the child list is built
 * again only when the status changes to CONNECTED, and a config value picks which list fragment is
 * used. One shared shortcut changes its icon, text and target by the user's gender and vipFlag,
 * and onResume sets it up again each time.
 */
package com.rendalia.tianmi.main.letter.conversationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentIndexMessageBinding
import com.rendalia.tianmi.main.closefriend.CloseFriendHomeActivity
import com.rendalia.tianmi.main.driftbottle.DriftBottleActivity
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.label.LabelManager
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorActivity
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorHelper
import com.rendalia.tianmi.main.signv2.SignRewardV2Controller
import com.rendalia.tianmi.main.signv2.SignRewardV2DialogFragment
import com.rendalia.tianmi.main.signv2.SignSuccessDialog
import com.rendalia.tianmi.main.vips.girlvip.GirlVipDetailsActivity
import com.rendalia.tianmi.main.vips.svip.SVipDetailsActivity
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.conversation.ui.ConversationListFragment
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import io.rong.imlib.RongIMClient

class MessageFragment : PureBaseFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; binding throws if it is read
     * while this is null.
     */
    private var innerBinding: FragmentIndexMessageBinding? = null
    private val binding
        get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onDestroyView nulls the binding, so each new view normally inflates a fresh one; an
        // existing binding is reused only if it is still set.
        innerBinding = innerBinding ?: FragmentIndexMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView, so the listener lives only as long as
        // the view.
        RongIMManager2.registerConnectionStatusChangedListener(connectionStatusChangedListener)
        initialViews()
        MineVisitorHelper.newVisitor.observe(viewLifecycleOwner) {
            binding.vVisitorUnread.isVisible = it
        }

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // Returning true tells the refresh layout that the child can still scroll up, which blocks
        // the pull; when no rc_list ListView exists yet, false lets the pull start.
        binding.refreshLayout
            .setOnChildScrollUpCallback { _, _ ->
                view.findViewById<ListView>(R.id.rc_list)
                    ?.let { !ScrollHelper.checkContentCanBePulledDown(it) } ?: false
            }
    }

    override fun onResume() {
        super.onResume()
        refreshDataSVIP()
    }

    /**
     * Three outcomes: gender 1 with vipFlag other than 2 shows msg_mysvip_icon, gender 1 with
     * vipFlag 2 shows msg_mysign_icon, and any other gender shows msg_myvip_icon; otherClick uses
     * the same branches to pick the screen to open.
     */
    private fun refreshDataSVIP(){
        if (Util.self().gender == 1) {
            binding.msgOtherTv.visibility = View.VISIBLE
            binding.msgOtherIv.visibility = View.VISIBLE
            if (Util.self().vipFlag != 2) {
                binding.msgOtherTv.text = "送60分钟视频"
                binding.msgOtherIv.setImageResource(R.mipmap.msg_mysvip_icon);
                binding.msgOtherTv.setTextColor(0xffc98940.toInt());
            }else {
                binding.msgOtherTv.text = "签到"
                binding.msgOtherIv.setImageResource(R.mipmap.msg_mysign_icon);
                binding.msgOtherTv.setTextColor(0xff7b7b7b.toInt());
            }
        } else {
            binding.msgOtherTv.visibility = View.VISIBLE
            binding.msgOtherIv.visibility = View.VISIBLE
            binding.msgOtherIv.setImageResource(R.mipmap.msg_myvip_icon)
            binding.msgOtherTv.text = "增长收益"
            binding.msgOtherTv.setTextColor(0xffc98940.toInt());
        }
    }

    /**
     * Guards the pull-to-refresh: while it is false, a pull only stops the spinner and returns.
     */
    private var isInitMessageFragment = false
    private fun initialViews() {
        // In pure mode the drift bottle icon and label are hidden, which also makes their click
        // callbacks unreachable.
        binding.msgDriftIv.isVisible = !AppUpdateUtil.appPureMode
        binding.msgDriftTv.isVisible = !AppUpdateUtil.appPureMode

        binding.refreshLayout.setOnRefreshListener {
            if (!isInitMessageFragment) {
                binding.refreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }

            refreshDataSVIP()
        }
        binding.msgDriftIv.setOnClickCallback {
            DriftBottleActivity.start(it.context, "Message")
        }
        binding.msgDriftTv.setOnClickCallback {
            DriftBottleActivity.start(it.context, "Message")
        }
        binding.msgSeemeIv.setOnClickCallback {
            MineVisitorActivity.start(it.context, MineVisitorActivity.From.MSG.from)
        }
        binding.msgSeemeTv.setOnClickCallback {
            MineVisitorActivity.start(it.context, MineVisitorActivity.From.MSG.from)
        }
        binding.msgOtherTv.setOnClickCallback {
            otherClick()
        }
        binding.msgOtherIv.setOnClickCallback {
            otherClick()
        }
        binding.msgCloseFriend.setOnClickCallback {
            CloseFriendHomeActivity.start(it.context)
        }
        binding.msgCloseFriendText.setOnClickCallback {
            CloseFriendHomeActivity.start(it.context)
        }
    }

    // Rebuilds the child conversation list whenever the IM connection becomes connected.
    private val connectionStatusChangedListener: (status: RongIMClient.ConnectionStatusListener.ConnectionStatus) -> Unit =
        {
            when (it) {
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                    // Compares with the previous status, so repeated CONNECTED callbacks are
                    // skipped: null to CONNECTED builds the list, CONNECTED to CONNECTED does
                    // nothing, and DISCONNECTED to CONNECTED builds it again.
                    if (connectionStatus != it) {
                        val fragmentTransaction = childFragmentManager.beginTransaction()
                        when (AppConfigs.get().conversationListVersion) {
                            1 -> {
                                // Removing any earlier instances in the same transaction keeps a
                                // single list in the container; commitNowAllowingStateLoss applies
                                // it at once and does not throw if state was already saved.
                                childFragmentManager.fragments
                                    .filterIsInstance<ConversationListFragment>()
                                    .forEach { fragment -> fragmentTransaction.remove(fragment) }

                                fragmentTransaction.add(
                                    R.id.conversationlist,
                                    ConversationListFragment.newRootInstance(
                                        true,
                                        LabelManager.HIDDEN_LABELS,
                                        LabelManager.EXCLUDE_LABELS
                                    )
                                ).commitNowAllowingStateLoss()
                            }
                            else -> {
                                // Same replace-then-add step as the version 1 branch, but for
                                // MessageListFragment, with no arguments.
                                childFragmentManager.fragments
                                    .filterIsInstance<MessageListFragment>()
                                    .forEach { fragment -> fragmentTransaction.remove(fragment) }

                                fragmentTransaction.add(
                                    R.id.conversationlist,
                                    MessageListFragment.newInstance()
                                ).commitNowAllowingStateLoss()
                            }
                        }

                    }
                }
                else -> {

                }
            }

            connectionStatus = it
        }
    /**
     * Starts null, so the first CONNECTED callback always builds the list; it is read and written
     * only by the listener above.
     */
    private var connectionStatus: RongIMClient.ConnectionStatusListener.ConnectionStatus? = null

    private fun otherClick() {
        if (Util.self().gender == 1) {
            if (Util.self().vipFlag != 2) {
                SVipDetailsActivity.start(context,"Message")
            }else{
                // The dialog is shown only after the sign list request calls back; if the activity
                // is gone, the null fragment manager is passed to show.
                SignRewardV2Controller.requestSignListByIndex(this) {
                    SignRewardV2DialogFragment
                        .newInstance()
                        .setDismissListener {
                            // The dismiss listener gets a nullable value; the success dialog
                            // appears only for a non-null value and while the fragment still has a
                            // context.
                            if (it != null) {
                                SignSuccessDialog(context ?: return@setDismissListener).show(it)
                            }
                        }
                        .show(activity?.supportFragmentManager)
                }

            }
        } else {
            GirlVipDetailsActivity.start(context,"Message")
        }
    }

    /**
     * Clears every click and refresh callback set in initialViews and unregisters the connection
     * listener first, because these steps still read binding, which stops working once
     * innerBinding is null.
     */
    override fun onDestroyView() {
        binding.refreshLayout.setOnRefreshListener(null)
        binding.msgDriftTv.setOnClickListener(null)
        binding.msgDriftIv.setOnClickListener(null)
        binding.msgSeemeIv.setOnClickListener(null)
        binding.msgSeemeTv.setOnClickListener(null)
        binding.msgOtherTv.setOnClickListener(null)
        binding.msgOtherIv.setOnClickListener(null)
        binding.msgCloseFriend.setOnClickListener(null)
        binding.msgCloseFriendText.setOnClickListener(null)
        RongIMManager2.unRegisterConnectionStatusChangedListener(connectionStatusChangedListener)
        super.onDestroyView()
        innerBinding = null
    }

}
