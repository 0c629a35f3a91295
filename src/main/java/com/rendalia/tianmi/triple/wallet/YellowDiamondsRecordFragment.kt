/*
 * Shows yellow diamond records, filtered to income (type 0) or expenditure (type 1), with
 * pull-to-refresh. The first view creation, each tab click and each refresh gesture call
 * requestCharmRecord with the current type. The observer on charmRecordList then hands each result
 * to the adapter and stops the refresh spinner. The ViewModel is scoped to the activity, so its
 * list outlives this fragment's view. Listeners and the binding are dropped in onDestroyView.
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

/**
 * 黄钻记录
 */
class YellowDiamondsRecordFragment : PureBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that span throws.
     */
    private var innerBinding: TpFragmentCharmRecordBinding? = null
    private val binding get() = innerBinding!!

    /**
     * Because it is scoped to the activity, a view recreated by the pager gets the same ViewModel
     * and its last list.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(YellowDiamondsRecordViewModel::class.java)
    }
    private val adapter by lazy { TpCharmRecordAdapter() }

    /**
     * Remembers the selected filter so a pull-to-refresh reloads the same one.
     */
    private var type = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After onDestroyView this is null, so a fresh binding is inflated.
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
            // The income tab is highlighted, expenditure is greyed, and the list reloads with true
            // as the second argument, like every call here.
            type = 0
            //重新请求列表数据
            viewModel.requestCharmRecord(type, true)
        }

        binding.expenditure.setOnClickCallback {
            binding.expenditure.setTextColor(Util.getColor(R.color.primary))
            binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_checked)
            binding.income.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
            binding.income.setTextColor(Color.parseColor("#FF7B7B7B"))
            type = 1
            //重新请求列表数据
            viewModel.requestCharmRecord(type, true)
        }

        // Bound to viewLifecycleOwner, so the observer stops with the view, and a new view gets
        // the last stored list as soon as it observes.
        viewModel.charmRecordList.observe(viewLifecycleOwner) { detailsList ->
            adapter.submitList(detailsList)
            // Clears the spinner after every result, including loads started by a tab click.
            binding.refreshLayout.isRefreshing = false
        }
        //请求列表数据
        viewModel.requestCharmRecord(type, true)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            //重新请求列表数据
            viewModel.requestCharmRecord(type, true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // With no item animator, replacing the list does not animate changed rows.
        binding.recyclerView.itemAnimator = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before innerBinding is cleared, while binding can still be read.
        binding.income.setOnClickListener(null)
        binding.expenditure.setOnClickListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
    }

    companion object {
        fun newInstance() = YellowDiamondsRecordFragment()
    }
}
