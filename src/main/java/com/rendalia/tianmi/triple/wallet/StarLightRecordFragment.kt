/*
 * Shows a list of charm records that the user can switch between two kinds, income and
 * expenditure, and reload by pulling down. Each tab click restyles both tabs, stores the chosen
 * kind in `type` and asks the activity-scoped view model for that kind's records. The view model's
 * `charmRecordList` LiveData feeds the adapter and ends the refresh spinner. The binding exists
 * only between `onCreateView` and `onDestroyView`.
 */
package com.rendalia.tianmi.triple.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.TpFragmentCharmRecordBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class StarLightRecordFragment : PureBaseFragment() {

    companion object {
        fun newInstance() = StarLightRecordFragment()
    }

    /**
     * Kind of record to request: 0 for the income tab and 1 for the expenditure tab.
     * Pull-to-refresh reuses it, so a refresh reloads the tab last chosen.
     */
    private var type = 0
    /**
     * The view model is scoped to the activity, so it outlives this fragment's view and is shared
     * with anything else in the same activity that asks for it.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(StarLightRecordViewModel::class.java)
    }
    private var innerBinding: TpFragmentCharmRecordBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView` has cleared `innerBinding`.
     */
    private val binding get() = innerBinding!!
    private val adapter by lazy { TpCharmRecordAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        innerBinding = innerBinding ?: TpFragmentCharmRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
    }

    private fun initialViews() {
        binding.income.setOnClickCallback {
            binding.income.setTextColor(Util.getColor(R.color.primary))
            binding.expenditure.setTextColor(Color.parseColor("#FF7B7B7B"))
            binding.income.background = Util.getDrawable(R.drawable.drawable_detail_checked)
            binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
            type = 0
            // Each tab click requests the records again, with the second argument true.
            viewModel.requestCharmRecord(type, true)
        }
        binding.expenditure.setOnClickCallback {
            binding.expenditure.setTextColor(Util.getColor(R.color.primary))
            binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_checked)
            binding.income.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
            binding.income.setTextColor(Color.parseColor("#FF7B7B7B"))
            type = 1
            viewModel.requestCharmRecord(type, true)
        }
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Every update also ends a running pull-to-refresh.
        viewModel.charmRecordList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.refreshLayout.isRefreshing = false
        }
        // This first load uses `type` 0, the income tab, unless a tab was clicked earlier.
        viewModel.requestCharmRecord(type, true)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestCharmRecord(type, true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // With no item animator, list updates are applied without change animations.
        binding.recyclerView.itemAnimator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared before `innerBinding` is set to null, because `binding` throws
        // once it is null.
        binding.income.setOnClickListener(null)
        binding.expenditure.setOnClickListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
    }
}
