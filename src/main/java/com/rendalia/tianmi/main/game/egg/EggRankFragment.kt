/*
 * Shows the egg game ranking as a vertical list. The view is built from a binding that lives only
 * between onCreateView and onDestroyView. EggController.eggRank() is called on view creation and
 * on every pull-to-refresh. Its results come back through two observed values: one drives the
 * refresh spinner and one fills the adapter.
 */
package com.rendalia.tianmi.main.game.egg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.EggRankFragmentBinding

class EggRankFragment : PureBaseFragment() {

    private var innerBinding: EggRankFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because innerBinding is null
     * outside that window.
     */
    private val binding get() = innerBinding!!
    private val eggGameRankAdapter by lazy {
        EggGameRankAdapter()
    }
    companion object {
        fun start() = EggRankFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps an existing binding if one is still set, and inflates only when it is null.
        innerBinding = innerBinding ?: EggRankFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = eggGameRankAdapter
        EggController.eggRank()
        // Both observers use viewLifecycleOwner, so they stop delivering once the view is
        // destroyed even if the fragment lives on.
        EggController.rankLoading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it.isRefreshing()
        }
        EggController.eggRankBeanListData.observe(viewLifecycleOwner) {
            eggGameRankAdapter.set(it)
            // The empty-state text appears for both a null list and an empty one.
            binding.emptyText.isVisible = it.isNullOrEmpty()
        }
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            EggController.eggRank()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the destroyed view hierarchy be released while the
        // fragment instance stays alive.
        innerBinding = null
    }
}
