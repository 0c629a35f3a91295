/*
 * Turns the cells of the quick-match history list into rows. Cells of type itemTypeHistory get a
 * T1v1MatchedHistoryViewHolder bound to their T1v1MatchedHistoryInfo, and every other cell goes to
 * the base adapter. The row reports taps through callback, and the listener set in init turns a
 * "click" on an info into that member's profile screen.
 */
package com.rendalia.tianmi.main.t1v1.history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.bean.t1v1.T1v1MatchedHistoryInfo
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity

/**
 * Users met in quick match; a row opens the user's profile.
 */
class T1v1MatchedHistoryAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * Taken from Paging2's shared counter, which the post-increment moves on, so the next type
         * defined this way gets another id.
         */
        val itemTypeHistory = Paging2.itemTypeProvider++
    }

    init {
        listener = { action, data ->
            if (action == "click" && data is T1v1MatchedHistoryInfo) {
                // Started from the activity now on top, because the adapter is given no context of
                // its own.
                UserInfoNewActivity.start(Activities.get().top, data.memberId)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemTypeHistory) {
            return T1v1MatchedHistoryViewHolder(parent, callback)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A cell whose extra is not a T1v1MatchedHistoryInfo, or a holder of another type, falls
        // through to the base binding.
        val item = getItem(position)?.extra as? T1v1MatchedHistoryInfo
        if (holder is T1v1MatchedHistoryViewHolder && item != null) {
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
