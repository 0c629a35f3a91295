/*
 * Builds its list view in code, a RecyclerView inside a SwipeRefreshLayout, and lets
 * FriendViewModel drive it: requests go to the view model, its loading state sets the spinner, and
 * its list is handed to the adapter.
 */
package com.rendalia.tianmi.triple.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing

/**
 * 消息页的"好友"页：可下拉刷新和加载更多的好友列表，点击好友打开私信
 */
class MessageFriendListFragmentV2 : PureBaseFragment() {

    private val viewModel: FriendViewModel by viewModels()

    private val adapter by lazy { FriendListAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // With no item animator, replaced list contents are not animated.
            itemAnimator = null
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MessageFriendListFragmentV2.adapter
        }
        // The refresh layout is the root view; onViewCreated casts the root back to it.
        return SwipeRefreshLayout(inflater.context).apply { addView(recyclerView) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refreshLayout = view as SwipeRefreshLayout
        refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        refreshLayout.setOnRefreshListener { viewModel.requestFriendList(true) }

        // The spinner mirrors the view model's status, so a pull ends when the request finishes,
        // not in this listener.
        viewModel.loading.observe(viewLifecycleOwner) { status ->
            refreshLayout.isRefreshing = status.isRefreshing()
        }
        viewModel.listCall.observe(viewLifecycleOwner) { adapter.submitList(it) }

        // The first load uses the same request as a pull.
        viewModel.requestFriendList(true)
    }
}
