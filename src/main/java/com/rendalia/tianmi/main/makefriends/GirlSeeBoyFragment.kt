/*
 * Shows one friend-list feed whose kind comes from the "type" argument, with the rows held in
 * MakeFriendsViewModel. The view model's LiveData pushes rows into the adapter and drives the
 * pull-to-refresh spinner. Reloads arrive from several sources: view creation, pull-to-refresh,
 * two local broadcasts, a fast scroll that reaches the top, and, for "recommend", a resume more
 * than two minutes after the last load. All of them go through dispatchRequest, which for "nearby"
 * fetches a location first. While resumed, the fragment is the navigator of the shared
 * NavigationFastScrollToTopHelper, which calls canFastScrollToTop and fastScrollToTop and is told
 * when scrolling goes idle.
 */
package com.rendalia.tianmi.main.makefriends

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentMakeFriendsGirlSeeBoyBinding
import com.rendalia.tianmi.main.home.HomeController
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.main.home.NavigationFastScrollToTopHelper
import com.rendalia.tianmi.main.home.buychatup.BuyChatUpController
import com.rendalia.tianmi.main.makefriends.viewmodels.MakeFriendsViewModel
import com.rendalia.tianmi.sdk.location.LocationHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.recyclerview.RecyclerDataAdapterObserver

class GirlSeeBoyFragment : PureBaseFragment(), NavigationFastScrollToTopHelper.Navigator {

