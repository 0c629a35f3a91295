/*
 * Hosts the conversation list inside R.id.conversationlist and rebuilds it when the Rong IM
 * connection becomes CONNECTED. AppConfigs picks which list fragment to use. The listener is
 * registered in onViewCreated and unregistered in onDestroyView. The last status seen is kept in
 * connectionStatus, so a rebuild happens only on a change into CONNECTED.
 */
package com.rendalia.tianmi.triple.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentIndexMessaageV2Binding
import com.rendalia.tianmi.main.letter.conversationlist.MessageListFragment
import com.rendalia.tianmi.main.letter.label.LabelManager
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.sdk.rong.conversation.ui.ConversationListFragment
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import io.rong.imlib.RongIMClient.ConnectionStatusListener

class MessageIndexFragmentV2 : PureBaseFragment() {
    private val binding: FragmentIndexMessaageV2Binding
        get() = innerBinding!!

    private var innerBinding: FragmentIndexMessaageV2Binding? = null

    /**
     * The previous status, updated after every callback. It starts as null, so the first CONNECTED
     * rebuilds. CONNECTING then CONNECTED rebuilds again, but CONNECTED twice in a row does not.
     */
    private var connectionStatus: ConnectionStatusListener.ConnectionStatus? = null

    private val connectionStatusChangedListener: (status: ConnectionStatusListener.ConnectionStatus) -> Unit =
        { status ->
            Util.log("=======" + status)
            when (status) {
                ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                    // Rebuild the conversation list once the connection is (re)established
                    if (this.connectionStatus != status) {
                        // Version 1 uses ConversationListFragment with the label filters, and any
                        // other value uses MessageListFragment. Each branch first removes existing
                        // children of its own type so repeated connects do not stack lists in the
                        // same container. commitNowAllowingStateLoss applies the change at once
                        // and does not throw if state was already saved.
                        if (AppConfigs.get().conversationListVersion == 1) childFragmentManager.fragments.filterIsInstance<ConversationListFragment>()
                            .let {
                                val trans = childFragmentManager.beginTransaction()
                                it.forEach { fragment ->
                                    trans.remove(fragment)
                                }
                                trans.add(
                                    R.id.conversationlist,
                                    ConversationListFragment.newRootInstance(
                                        showHasLabelConversations = true,
                                        hiddenLabels = LabelManager.HIDDEN_LABELS,
                                        excludeLabels = LabelManager.EXCLUDE_LABELS
                                    )
                                ).commitNowAllowingStateLoss()
                            } else childFragmentManager.fragments.filterIsInstance<MessageListFragment>()
                            .let {
                                val trans = childFragmentManager.beginTransaction()
                                it.forEach { fragment ->
                                    trans.remove(fragment)
                                }
                                trans.add(
                                    R.id.conversationlist,
                                    MessageListFragment.newInstance()
                                ).commitNowAllowingStateLoss()
                            }
                    }
                }
                else -> {
                }
            }
            this.connectionStatus = status
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        innerBinding =
            innerBinding ?: FragmentIndexMessaageV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RongIMManager2.registerConnectionStatusChangedListener(connectionStatusChangedListener)
    }

    override fun onDestroyView() {
        // Unregistered before super so that no callback can run a child transaction while the view
        // is being torn down.
        RongIMManager2.unRegisterConnectionStatusChangedListener(connectionStatusChangedListener)
        super.onDestroyView()
        innerBinding = null
    }
}
