/*
 * A fragment that shows a two-column grid of live rooms for the list type passed in its arguments,
 * and only the "recommend" type is wired to data. For that type, pull-to-refresh, the first view
 * creation and a resume more than two minutes after the last request all go through
 * dispatchRequest. Scrolling to the bottom, reported by the adapter listener, asks the view model
 * for more rooms. The view model's loading and roomList values drive the refresh spinner and the
 * adapter's list.
 */
package com.rendalia.tianmi.main.home.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentHomeLiveRoomCellBinding
import com.rendalia.tianmi.widgets.recyclerview.RecyclerDataAdapterObserver

class HomeLiveRoomCellFragment: PureBaseFragment() {

    companion object {

        private const val EXTRA_TYPE = "type"

        /**
         * The type is kept in the arguments, and listType reads it lazily on first use, so any
         * type other than "recommend" leaves the grid empty.
         */
        fun newInstance(type: String): HomeLiveRoomCellFragment {
            return HomeLiveRoomCellFragment().apply {
                this.arguments = Bundle().apply {
                    putString(EXTRA_TYPE, type)
                }
            }
        }

    }

    private val recommendViewModel: HomeLiveRoomRecommendViewModel by viewModels()

    private val adapter by lazy {
        HomeLiveRoomAdapter()
    }

    private var innerBinding: FragmentHomeLiveRoomCellBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because innerBinding is null
     * outside that span.
     */
    private val binding: FragmentHomeLiveRoomCellBinding
        get() = innerBinding!!

    private var viewDataAdapterObserver: RecyclerDataAdapterObserver? = null
    private val listType: String? by lazy {
        arguments?.getString(EXTRA_TYPE)
    }

    /**
     * The first onResume comes after onViewCreated has already called dispatchRequest and set this
     * value, so that resume does not request again.
     */
    private var lastRecommendAutoRefreshTimestamp: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An existing binding is reused rather than inflated a second time.
        this.innerBinding = this.innerBinding ?: FragmentHomeLiveRoomCellBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.run {
            setColorSchemeResources(R.color.pull_refresh)
            setOnRefreshListener {
                dispatchRequest()
            }
        }

        viewDataAdapterObserver = RecyclerDataAdapterObserver(binding.recyclerView)

        binding.recyclerView.run {

            itemAnimator = null

            // The grid has two spans, and the lookup asks the adapter how many spans each item
            // covers.
            layoutManager = GridLayoutManager(this.context, 2).apply {
                spanSizeLookup = LiveRoomLayoutManagerSpanSizeLookUp(this@HomeLiveRoomCellFragment.adapter)
            }

            adapter = this@HomeLiveRoomCellFragment.adapter

        }

        adapter.run {
            listener = {
                eventName, dataValue ->
                    handleAdapterListener(eventName, dataValue)
            }
            // This observer is unregistered in onDestroyView, so each register is matched by an
            // unregister on every view lifetime.
            viewDataAdapterObserver?.let {
                registerAdapterDataObserver(it)
            }
        }

        when(listType) {
            "recommend" -> {
                recommendViewModel.run {

                    // Observing with viewLifecycleOwner stops delivery when the view is destroyed,
                    // which keeps updates from reaching a nulled binding.
                    loading.observe(this@HomeLiveRoomCellFragment.viewLifecycleOwner) {

                        status ->
                        binding.refreshLayout.isRefreshing = status.isRefreshing()
                    }

                    roomList.observe(this@HomeLiveRoomCellFragment.viewLifecycleOwner) {
                        adapter.submitList(it)
                    }

                }
            }
            else -> {}
        }

        dispatchRequest()

    }

    private fun dispatchRequest() {

        if (listType == "recommend") {
            recommendViewModel.requestLiveRoomList(true)
            recommendViewModel.requestBannerList()
        }

        if (listType == "recommend") {
            // This stamp also covers pull-to-refresh, so onResume's two-minute window counts from
            // the most recent request of any kind.
            lastRecommendAutoRefreshTimestamp = System.currentTimeMillis()
        }

    }

    private fun handleAdapterListener(eventName: String, dataValue: Any?) {

        when(eventName) {

            "userSlideBottom" -> {
                when(listType) {
                    "recommend" -> {
                        recommendViewModel.userTryRequestMoreDataAgain()
                    }
                }
            }

        }

    }

    override fun onResume() {
        super.onResume()

        // Auto refresh the recommend list when the last refresh is older than two minutes
        if (listType == "recommend") {
            val nowTimestamp = System.currentTimeMillis()
            val lastRecommendAutoRefreshTimestampValue = lastRecommendAutoRefreshTimestamp ?: 0
            // The limit is 120,000 ms. With last = 1,000,000 and now = 1,120,001, the difference
            // of 120,001 triggers a refresh, while a difference of exactly 120,000 does not.
            if (nowTimestamp - lastRecommendAutoRefreshTimestampValue > 1000 * 60 * 2) {
                lastRecommendAutoRefreshTimestamp = nowTimestamp
                dispatchRequest()
            }
        }

    }

    override fun onDestroyView() {

        // These teardown steps read binding, so they must run before innerBinding is set to null
        // below.
        adapter.listener = null
        binding.recyclerView.adapter = null
        viewDataAdapterObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
        }
        binding.refreshLayout.run {
            setOnRefreshListener(null)
        }

        innerBinding = null
        super.onDestroyView()
    }
}
