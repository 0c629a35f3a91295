/*
 * Shows sweet pea records in a paged list with two tabs, income (type 0) and expenditure (type 1),
 * plus pull-to-refresh. A tab tap restyles both tabs, stores the type and asks the view model to
 * reload that type; pull-to-refresh reloads the current type. The activity-scoped view model
 * publishes results through sweetPeaRecordList, which feeds the adapter and stops the refresh
 * spinner. The binding is valid only from onCreateView to onDestroyView.
 */
package com.rendalia.tianmi.main.wallet.sweetpearecord

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentSweetpeaRecordBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class SweetPeaRecordFragment : PureBaseFragment() {

    companion object{
        fun newInstance() = SweetPeaRecordFragment()
    }

    private var innerBinding: FragmentSweetpeaRecordBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = innerBinding!!

    private val viewModel: SweetPeaRecordViewModel by lazy {
        // Scoped to the activity, so the same instance and its LiveData outlive this fragment's
        // view.
        ViewModelProvider(requireActivity()).get(SweetPeaRecordViewModel::class.java)
    }

    private val adapter: SweetPeaRecordAdapter by lazy {
        SweetPeaRecordAdapter()
    }

    /**
     * 0 is income and 1 is expenditure; the first request uses income.
     */
    private var type = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        innerBinding = FragmentSweetpeaRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
    }

    private fun initialViews(){
        ViewUtil.setOnClickCallback(binding.income) {
            binding.income.setTextColor(Util.getColor(R.color.primary))
            binding.expenditure.setTextColor(Color.parseColor("#FF7B7B7B"))
            binding.income.background = Util.getDrawable(R.drawable.drawable_detail_checked)
            binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
            type = 0
            viewModel.requestSweetPeaRecord(type, true)
        }
        ViewUtil.setOnClickCallback(binding.expenditure) {
            binding.expenditure.setTextColor(Util.getColor(R.color.primary))
            binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_checked)
            binding.income.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
            binding.income.setTextColor(Color.parseColor("#FF7B7B7B"))
            type = 1
            viewModel.requestSweetPeaRecord(type, true)
        }

        // Tied to viewLifecycleOwner, so updates stop at onDestroyView and never reach a null
        // binding. The spinner is cleared whichever request produced the list.
        viewModel.sweetPeaRecordList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.refreshLayout.isRefreshing = false
        }
        // The observer is registered before this request, so its result cannot be missed.
        viewModel.requestSweetPeaRecord(type, true)

        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.requestSweetPeaRecord(type, true)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are cleared while the binding is still set, because the getter throws once
        // innerBinding is null.
        binding.income.setOnClickListener(null)
        binding.expenditure.setOnClickListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
    }
}
