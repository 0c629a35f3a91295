/*
 * Replaces the IM kit's message adapter with TMChatAdapter and keeps a weak static reference to
 * the fragment whose view is alive, so code outside can redraw its list. After the view is
 * created, the adapter's row list is handed to RongIMManager2. notifyDataChanged then posts a full
 * redraw on the UI thread to whichever fragment is current.
 */
package com.rendalia.tianmi.main.letter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.rong.imkit.fragment.ConversationFragment
import io.rong.imkit.widget.adapter.MessageListAdapter
import com.rendalia.tianmi.sdk.rong.RongIMManager2
import com.rendalia.tianmi.tools.Util
import java.lang.ref.WeakReference

/**
 * The message list of a conversation, drawn by TMChatAdapter. Its rows are shared with the IM
 * interceptors (through RongIMManager2.setConversationData), which merge or drop rows and then
 * ask the shown list to redraw.
 */
class TMChatFragment : ConversationFragment() {

    companion object {
        private var current: WeakReference<TMChatFragment>? = null

        /**
         * Redraws the list of the conversation on screen, if there is one.
         */
        fun notifyDataChanged() {
            Util.runOnUIThread {
                current?.get()?.messageAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onResolveAdapter(context: Context): MessageListAdapter {
        return TMChatAdapter(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        current = WeakReference(this)
        RongIMManager2.setConversationData(messageAdapter?.datas)
        return view
    }

    override fun onDestroyView() {
        // The reference is cleared only if it still points here, so a newer fragment that already
        // took over is not lost when an older one is destroyed.
        if (current?.get() === this) {
            current = null
        }
        super.onDestroyView()
    }
}
