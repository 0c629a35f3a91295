/*
 * Shows one paged list of user cards whose variant is chosen by the type argument, picking a
 * single-column or two-column grid layout from that type. Reloads go through dispatchRequest,
 * which is called by view setup, pull-to-refresh, label taps, a fast scroll that settles at the
 * top, a resume after two idle minutes (recommend only), and the local broadcasts handled by
 * ResultReceiver. The view model's LiveData feeds the card list, the refresh spinner and a
 * horizontal label strip, and the selected labelId is passed into every request. The binding
 * exists only between onCreateView and onDestroyView, so code that can run later, such as the
 * location callback, checks innerBinding before touching views.
 */
package com.rendalia.tianmi.main.makefriends

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.adapters.paging2.BaseItemType
import com.rendalia.tianmi.basic.adapters.paging2.Cell
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.personal.UserLabelBean
import com.rendalia.tianmi.databinding.FragmentHomeFriendBoySeeGirlBinding
import com.rendalia.tianmi.main.home.HomeController
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.main.home.NavigationFastScrollToTopHelper
import com.rendalia.tianmi.main.home.tools.AppUpdateUtil
import com.rendalia.tianmi.main.makefriends.viewmodels.MakeFriendsViewModel
import com.rendalia.tianmi.sdk.location.LocationHelper
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.recyclerview.RecyclerDataAdapterObserver

class BoySeeGirlFragment : PureBaseFragment(), NavigationFastScrollToTopHelper.Navigator {

    /**
     * Read once, on first access; checkNotNull throws IllegalStateException when the arguments
     * hold no "type" string, as when the fragment is built without newInstance.
     */
    private val type: String by lazy {
        checkNotNull(arguments?.getString(EXTRA_TYPE))
    }

    /**
     * The factory receives type, so each variant gets a view model built for its own list; being
     * scoped to the fragment, it survives view recreation.
     */
    internal val viewModel: MakeFriendsViewModel by viewModels { MakeFriendsViewModel.MakeFriendsViewModelFactory(type) }

    /**
     * Nullable backing field for the view binding: reused if onCreateView runs again and cleared
     * in onDestroyView; code that may run after the view is gone tests this instead of binding.
     */
    internal var innerBinding: FragmentHomeFriendBoySeeGirlBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because innerBinding is null
     * then.
     */
    internal val binding: FragmentHomeFriendBoySeeGirlBinding
        get() = checkNotNull(innerBinding)

    private var helper: NavigationFastScrollToTopHelper? = null
    /**
     * Set only by fastScrollToTop and read by the scroll listener: when the smooth scroll settles
     * at the top it triggers one reload, and any idle state resets it to false.
     */
    private var waitScrollToTopRefreshData = false
    private val adapter by lazy {
        MakeFriendsAdapter()
    }
    private var viewDataAdapterObserver: RecyclerDataAdapterObserver? = null

    /**
     * Limits the recommend float tip shown on list delivery to the first delivery; scroll idles
     * show the tip again regardless.
     */
    private var firstTimeTip = true

    private val boySeeGirlScreenAdapter: BoySeeGirlScreenAdapter by lazy {
        BoySeeGirlScreenAdapter()
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        fun newInstance(input: String): BoySeeGirlFragment {
            return BoySeeGirlFragment().apply {
                val bundle = Bundle()
                bundle.putString(EXTRA_TYPE, input)
                arguments = bundle
            }
        }
    }

    /**
     * Selected screen label; 0 means none, and dispatchRequest also sends null as 0.
     */
    internal var labelId: Int? = 0
    /**
     * Time of the last recommend reload, written by dispatchRequest; onResume treats null as 0, so
     * the two-minute check passes.
     */
    private var lastRecommendAutoRefreshTimestamp: Long? = null

