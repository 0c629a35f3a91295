/*
 * Shows one contribution ranking list for the current live room, as one page of the ranking pager.
 * The fragment watches LiveController.roomInfo and asks LiveContributionViewModel for the ranking
 * whenever the room id changes. Each request passes the rank type from the arguments together with
 * the room and anchor ids. The view model's list and loading LiveData then drive the adapter, the
 * empty view and the refresh spinner. Tapping a ranked user opens that user's card dialog and
 * sends a local "LIVE_RANK_CLOSE" broadcast. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.live.RoomContributionUserBean
import com.rendalia.tianmi.databinding.ItemfragmentContributionUserBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog
import com.rendalia.tianmi.tools.Util

class LiveContributionItemFragment : PureBaseFragment() {

    companion object {
        /**
         * Builds a page that carries its rank type in the arguments; LiveContributionListFragment
         * passes 1, 2 or 3 for the day, week and month tabs.
         */
        fun start(liveRankType: Int) =
            LiveContributionItemFragment().apply {
                arguments = bundleOf(LIVE_RANK_TYPE to liveRankType)
            }

        private const val LIVE_RANK_TYPE = "LIVE_RANK_TYPE"
    }

    private var innerBinding: ItemfragmentContributionUserBinding? = null
    /**
     * Throws when read outside the view lifecycle, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding: ItemfragmentContributionUserBinding get() = innerBinding ?: throw NullPointerException("binding encountered null")

    private val liveRankType by lazy {
        // Read once, on first use: a missing key yields -1, and null arguments yield 0.
        arguments?.getInt(LIVE_RANK_TYPE, -1) ?: 0
    }

    private val liveContributionListAdapter by lazy {
        LiveContributionListAdapter()
    }

    private val liveContributionViewModel by viewModels<LiveContributionViewModel>()

    /**
     * Room and anchor ids from the last roomInfo value that started a request, kept so that
     * pull-to-refresh can repeat the same query.
     */
    private var reqRoomNo: String? = null
    private var anchorId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        innerBinding = innerBinding ?: ItemfragmentContributionUserBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initClick()

        LiveController.roomInfo.observe(viewLifecycleOwner) {
            // Only a change of room id starts a fetch, so repeated emissions for the same room do
            // not reload the list; because reqRoomNo starts null, the first non-null room id loads
            // it.
            if (reqRoomNo != it?.roomId) {
                reqRoomNo = it?.roomId
                anchorId = it?.anchorInfo?.id.toString()
                liveContributionViewModel.roomMemberRanking(liveRankType, reqRoomNo ?: "", anchorId ?: "")
            }
        }

        liveContributionViewModel.roomContributionUserDataList.observe(viewLifecycleOwner) {
            liveContributionListAdapter.set(it)
            // The empty view is visible only when the returned list has no entries.
            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        liveContributionViewModel.loading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it.isRefreshing()
        }
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = liveContributionListAdapter
    }

    private fun initClick() {
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            // Repeats the last query with the stored ids; before any roomInfo has arrived, both
            // ids are sent as empty strings.
            liveContributionViewModel.roomMemberRanking(liveRankType, reqRoomNo ?: "", anchorId ?: "")
        }

        liveContributionListAdapter.setListener { type, data ->
            if (type == "CLICK_CONTRIBUTION_USER_LIST") {
                val bean = data as RoomContributionUserBean
                // 打开用户卡片
                if (context != null) {
                    LiveRoomUserCardDialog(
                        context!!,
                        bean.memberId,
                        reqRoomNo.toString()
                    ).show()

                    // 关闭贡献榜
                    LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(
                        Intent("LIVE_RANK_CLOSE")
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding, because in a pager the fragment can outlive its view.
        innerBinding = null
    }
}
