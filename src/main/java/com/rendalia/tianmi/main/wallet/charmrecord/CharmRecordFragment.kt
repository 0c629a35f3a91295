/*
 * Shows the charm record list with an income/expenditure toggle. The selected tab is kept in type,
 * and every load goes through the activity-scoped view model's requestCharmRecord. Results come
 * back through its charmRecordList LiveData, which fills the paged adapter and stops the refresh
 * spinner. The view binding lives only between onCreateView and onDestroyView.
 */
package com.rendalia.tianmi.main.wallet.charmrecord

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentCharmRecordBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class CharmRecordFragment : PureBaseFragment() {
    companion object {
        fun newInstance(): CharmRecordFragment = CharmRecordFragment()
    }

    private var innerBinding: FragmentCharmRecordBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; touching it after innerBinding is cleared
     * throws.
     */
    private val binding get() = innerBinding!!
    /**
     * Scoped to the activity, so the view model outlives this fragment's view and is shared with
     * any other user of this class in the same activity.
     */
    private val viewModel: CharmRecordViewModel by lazy { ViewModelProvider(requireActivity()).get(
        CharmRecordViewModel::class.java) }
    private val adapter by lazy { CharmRecordAdapter() }
    /**
     * 0 selects income and 1 selects expenditure; the click handlers below set it before each
     * request.
     */
    private var type = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding if one is still held; after onDestroyView it is null, so a
        // new one is inflated.
        innerBinding = innerBinding ?: FragmentCharmRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
    }

    private fun initialViews() {
        binding.apply {
            ViewUtil.setOnClickCallback(income) {
                binding.income.setTextColor(Util.getColor(R.color.primary))
                binding.expenditure.setTextColor(Color.parseColor("#FF7B7B7B"))
                binding.income.background = Util.getDrawable(R.drawable.drawable_detail_checked)
                binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
                // Each toggle restyles both buttons, then records the choice so pull-to-refresh
                // reloads the same side.
                type = 0
                viewModel.requestCharmRecord(type, true)
            }

            ViewUtil.setOnClickCallback(expenditure) {
                binding.expenditure.setTextColor(Util.getColor(R.color.primary))
                binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_checked)
                binding.income.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
                binding.income.setTextColor(Color.parseColor("#FF7B7B7B"))
                type = 1
                viewModel.requestCharmRecord(type, true)
            }

            // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
            // A newly delivered list always ends the pull-to-refresh spinner.
            viewModel.charmRecordList.observe(viewLifecycleOwner, Observer {
                adapter.submitList(it)
                binding.refreshLayout.isRefreshing = false
            })
            // Starts the first load for income, type's starting value, as soon as the view is
            // built.
            viewModel.requestCharmRecord(type, true)
            refreshLayout.setColorSchemeResources(R.color.pull_refresh)
            refreshLayout.setOnRefreshListener { viewModel.requestCharmRecord(type, true) }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared while the binding still exists, and the binding is nulled only
        // afterwards.
        binding.run {
            income.setOnClickListener(null)
            expenditure.setOnClickListener(null)
            refreshLayout.setOnRefreshListener(null)
        }
        innerBinding = null
    }

}
