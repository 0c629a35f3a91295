/*
 * Shows the online member list of the current live room in a pull-to-refresh list. It watches
 * LiveController.roomInfo and asks LiveOnlineUserViewModel for the first page whenever the room id
 * changes. It then mirrors the view model's loading state onto the refresh spinner and submits
 * each published list to the adapter. Tapping a member opens their user card dialog and sends a
 * local LIVE_RANK_CLOSE broadcast.
 */
package com.rendalia.tianmi.main.live.roominfo.rank

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.live.RoomContentBean
import com.rendalia.tianmi.databinding.FragmentOnlineUserBinding
import com.rendalia.tianmi.main.live.LiveController
import com.rendalia.tianmi.main.live.roominfo.personal.LiveRoomUserCardDialog
import com.rendalia.tianmi.tools.Util

class LiveOnlineListFragment : PureBaseFragment() {

    private var innerBinding: FragmentOnlineUserBinding? = null//在线人员
    /**
     * This is valid only between onCreateView and onDestroyView, while innerBinding is non-null;
     * using it outside that range throws.
     */
    private val binding get() = innerBinding!!

    //截止到当前在线的人
    private val liveOnlineUserViewModel by viewModels<LiveOnlineUserViewModel>()

    private val liveOnlineUserAdapter: LiveOnlineListAdapter by lazy { LiveOnlineListAdapter() }
    private var reqRoomNo: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An existing binding that is still held is reused instead of inflating again.
        innerBinding = innerBinding ?: FragmentOnlineUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initClick()
        LiveController.roomInfo.observe(viewLifecycleOwner) {
            // Reloads only when the room id changes. Because reqRoomNo starts null, a null room or
            // roomId arriving first triggers no load, and a missing id is sent as an empty string.
            if (reqRoomNo != it?.roomId) {
                reqRoomNo = it?.roomId
                liveOnlineUserViewModel.roomMemberList(reqRoomNo ?: "", initial = true)
            }
        }
        liveOnlineUserViewModel.loading.observe(viewLifecycleOwner){
            binding.refreshLayout.isRefreshing = isRefreshing(it)
        }
        liveOnlineUserViewModel.roomLineUserList.observe(viewLifecycleOwner) {
            liveOnlineUserAdapter.submitList(it)
        }
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = liveOnlineUserAdapter
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // A pull reloads from the first page of the last requested room.
        binding.refreshLayout.setOnRefreshListener {
            liveOnlineUserViewModel.roomMemberList(reqRoomNo ?: "", initial = true)
        }
    }

    private fun initClick() {
        liveOnlineUserAdapter.setListener { action, data ->
            //成员信息卡片
            if (action == "CLICK_ONLINE_USER_LIST") {
                val item = data as RoomContentBean.RoomOnlineUserBean
                context?.run {
                    LiveRoomUserCardDialog(this, item.memberId, "$reqRoomNo").show()
                    // This is sent only when the fragment has a context, right after the card is
                    // shown.
                    val intent = Intent("LIVE_RANK_CLOSE")
                    LocalBroadcastManager.getInstance(Util.appContext).sendBroadcast(intent)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment instance lives on.
        innerBinding = null
    }
}
