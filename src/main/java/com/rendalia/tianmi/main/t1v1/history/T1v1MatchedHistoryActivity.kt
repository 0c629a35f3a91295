/*
 * Shows a pull-to-refresh list of past matches. onCreate wires the refresh layout and the recycler
 * view, observes the view model's loading status and data list, and then starts the first load.
 * The initial load and every swipe both call viewModel.request(), and the results reach the
 * adapter only through dataList.
 */
package com.rendalia.tianmi.main.t1v1.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.ActivityT1v1MatchedHistoryBinding

class T1v1MatchedHistoryActivity : PureBaseActivity() {
    private val binding by lazy { ActivityT1v1MatchedHistoryBinding.inflate(layoutInflater) }
    /**
     * NewInstanceFactory builds the view model through its no-argument constructor.
     */
    private val viewModel by viewModels<T1v1MatchedHistoryViewModel> { ViewModelProvider.NewInstanceFactory() }

    private val adapter by lazy { T1v1MatchedHistoryAdapter() }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, T1v1MatchedHistoryActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { viewModel.request() }
        // With no item animator, lists passed to submitList are shown without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The spinner follows each loading status, so the view model decides when it is shown or
        // hidden.
        viewModel.loading.observe(this) { status ->
            binding.refreshLayout.isRefreshing = status.isRefreshing
        }

        viewModel.dataList.observe(this) { list ->
            adapter.submitList(list)
        }

        // The first load runs without a swipe, and its spinner state still arrives through
        // loading.
        viewModel.request()
    }
}
