/*
 * Shows a pull-to-refresh grid of close friends fed by CloseFriendViewModel. The view model's
 * loading LiveData drives the refresh spinner, and its dataList LiveData is submitted to a paged
 * adapter. A pull gesture or the creation of the view calls request() to load data. The grid has
 * three columns, and a span lookup gives best-friend items one column and every other item type
 * the full row.
 */
package com.rendalia.tianmi.main.closefriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.adapters.paging2.BasePagedListAdapter
import com.rendalia.tianmi.basic.adapters.paging2.Paging2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.FragmentContactNewBinding
import com.rendalia.tianmi.main.ItemType

class CloseFriendFragment : PureBaseFragment() {

    private val viewModel: CloseFriendViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }

    private var innerBinding: FragmentContactNewBinding? = null
    /**
     * Only valid after onCreateView has set innerBinding; reading it earlier throws.
     */
    private val binding get() = innerBinding!!

    private val adapter: BasePagedListAdapter by with(Paging2) { pagedListAdapter() }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding when the view is created again, so the same view hierarchy is
        // returned.
        innerBinding = innerBinding ?: FragmentContactNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.request()
        }

        // disable item change animation
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.run {
            layoutManager = GridLayoutManager(activity, 3).apply {
                // The lookup reads each position's view type from the adapter, so it must be the
                // same instance that is set on the RecyclerView below.
                spanSizeLookup = CloseFriendLayoutManagerSpanSizeLookUp(this@CloseFriendFragment.adapter)
            }
            adapter = this@CloseFriendFragment.adapter
        }

        viewModel.loading.observe(viewLifecycleOwner) { status ->
            binding.refreshLayout.isRefreshing = status.isRefreshing()
        }
        viewModel.dataList.observe(viewLifecycleOwner) { data ->
            adapter.submitList(data)
        }

        // Loads the first data when the view is created; later loads come from pull-to-refresh.
        viewModel.request()
    }

    class CloseFriendLayoutManagerSpanSizeLookUp(
            val adapter: BasePagedListAdapter
    ) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // With a span count of 3, a best-friend item takes 1 span, so three fit per row; any
            // other type takes all 3 and fills its own row.
            return if (adapter.getItemViewType(position) == ItemType.bestFriend) {
                1
            } else {
                3
            }
        }
    }
}
