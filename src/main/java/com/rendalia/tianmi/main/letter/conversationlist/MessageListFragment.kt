/*
 * Extends the Rong IM conversation list fragment. It keeps one custom adapter, tells the base
 * fragment which conversations to list through a URI, and shows a system-message view in two
 * places: as a list header and inside the empty-state layout. Both copies are fed from
 * SystemLastMessageController.lastMessage, which is queried again on each onResume.
 * getConversationList wraps the caller's callback so that system target ids never reach the list.
 * In pure mode it also keeps only conversations whose latest message has a destructTime later than
 * app launch, and removes the others from RongIM.
 */
package com.rendalia.tianmi.main.letter.conversationlist

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.App
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.letter.conversationlist.system.LetterSystemMessageView
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.Util
import io.rong.imkit.RongIM
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imkit.fragment.IHistoryDataResultCallback
import io.rong.imkit.widget.adapter.ConversationListAdapter
import io.rong.imlib.model.Conversation

class MessageListFragment : ConversationListFragment() {

    companion object {
        /**
         * Argument key that withSys reads back; only a true value adds the system view as a list
         * header.
         */
        private const val EXTRA_WITH_GROUP = "withGroup"

        fun newInstance(withGroup: Boolean = true): MessageListFragment {
            return MessageListFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean(EXTRA_WITH_GROUP, withGroup)
                }
            }
        }
    }

    /**
     * Null when the fragment has no arguments; a missing key reads as false, so the header appears
     * only for an explicit true.
     */
    private val withSys: Boolean? by lazy { arguments?.getBoolean(EXTRA_WITH_GROUP) }
    /**
     * Two separate instances are needed because a view can have only one parent, and one copy goes
     * into the header while the other goes into the empty layout.
     */
    private val systemView by lazy { LetterSystemMessageView(requireContext()) }
    private val systemInEmptyView by lazy { LetterSystemMessageView(requireContext()) }

    private var adapter: TMChatHomeListAdapter? = null

    /**
     * Creates the adapter once and returns the same instance on later calls, so the observers
     * below refresh the adapter the list actually uses.
     */
    override fun onResolveAdapter(context: Context): ConversationListAdapter {
        if (adapter == null) {
            adapter = TMChatHomeListAdapter(context)
        }
        return adapter!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUri(
            Uri.parse("rong://" + Util.appContext.packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build()
        )

        // A false value means the app is back in the foreground, so the rows are redrawn.
        App.instance.appIsBackground.observe(viewLifecycleOwner) {
            if (!it) {
                adapter?.notifyDataSetChanged()
            }
        }
        SystemLastMessageController.lastMessage.observe(viewLifecycleOwner) {
            systemView.bind(it, "")
            systemInEmptyView.bind(it, "")
        }

        val listView: ListView = findViewById(view, R.id.rc_list)
        val headerLayout = MessageListHeaderLayout(view.context)
        // Lazy views outlive the fragment's view, so after the view is recreated systemView can
        // still sit in the old header; it is detached first because addView throws for a child
        // that already has a parent.
        if (withSys == true) {
            (systemView.parent as ViewGroup?)?.removeView(systemView)
            headerLayout.addView(systemView)
        }
        listView.run {
            addHeaderView(headerLayout)
        }

        // Same detach step as for the header copy, for the copy shown in the empty state.
        systemInEmptyView.let {
            (it.parent as ViewGroup?)?.removeView(it)
        }
        // If the layout has no laySysInEmpty container, the copy is simply not shown.
        view.findViewById<ViewGroup>(R.id.laySysInEmpty)?.addView(systemInEmptyView)

        RongIMManager2.clearUnreadStatus(Conversation.ConversationType.PRIVATE, "1")
    }

    override fun onResume() {
        super.onResume()
        // Refreshes lastMessage, so both system views update through the observer above.
        SystemLastMessageController.queryLastMessage()
    }

    override fun getConversationList(
        conversationTypes: Array<out Conversation.ConversationType>?,
        callback: IHistoryDataResultCallback<MutableList<Conversation>>?,
        isLoadMore: Boolean
    ) {
        super.getConversationList(conversationTypes, object : IHistoryDataResultCallback<MutableList<Conversation>> {
            override fun onResult(result: MutableList<Conversation>?) {
                // With launchTime 1000, a conversation whose latest destructTime is 500 is
                // dropped, and so is one with no latest message, which counts as 0.
                if (AppUpdateUtil.appPureMode && !result.isNullOrEmpty()) {
                    val newList = result.filter {
                        (it.latestMessage?.destructTime ?: 0L) > App.instance.launchTime && !RongIMManager2.isSystemTargetId(it.targetId)
                    }.toMutableList()
                    // The filtered list is delivered before the removal calls start.
                    callback?.onResult(newList)
                    // Membership is tested with contains, and the removal has a null callback, so
                    // a failed removal is not reported.
                    result.filter { !newList.contains(it) }.forEach {
                        RongIM.getInstance().removeConversation(it.conversationType, it.targetId, null)
                    }
                } else {
                    // Outside pure mode, only system targets are dropped and nothing is removed; a
                    // null result is passed on as null.
                    callback?.onResult(result?.filter { !RongIMManager2.isSystemTargetId(it.targetId) }?.toMutableList())
                }
            }

            override fun onError() {
                callback?.onError()
            }
        }, isLoadMore)
    }
}
