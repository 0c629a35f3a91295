/*
 * Shows the close-friend list as a three-column grid with pull-to-refresh, fed by
 * CloseFriendViewModel. onCreate wires the refresh layout, the grid, the paged adapter and two
 * LiveData observers, then calls request once for the first load. A pull calls request again. The
 * loading state drives the refresh spinner, and each new dataList is handed to the adapter with
 * submitList.
 */
package com.rendalia.tianmi.main.closefriend

import com.rendalia.tianmi.main.closefriend.CloseFriendFragment.CloseFriendLayoutManagerSpanSizeLookUp
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.ActivityCloseFriendBinding

class CloseFriendActivity: PureBaseActivity() {
    private val binding by lazy { ActivityCloseFriendBinding.inflate(layoutInflater) }
    /**
     * NewInstanceFactory builds the model through its no-argument constructor.
     */
    private val viewModel by viewModels<CloseFriendViewModel> { ViewModelProvider.NewInstanceFactory() }
    private val adapter by Paging2.pagedListAdapter(this@CloseFriendActivity)

    companion object {
        // Starts the screen with no extras; it loads all its data itself.
        fun start(context: Context) {
            context.startActivity(Intent(context, CloseFriendActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.request()
        }
        // Turns off item animations when submitList changes the list.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3).apply {
            // Column spans per position come from the adapter through the lookup class that
            // CloseFriendFragment also defines.
            spanSizeLookup = CloseFriendLayoutManagerSpanSizeLookUp(adapter)
        }
        binding.recyclerView.adapter = adapter

        // The spinner shows only while the loading state reports refreshing.
        viewModel.loading.observe(this, {
            binding.refreshLayout.isRefreshing = it.isRefreshing()
        })

        viewModel.dataList.observe(this, {
            adapter.submitList(it)
        })

        // Without this first call the grid stays empty until the user pulls to refresh.
        viewModel.request()
    }
}
