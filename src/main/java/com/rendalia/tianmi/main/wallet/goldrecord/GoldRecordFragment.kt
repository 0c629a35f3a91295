/*
 * Shows gold records in a paged list with income and expenditure tabs and pull-to-refresh. Tapping
 * a tab restyles both tabs, stores the type and asks the activity-scoped GoldRecordViewModel to
 * reload that type. The same request runs on refresh and when the view is created. Each emitted
 * PagedList is submitted to the adapter and ends the refresh spinner.
 */
package com.rendalia.tianmi.main.wallet.goldrecord

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentGoldRecordBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GoldRecordFragment : PureBaseFragment() {
    /**
     * The binding is non-null only between onCreateView and onDestroyView, and reading binding
     * outside that window throws.
     */
    private var innerBinding: FragmentGoldRecordBinding? = null
    private val binding: FragmentGoldRecordBinding
        get() = innerBinding!!

    private val viewModel by lazy {
        // Scoped to the activity, so the view model and its list survive view recreation.
        ViewModelProvider(requireActivity()).get(GoldRecordViewModel::class.java)
    }

    private val adapter: GoldRecordAdapter by lazy {
        GoldRecordAdapter()
    }

    /**
     * Lives on the fragment, so a recreated view reloads the previously chosen type rather than
     * resetting to 0.
     */
    private var type: Int = 0   //0收入 1 支出

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // innerBinding is null again after onDestroyView, so each new view inflates a fresh
        // binding.
        innerBinding = innerBinding ?: FragmentGoldRecordBinding.inflate(inflater, container, false)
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
            viewModel.requestGoldRecord(type, true)
        }
        binding.expenditure.setOnClickCallback {
            binding.expenditure.setTextColor(Util.getColor(R.color.primary))
            binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_checked)
            binding.income.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
            binding.income.setTextColor(Color.parseColor("#FF7B7B7B"))
            type = 1
            viewModel.requestGoldRecord(type, true)
        }

        viewModel.goldRecordList.observe(viewLifecycleOwner) {
            // Every emission, including one caused by a refresh, hides the pull-to-refresh
            // spinner.
            adapter.submitList(it)
            binding.refreshLayout.isRefreshing = false
        }
        viewModel.requestGoldRecord(type, true)

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestGoldRecord(type, true)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // With no item animator, rebuilt lists replace rows without change animations.
        binding.recyclerView.itemAnimator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared before the binding is dropped, so their lambdas stop holding the
        // old views.
        binding.income.setOnClickListener(null)
        binding.expenditure.setOnClickListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
    }

    companion object {
        fun newInstance(): GoldRecordFragment {
            return GoldRecordFragment()
        }
    }
}