    companion object {
        private const val EXTRA_TYPE = "type"

        /**
         * The type is stored in the arguments so it survives fragment recreation; a fragment built
         * without this method fails on first use of type.
         */
        fun newInstance(input: String): GirlSeeBoyFragment = GirlSeeBoyFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TYPE, input)
            }
        }
    }

    /**
     * Throws if the arguments or the key are missing; used by the view model factory,
     * dispatchRequest and onResume.
     */
    private val type by lazy { arguments?.getString(EXTRA_TYPE)!! }

    private var innerBinding: FragmentMakeFriendsGirlSeeBoyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding: FragmentMakeFriendsGirlSeeBoyBinding
        get() = innerBinding!!

    /**
     * The factory gets the type, so the view model loads the matching feed.
     */
    internal val viewModel: MakeFriendsViewModel by viewModels { MakeFriendsViewModel.MakeFriendsViewModelFactory(type) }

    private val adapter by lazy { MakeFriendsAdapter() }
    private var viewDataAdapterObserver: RecyclerDataAdapterObserver? = null
    /**
     * Set by fastScrollToTop and cleared on the next idle scroll state; a reload happens only if
     * it is set and the list is at the top.
     */
    private var waitScrollToTopRefreshData = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        innerBinding = innerBinding
                ?: FragmentMakeFriendsGirlSeeBoyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        viewModel.dataList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = isRefreshing(it)
        }
        // An initial request, so "nearby" asks for a location with no delay.
        dispatchRequest(true, "girlSeeBoyOnViewCreated")
    }

    /**
     * Written by dispatchRequest for "recommend", so the request from onViewCreated keeps the
     * first onResume from loading again.
     */
    private var lastRecommendAutoRefreshTimestamp: Long? = null

    private var helper: NavigationFastScrollToTopHelper? = null
    override fun onBindHelper(helper: NavigationFastScrollToTopHelper) {
        this.helper = helper
    }

    override fun onUnBindHelper(helper: NavigationFastScrollToTopHelper) {
        this.helper = null
    }

    override fun canFastScrollToTop(): Boolean {
        // The safe call yields false when there is no view, before binding is read. Example: when
        // idle, a last visible position of 25 returns true and 15 returns false.
        if (innerBinding?.recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.findLastVisibleItemPosition() >= 20) {
                return true
            }
        }
        return false
    }

    override fun fastScrollToTop() {
        // jump close to the top first, then smooth-scroll the remaining distance
        binding.recyclerView.scrollToPosition(10)
        // Posted, even with zero delay, so the smooth scroll starts after the jump to position 10
        // has been handled.
        binding.recyclerView.postDelayed({
            waitScrollToTopRefreshData = true
            binding.recyclerView.smoothScrollToPosition(0)
        }, 0L)
    }

    /**
     * Lazy, so the instance that is registered is the same one later unregistered.
     */
    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Broadcasts count as non-initial requests, so "nearby" waits 1500 ms for a
                // location; the action string becomes the refer tag.
                dispatchRequest(false, intent?.action.orEmpty())
            }
        }
    }

    private fun initialViews() {
        // Uses the application context; onDestroyView unregisters it, so each view registers it
        // once.
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(resultReceiver, IntentFilter().apply {
            addAction("com.rendalia.tianmi.actionChatupHomeRefresh")
            addAction("com.rendalia.tianmi.locationPermissionChanged")
        })
        viewDataAdapterObserver = RecyclerDataAdapterObserver(binding.recyclerView)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // Pull-to-refresh also reloads the home tab, gift wall, group-invite condition and
        // free-chat data, beside the list itself.
        binding.refreshLayout.setOnRefreshListener {
            dispatchRequest(false, "girlSeeBoyOnRefresh")

            GroupInviteHelper.requestT1v1GroupInviteCondition()
            HomeController.getHomeTab()
            HomeController.reqGiftWall()
            BuyChatUpController.memberTodayFreeChat()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.listener = ::handleAdapterListener
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // With an empty list, idle states neither reload, clear the flag nor notify the
                // helper.
                if (adapter.currentList?.size == 0) {
                    return
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // refresh only once a fast scroll has actually reached the top
                    if (waitScrollToTopRefreshData && !recyclerView.canScrollVertically(-1)) {
                        dispatchRequest(false, "girlSeeBoyScrollStateIdle")
                    }
                    waitScrollToTopRefreshData = false
                    // The helper is told of every idle state, whether or not a reload happened.
                    helper?.onScrollStateIdle(this@GirlSeeBoyFragment)
                }
            }
        })
        viewDataAdapterObserver?.let {
            adapter.registerAdapterDataObserver(it)
        }
    }

    private fun handleAdapterListener(action: String, item: Any?) {
        // Only "userSlideBottom" is handled; it asks the view model for the next page.
        if (action == "userSlideBottom") {
            viewModel.userTryRequestMoreDataAgain()
        }
    }

    internal fun dispatchRequest(isInitialRequest: Boolean, refer: String) {
        when (type) {
            "nearby" -> {
                // Receives the delay passed to LocationHelper. A location counts only if lat and
                // lng are both positive. Otherwise the failure state is shown, a toast appears
                // only for non-initial requests, and the spinner is stopped through innerBinding
                // in case the view is gone.
                val action = { delay: Long ->
                    LocationHelper.getLocation(delay) { location ->
                        if (location != null && location.lat > 0 && location.lng > 0) {
                            viewModel.requestList(true, "nearbyGetLocation")
                        } else {
                            viewModel.displayFailureLocation()
                            if (delay > 0) {
                                Util.showToast("位置获取失败，请稍后重试")
                            }
                            innerBinding?.refreshLayout?.isRefreshing = false
                        }
                    }
                }
                // Without an initialised location SDK, the no-permission state is shown and no
                // request is made.
                if (!LocationHelper.isSdkInited()) {
                    viewModel.displayNoLocationPermission()
                } else {
                    action.invoke(if (isInitialRequest) {
                        0
                    } else {
                        1500
                    })
                }
            }
            else -> {
                // Other types pass the caller's refer tag through unchanged.
                viewModel.requestList(true, refer)
            }
        }
        if (type == "recommend") {
            lastRecommendAutoRefreshTimestamp = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        IndexController.navigationFastScrollToTopHelper.navigator = this
        if (type == "recommend") {
            val requestTimestamp = System.currentTimeMillis()
            // Example: last load at 100000 ms and now at 220001 ms gives 120001 > 120000, so it
            // reloads; a gap of exactly 120000 ms does not.
            if (requestTimestamp - (lastRecommendAutoRefreshTimestamp ?: 0L) > 1000 * 60 * 2) {
                lastRecommendAutoRefreshTimestamp = requestTimestamp
                viewModel.requestList(true, "girlSeeBoyResume2min")

                HomeController.getHomeTab()
                HomeController.reqGiftWall()
                BuyChatUpController.memberTodayFreeChat()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so the helper only drives whichever fragment is resumed.
        IndexController.navigationFastScrollToTopHelper.navigator = null
    }

    override fun onDestroyView() {
        // Listeners and the observer are detached before innerBinding is nulled, since binding
        // must still be valid while they are removed.
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
        adapter.listener = null
        binding.recyclerView.adapter = null
        viewDataAdapterObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
        }
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
        super.onDestroyView()
    }

}