    /**
     * Lazy, so a single receiver instance is registered in initialViews and the same one is
     * unregistered in onDestroyView.
     */
    private val resultReceiver by lazy { ResultReceiver(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps a binding that still exists, otherwise inflates without attaching, since the
        // fragment manager adds the root to container itself.
        innerBinding = innerBinding ?: FragmentHomeFriendBoySeeGirlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()

        // Each observer uses viewLifecycleOwner, so it stops when the view is destroyed, matching
        // the binding's lifetime.
        viewModel.dataList.observe(viewLifecycleOwner, Observer<PagedList<Cell>> {
            tryDisplayFloatTipFirstTime()
            adapter.submitList(it)
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.isRefreshing = isRefreshing(it)
        })
        viewModel.userLabelItemBeanListLiveData.observe(viewLifecycleOwner, Observer {
            // The strip shows only for recommend with at least one label; other types always hide
            // it, though the adapter still receives the list.
            binding.screenRecyclerView.visibility = if (type == "recommend" && it.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            boySeeGirlScreenAdapter.set(it)
        })
        if (!AppUpdateUtil.appPureMode) {
            viewModel.getScreenLabel()
        }
        // The first load passes initialRequest true, which for nearby means the location is
        // requested with no delay.
        dispatchRequest(true, "boySeeGirlOnViewCreated", labelId)

    }

    private fun tryDisplayFloatTipFirstTime() {
        if (type == "recommend") {
            if (firstTimeTip) {
                MakeFriendsHelper.delayShowFloatTip()
                firstTimeTip = false
            }
        }
    }

    override fun onBindHelper(helper: NavigationFastScrollToTopHelper) {
        this.helper = helper
    }

    override fun onUnBindHelper(helper: NavigationFastScrollToTopHelper) {
        this.helper = null
    }

    /**
     * Offers fast scroll only while the list is at rest and item 20 or later is on screen; e.g. a
     * last visible position of 25 returns true and 19 returns false. The cast holds for both
     * layouts because GridLayoutManager extends LinearLayoutManager.
     */
    override fun canFastScrollToTop(): Boolean {
        if (innerBinding?.recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            return layoutManager.findLastVisibleItemPosition() >= 20
        }
        return false
    }

    override fun fastScrollToTop() {
        // Jumps to item 10 first, so the smooth scroll that follows only covers a short distance
        // instead of the whole list.
        binding.recyclerView.scrollToPosition(10)
        // Posted so the smooth scroll starts after the jump has been processed; the flag is set
        // just before it so the idle state at the top triggers a reload.
        binding.recyclerView.postDelayed({
            waitScrollToTopRefreshData = true
            binding.recyclerView.smoothScrollToPosition(0)
        }, 0)
    }

    private fun initialViews() {
        val intentFilter = IntentFilter().apply {
            addAction("com.rendalia.tianmi.actionChatupHomeRefresh")
            addAction("com.rendalia.tianmi.locationPermissionChanged")
            addAction("com.rendalia.tianmi.actionUserSetLabelChange")
        }
        // Registered on the application context and unregistered in onDestroyView, so broadcasts
        // reach the fragment only while its view exists.
        LocalBroadcastManager.getInstance(Util.getAppContext()).registerReceiver(resultReceiver, intentFilter)
        viewDataAdapterObserver = RecyclerDataAdapterObserver(binding.recyclerView)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // A pull passes initialRequest false, which for nearby delays the location request by 1500
        // ms.
        binding.refreshLayout.setOnRefreshListener {
            dispatchRequest(false, "boySeeGirlOnRefresh", labelId)
            GroupInviteHelper.requestT1v1GroupInviteCondition()
            HomeController.getHomeTab()
            HomeController.requestSelfFreeVideoInformation()
            HomeController.reqGiftWall()
            HomeController.updateRefreshExposureEvent()
        }
        // recommend and new use the two-column grid only when getHomePageStyleModel is true, face
        // always uses it, and every other type gets a single column.
        if (type == "recommend" || type == "new") {
            if (AppUpdateUtil.getHomePageStyleModel()) {
                binding.recyclerView.setPadding(Util.dpToPx(14), 0, Util.dpToPx(14), 0)
                binding.recyclerView.layoutManager =
                    GridLayoutManager(binding.recyclerView.context, 2).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // Placeholder and refreshRandomEmptyTop rows take both spans so
                                // they stretch across the grid, while each card takes one span,
                                // giving two cards per row.
                                val itemType = adapter.getItemViewType(position)
                                return if (itemType == ItemType.refreshRandomEmptyTop
                                    || itemType == BaseItemType.emptyPlaceHolder
                                    || itemType == BaseItemType.errorPlaceHolder
                                ) 2 else 1
                            }
                        }
                    }
            } else
                binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        } else if (type == "face") {
            binding.recyclerView.setPadding(
                Util.dpToPx(12),
                Util.dpToPx(4),
                Util.dpToPx(12),
                Util.dpToPx(8)
            )
            binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Same span rule as the recommend/new grid.
                        val itemType = adapter.getItemViewType(position)
                        return if (itemType == ItemType.refreshRandomEmptyTop
                            || itemType == BaseItemType.emptyPlaceHolder
                            || itemType == BaseItemType.errorPlaceHolder
                        ) 2 else 1
                    }
                }
            }
        } else
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // The adapter is a fragment field that outlives the view, so this listener is removed in
        // onDestroyView to drop the adapter's hold on the fragment.
        adapter.setListener(::handleAdapterListener)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //列表为空时不处理
                if (adapter.currentList?.size == 0) {
                    return
                }
                // On idle, a pending fast scroll reloads only if the list really reached the top
                // (it can no longer scroll up); the flag clears either way and the helper is told
                // that scrolling stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (waitScrollToTopRefreshData && !recyclerView.canScrollVertically(-1)) {
                        dispatchRequest(false, "boySeeGirlScrollStateIdle", labelId)
                    }
                    waitScrollToTopRefreshData = false
                    helper?.onScrollStateIdle(this@BoySeeGirlFragment)
                    if (type == "recommend") {
                        MakeFriendsHelper.delayShowFloatTip()
                    }
                }
            }
        })
        viewDataAdapterObserver?.let {
            adapter.registerAdapterDataObserver(it)
        }
        binding.screenRecyclerView.layoutManager = LinearLayoutManager(
            binding.screenRecyclerView.context,
            RecyclerView.HORIZONTAL, false
        )
        binding.screenRecyclerView.adapter = boySeeGirlScreenAdapter
        // Tapping a label logs an analytics event, marks only that label as selected, stores its
        // id in labelId and reloads as an initial request, so later refreshes keep the same
        // filter.
        boySeeGirlScreenAdapter.setListener { action, item ->
            when(action){
                "SCREEN_LABEL" -> {
                    val itemBean = item as UserLabelBean.LabelItemBean
                    DataRangerHelper.analytics("clickMakeTab_ITEM_TAB",HashMap<String, String>().apply {
                        put("id",Util.self().id.toString())
                        put("labelTab","${type}_${itemBean.labelName}")
                    })
                    boySeeGirlScreenAdapter.setSingleSelect(itemBean)
                    labelId = itemBean.labelId
                    dispatchRequest(true, "boySeeGirlOnScreen", labelId)
                }
            }
        }
    }

    /**
     * Only "userSlideBottom" is acted on; other actions and the item are ignored.
     */
    internal fun handleAdapterListener(action: String, item: Any?) {
        if (action == "userSlideBottom") {
            viewModel.userTryRequestMoreDataAgain()
        }
    }

    /**
     * For nearby, a location is fetched first and the list is requested only with positive lat and
     * lng; if the location SDK is not initialised, the no-permission state is shown and nothing is
     * loaded. Other types request the list directly, with refer identifying the caller.
     */
    internal fun dispatchRequest(initialRequest: Boolean, refer: String, labelId: Int?) {
        if (type == "nearby") {
            var requestNearbyList: ((delay: Long) -> Unit)? = null
            requestNearbyList = { delay ->
                viewModel.hideByPermissionRequired()
                binding.refreshLayout.isRefreshing = true
                LocationHelper.getLocation(delay) { location ->
                    if (innerBinding == null) {
                        // The location callback can arrive after onDestroyView; returning here
                        // keeps the binding getter from throwing.
                        return@getLocation
                    }
                    if (location == null || location.lat <= 0 || location.lng <= 0) {
                        //未定位成功
                        viewModel.displayFailureLocation()
                        // delay is positive only for non-initial requests, so the failure toast
                        // appears on refreshes but not on the first automatic load.
                        if (delay > 0) {
                            Util.showToast("位置获取失败，请稍后重试")
                        }
                        binding.refreshLayout.isRefreshing = false
                    } else {
                        // The nearby request always sends the refer "nearbyGetLocation" rather
                        // than the caller's refer.
                        viewModel.requestList(true, "nearbyGetLocation",  labelId?:0)
                    }
                }
            }
            if (!LocationHelper.isSdkInited()) {
                viewModel.displayNoLocationPermission()
            } else {
                // Initial loads ask for the location at once; other calls pass 1500 ms.
                requestNearbyList.invoke(if (initialRequest) 0 else 1500)
            }
        } else {
            // requestList receives true for every caller; initialRequest only affects the nearby
            // location delay.
            viewModel.requestList(true, refer,  labelId?:0)
        }
        if (type == "recommend") {
            // Each dispatch, whatever its source, restarts the two-minute resume window.
            lastRecommendAutoRefreshTimestamp = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        // Acts as navigator only while resumed, and onPause clears it, so fast scroll-to-top
        // targets the visible fragment.
        IndexController.navigationFastScrollToTopHelper.navigator = this
        HomeController.requestSelfFreeVideoInformation()
        if (type == "recommend") {
            val now = System.currentTimeMillis()
            // Example: a last reload at 0 ms and a resume at 130000 ms gives 130000 > 120000, so
            // the list reloads; a resume at 100000 ms does not.
            if (now - (lastRecommendAutoRefreshTimestamp ?: 0) > 2 * 60 * 1000) {
                //两分钟之内无刷新，resume后刷新
                lastRecommendAutoRefreshTimestamp = now
                dispatchRequest(false, "boySeeGirlResume2min", labelId)
                HomeController.getHomeTab()
                HomeController.reqGiftWall()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        IndexController.navigationFastScrollToTopHelper.navigator = null
    }

    override fun onDestroyView() {
        // The receiver, listeners, adapter and observer are released before innerBinding is
        // cleared, because binding throws once it is null.
        LocalBroadcastManager.getInstance(Util.getAppContext()).unregisterReceiver(resultReceiver)
        adapter.setListener(null)
        binding.recyclerView.adapter = null
        viewDataAdapterObserver?.let {
            adapter.unregisterAdapterDataObserver(it)
        }
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
        super.onDestroyView()
    }
}
