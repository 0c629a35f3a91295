/*
 * Shows the members the user follows as a paged list and holds the callbacks that list needs. The
 * adapter builds a ContactFriendViewHolder for its own row type and leaves every other cell to
 * BasePagedListAdapter. Row events go through MineFollowsAdapterListener to the fragment. The
 * follow and unfollow callbacks change the row's bean in place and redraw the list. The
 * live-reminder callback only acts on failure. The broadcast receiver asks the view model to load
 * the list again.
 */
package com.rendalia.tianmi.main.personal.relationship.follow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.bean.personal.RankingForInvitationBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * Whether follow rows offer the switch that reminds the user when that member starts a live
 * stream; shared by every row.
 */
var showLiveRemindSwitch = true

/**
 * Each row is a RankingForInvitationBean carried in its cell's extra.
 */
class MineFollowsAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * Drawn from the shared Paging2 counter when the companion first loads, so it differs from
         * the types other adapters take from the same counter.
         */
        val itemTypeFollow = Paging2.itemTypeProvider++
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemTypeFollow) {
            // The holder gets the adapter's callback, and its row actions leave the list through
            // it.
            return ContactFriendViewHolder(parent, callback)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null when the cell is not loaded yet or carries something other than a bean; such cells,
        // and holders of other types, are bound by the base class.
        val item = getItem(position)?.extra as? RankingForInvitationBean
        if (holder is ContactFriendViewHolder && item != null) {
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}

internal fun mineFollowsAdapterInit() = MineFollowsAdapter()

/**
 * Row events of the follows list go to the fragment.
 */
internal class MineFollowsAdapterListener(private val fragment: MineFollowsFragment) : (String, Any?) -> Unit {
    // Passes every (action, data) pair on unchanged; handleAdapterListener decides what an action
    // means.
    override fun invoke(action: String, data: Any?) {
        fragment.handleAdapterListener(action, data)
    }
}

internal class MineFollowsFragmentSetFollowCallback(
    private val loading: LoadingDialog,
    private val bean: RankingForInvitationBean,
    private val fragment: MineFollowsFragment,
) : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        // The loading dialog is closed first, on success and on failure alike.
        Util.tryCatchInvoke { loading.dismiss() }
        // 1 marks the member as followed; the bean is the one the row shows, and a full
        // notifyDataSetChanged redraws it without knowing its position.
        bean.isFollowMember = 1
        fragment.adapter.notifyDataSetChanged()
    }

    override fun onFailure(e: Throwable) {
        Util.tryCatchInvoke { loading.dismiss() }
        // A ServerException shows its respTip; any other error shows the fixed fallback text.
        Util.showToast(if (e is ServerException) e.respTip else "关注失败，请稍后重试")
    }
}

internal class MineFollowsFragmentSetCancelFollowCallback(
    private val bean: RankingForInvitationBean,
    private val fragment: MineFollowsFragment,
) : ApiRespListener<Any>() {
    override fun onSuccess(t: Any?) {
        // Unfollowing uses no loading dialog; 0 marks the member as not followed and the whole
        // list is redrawn.
        bean.isFollowMember = 0
        fragment.adapter.notifyDataSetChanged()
    }

    override fun onFailure(e: Throwable) {
        Util.showToast(if (e is ServerException) e.respTip else "取消关注失败，请稍后重试")
    }
}

/**
 * The live reminder was switched on the list before the request; a failure switches it back.
 */
internal class MineFollowsFragmentOpenLiveRemindCallback(
    private val bean: RankingForInvitationBean,
) : ApiRespListener<Int>() {
    override fun onFailure(e: Throwable) {
        // Flips the value back: 0 becomes 1 and any other value becomes 0, so a reminder switched
        // on (1) reads 0 again after a failure.
        bean.livingRemind = if (bean.livingRemind == 0) 1 else 0
        Util.showToast(if (e is ServerException) e.respTip else "设置失败，请稍后重试")
    }
}

/**
 * A follow changed somewhere else: the list is loaded again.
 */
internal class MineFollowsResultReceiver(private val fragment: MineFollowsFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Passes initial = true, so the list is requested from its start rather than by appending
        // a page.
        fragment.viewModel.reqContactFollows(true)
    }
}
