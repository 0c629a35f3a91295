/*
 * Inflates its layout through view binding and feeds it from VoiceViewModel. One refresh asks for
 * both the room list and the banner, and observers push the loading state, the list and the banner
 * into the views. The binding exists only from onCreateView to onDestroyView.
 */
package com.rendalia.tianmi.triple.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentVoiceListV2Binding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpRoomActivity

/**
 * 首页语音房列表：顶部 banner、开启自己的语音房、可下拉刷新和加载更多的房间列表
 */
class VoiceListFragment : PureBaseFragment() {

    private val viewModel: VoiceViewModel by viewModels()

    private var innerBinding: FragmentVoiceListV2Binding? = null

    /**
     * Throws if read outside that span, e.g. from a callback that fires after onDestroyView.
     */
    private val binding get() = innerBinding!!

    private val adapter by lazy { VoiceItemAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing binding is reused; because onDestroyView clears it, each new view normally
        // gets a fresh one.
        innerBinding = innerBinding ?: FragmentVoiceListV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Half the top inset goes on every side; e.g. an 80 px inset gives 40 px of padding
            // all round.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }

        binding.voiceRecylerView.itemAnimator = null
        binding.voiceRecylerView.layoutManager = LinearLayoutManager(context)
        binding.voiceRecylerView.adapter = adapter

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { refresh() }

        // Opening one's own room number takes the host path of TpRoomActivity, which creates the
        // room.
        binding.openVoiceButton.setOnClickCallback {
            TpRoomActivity.start(it.getFragmentActivity(), Util.self().roomNo)
        }

        viewModel.loading.observe(viewLifecycleOwner) { status ->
            binding.refreshLayout.isRefreshing = status.isRefreshing()
        }
        viewModel.listCall.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.userHomeBanner.observe(viewLifecycleOwner) { binding.bannerView.bind(it) }

        // This is the same refresh as a pull, so the first display also loads the banner.
        refresh()
    }

    private fun refresh() {
        viewModel.requestVoiceRoomList(true)
        viewModel.requestBanner()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold on to a destroyed view.
        innerBinding = null
    }
}
