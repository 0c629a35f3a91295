/*
 * Shows the user's list in a pull-to-refresh RecyclerView backed by SHMyListViewModel. The view
 * model is asked to load once in onCreate and again on every swipe. Its loading LiveData drives
 * the refresh spinner, and each dataList emission replaces the adapter's contents through
 * submitList.
 */
package com.rendalia.tianmi.main.shouhu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.ActivityShMyListBinding

class SHMyListActivity: PureBaseActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context is silently ignored, so callers can pass a possibly detached context
            // without checking it first.
            if(context == null) return
            context.startActivity(Intent(context, SHMyListActivity::class.java))
        }
    }

    private val binding by lazy {
        ActivityShMyListBinding.inflate(layoutInflater)
    }

    private val viewModel: SHMyListViewModel by viewModels()
    private val adapter by lazy {
        SHMyListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With no item animator, rows that are resubmitted after a refresh are redrawn directly
        // instead of running change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { viewModel.request() }

        // The view model's loading value is mapped to the spinner state through the isRefreshing
        // extension.
        viewModel.loading.observe(this) { binding.refreshLayout.isRefreshing = it.isRefreshing }
        viewModel.dataList.observe(this) {
            adapter.submitList(it)
        }

        // This is the initial load; without it the list stays empty until the user pulls to
        // refresh.
        viewModel.request()
    }
}
