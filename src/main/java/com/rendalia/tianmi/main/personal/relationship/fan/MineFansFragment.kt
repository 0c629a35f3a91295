/*
 * Shows the paged fans of one member and lets the viewer follow or unfollow each fan from their
 * row. The fragment asks MineFansViewModel for page 1 in onCreate, so loading starts before the
 * view exists, and pull-to-refresh asks again from page 1. Rows report clicks through the
 * adapter's listener as an action string and an item; the fragment then opens a profile or toggles
 * the follow state. MineFansViewModel supplies the page request for RelationshipListViewModel.
 * MineFansAdapter builds ContactFansViewHolder rows for the fan type and leaves other cells to
 * BasePagedListAdapter.
 */
package com.rendalia.tianmi.main.personal.relationship.fan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.personal.FanMemberListBean
import com.rendalia.tianmi.bean.personal.RankingForInvitationBean
import com.rendalia.tianmi.databinding.FragmentContactNewBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.personal.relationship.RelationshipListViewModel
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog

/**
 * The fans of a member (contacts/fanMemberList); a fan can be followed back from the row.
 */
class MineFansFragment : PureBaseFragment() {

    companion object {
        private const val EXTRA_ROOM_NO = "extra_member_id"

        fun start(memberId: Int) = MineFansFragment().apply {
            arguments = Bundle().apply { putInt(EXTRA_ROOM_NO, memberId) }
        }
    }

    /**
     * Falls back to -1 when the key is missing and to 0 when there are no arguments.
     */
    private val roomNo by lazy { arguments?.getInt(EXTRA_ROOM_NO, -1) ?: 0 }

    private var innerBinding: FragmentContactNewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = innerBinding!!

    /**
     * The view model outlives recreation, but onCreate runs again on every new fragment instance
     * and calls request(true) each time.
     */
    internal val viewModel: MineFansViewModel by viewModels { MineFansViewModel.Factory(roomNo) }
    private val adapter by lazy { MineFansAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.request(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps an existing binding if one is still held.
        innerBinding = innerBinding ?: FragmentContactNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { viewModel.request(true) }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setListener { action, item -> handleAdapterListener(action, item) }
        // Both observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed.
        viewModel.loading.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it.isRefreshing() }
        viewModel.contactFans.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onDestroyView() {
        // Listeners are removed before the binding is released, so no refresh or row callback can
        // reach a null binding.
        binding.refreshLayout.setOnRefreshListener(null)
        adapter.setListener(null)
        super.onDestroyView()
        innerBinding = null
    }

    /**
     * Follow clicks carry the row's bean and item clicks carry the member id as an Int. Any other
     * action or item type is ignored.
     */
    private fun handleAdapterListener(action: String, item: Any?) {
        when (action) {
            "item_fans_follow_click" -> (item as? RankingForInvitationBean)?.let { toggleFollow(it) }
            "item_fans_item_click" -> (item as? Int)?.let { memberId ->
                activity?.let { UserInfoNewActivity.start(it, memberId) }
            }
        }
    }

    private fun toggleFollow(bean: RankingForInvitationBean) {
        val activity = activity ?: return
        // Unfollowing asks for confirmation first; following is sent at once.
        if (bean.isFollowMember == 1) {
            AlertDialog.Builder(activity)
                .setTitle(getString(R.string.not_follow))
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                .setPositiveButton(getString(R.string.sure)) { _, _ ->
                    getApi2(this).roomCancelFollow2(bean.memberId, object : ApiRespListener<Any>() {
                        override fun onSuccess(t: Any?) {
                            // The bean is changed in place. notifyDataSetChanged redraws the rows
                            // because the paged list itself has not changed.
                            bean.isFollowMember = 0
                            adapter.notifyDataSetChanged()
                        }

                        override fun onFailure(e: Throwable) {
                            // A ServerException shows its respTip; any other error shows a fixed
                            // text.
                            Util.showToast(if (e is ServerException) e.respTip else "取消关注失败")
                        }
                    })
                }
                .show()
        } else {
            getApi2(this).roomFollow2(bean.memberId, null, object : ApiRespListener<Any?>() {
                override fun onSuccess(t: Any?) {
                    bean.isFollowMember = 1
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(e: Throwable) {
                    Util.showToast(if (e is ServerException) e.respTip else "关注失败")
                }
            })
        }
    }
}

class MineFansViewModel(roomNo: Int) : RelationshipListViewModel(roomNo, MineFansAdapter.itemTypeFan) {

    val contactFans: LiveData<PagedList<Cell>> get() = list

    override fun requestPage(page: Int, listener: ApiRespListener<FanMemberListBean>) {
        // 20 rows per page, for member roomNo.
        getApi2().fanMemberList(page, 20, roomNo, listener)
    }

    class Factory(private val roomNo: Int) : ViewModelProvider.Factory {
        /**
         * The cast holds because this factory builds only MineFansViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MineFansViewModel(roomNo) as T
    }
}

class MineFansAdapter : BasePagedListAdapter() {

    companion object {
        /**
         * Postfix ++ takes the shared counter's current value and moves the counter on. This runs
         * once, when the companion loads, so the next type taken from the counter gets a different
         * number.
         */
        val itemTypeFan = Paging2.itemTypeProvider++
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == itemTypeFan) {
            return ContactFansViewHolder(parent, callback)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A cell without a RankingForInvitationBean, or a holder of another type, goes to the base
        // adapter.
        val item = getItem(position)?.extra as? RankingForInvitationBean
        if (holder is ContactFansViewHolder && item != null) {
            holder.bind(item)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
