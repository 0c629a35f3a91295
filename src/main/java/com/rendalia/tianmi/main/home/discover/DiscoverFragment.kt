/*
 * Shows the discover feed as a vertical, full-page ViewPager2 whose list comes from an
 * activity-scoped DiscoverViewModel. When a page is selected, its video id is recorded and a
 * delayed handler message is posted. When that message fires, the matching view holder is found
 * through view tags, and its video plays. Lifecycle callbacks pause and resume that holder and
 * refresh the list when enough time has passed. Follow results from local broadcasts and taps on
 * the adapter's follow button are both passed to the view model.
 */
package com.rendalia.tianmi.main.home.discover

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.VideoExploreInfo
import com.rendalia.tianmi.databinding.FragmentDiscoverBinding
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.Util

class DiscoverFragment : PureBaseFragment() {

    private var innerBinding: FragmentDiscoverBinding? = null
    private val binding get() = innerBinding!!

    private val viewModel: DiscoverViewModel by activityViewModels()
    private val adapter: DiscoverAdapter by lazy { DiscoverAdapter() }

    private var selectedPos: Int? = null
    private var displayingVideoId: Long? = null
    private var selectedHolder: DiscoverViewHolder? = null
    private var lastAutoRefreshTimestamp: Long? = null


    override fun onPause() {
        super.onPause()
        Util.log("DiscoverFragment onPause")
        selectedHolder?.pauseVideo()
        // Leaving the screen also restarts the two-minute auto-refresh window.
        lastAutoRefreshTimestamp = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        Util.log("DiscoverFragment onResume")
        selectedHolder?.resumeVideo()
        // A null timestamp counts as 0, so the first resume always refreshes. For example,
        // resuming 150 s after a pause gives 150000 > 120000, which triggers a refresh.
        if (System.currentTimeMillis() - (lastAutoRefreshTimestamp ?: 0L) > 2 * 60000L) {
            viewModel.requestList(true)
            lastAutoRefreshTimestamp = System.currentTimeMillis()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An existing binding is kept, so a recreated view reuses the layout inflated earlier.
        innerBinding = innerBinding ?: FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is checked, so these pager tweaks are skipped if the first child is not a
        // RecyclerView.
        val pagerRecyclerView = binding.viewer.getChildAt(0) as? RecyclerView
        pagerRecyclerView?.clipChildren = false
        pagerRecyclerView?.itemAnimator = null
        binding.viewer.orientation = ViewPager2.ORIENTATION_VERTICAL
        // Keeps two pages on each side of the current one created, so neighbouring videos are
        // ready before they are swiped to.
        binding.viewer.offscreenPageLimit = 2
        binding.viewer.adapter = adapter
        // Only the "funcFollow" command is handled. An argument that is not a VideoExploreInfo
        // sends a null member id.
        adapter.setListener { cmd, arg ->
            if (cmd == "funcFollow") viewModel.requestFollow((arg as? VideoExploreInfo)?.memberId)
        }
        binding.viewer.registerOnPageChangeCallback(pagerCallback)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestList(true)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it.isRefreshing()
        }
        viewModel.dataList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        val filter = IntentFilter()
        filter.addAction("com.rendalia.tianmi.actionUserFollow")
        LocalBroadcastManager.getInstance(Util.appContext).registerReceiver(resultReceiver, filter)

        viewModel.requestList(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Video resources and every listener and receiver registered in onViewCreated are released
        // here, matching that setup.
        DiscoverViewHolder.releaseVideoView()
        adapter.setListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        binding.viewer.unregisterOnPageChangeCallback(pagerCallback)
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
    }

    private val msgDelayPlayTask = 101
    private val handler by lazy {
        val callback = Handler.Callback {
            // The target is looked up by video id rather than by position, so a list change during
            // the delay still finds the right page or nothing at all.
            displayingVideoId?.also { displayingVideoId ->
                val tag = binding.viewer.findViewWithKeyTag(R.id.discover_video_id, displayingVideoId)?.getTag(R.id.discover_item_holder)
                (tag as? DiscoverViewHolder)?.also { holder ->
                    selectedHolder = holder
                    holder.playVideo()
                    // The delayed message can arrive after onPause, so playback is paused again at
                    // once when the fragment is not resumed.
                    if (!isResumed) holder.pauseVideo()
                    DataRangerHelper.analytics("discoverSlide", mapOf("id" to Util.self().id.toString()))
                }
            }
            Util.log("DiscoverFragment pagerCallback [pos:$selectedPos] displayingVideoId $displayingVideoId holder $selectedHolder")
            // Returning true marks the message as handled.
            true
        }
        Handler(Looper.getMainLooper(), callback)
    }

    private val pagerCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPos = position
                displayingVideoId = viewModel.videoId(position)
                // playback starts only once the page has stayed selected for a short while
                handler.removeMessages(msgDelayPlayTask)
                // Removing the pending message first means a fast series of swipes plays only the
                // last page selected.
                handler.sendEmptyMessageDelayed(msgDelayPlayTask, 301L)
            }
        }
    }


    private val resultReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.rendalia.tianmi.actionUserFollow" -> {
                        // A missing memberId becomes 0. Any action other than "followed",
                        // including a missing one, counts as unfollowed.
                        val memberId = intent.getIntExtra("memberId", 0)
                        val stateFollowed = "followed" == intent.getStringExtra("action")
                        viewModel.updateFollow(memberId, stateFollowed)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Searches depth-first for the first descendant whose tag under key equals tag. Tags are
         * compared with equals, so a boxed Long matches by value. The receiver group's own tag is
         * not checked.
         */
        internal fun ViewGroup.findViewWithKeyTag(key: Int, tag: Any): View? {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.getTag(key) == tag) return child
                if (child is ViewGroup) child.findViewWithKeyTag(key, tag)?.also {
                    return it
                }
            }
            return null
        }
    }
}
