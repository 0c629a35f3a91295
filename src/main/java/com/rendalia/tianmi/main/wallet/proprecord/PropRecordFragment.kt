/*
 * Shows a prop record list with income and expenditure tabs, backed by a PropRecordViewModel
 * shared at activity scope. A tab click restyles both tabs, stores the choice in type and asks the
 * view model for a fresh load. Pull-to-refresh reloads the same type. Each observed list goes to
 * PropRecordAdapter and also stops the refresh spinner.
 */
package com.rendalia.tianmi.main.wallet.proprecord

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

class PropRecordFragment: PureBaseFragment() {
    private var innerBinding: FragmentGoldRecordBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it after innerBinding is cleared
     * throws.
     */
    private val binding get() = innerBinding!!

    private val viewModel by lazy {
        // Activity scope lets the view model and its list outlive this fragment's views.
        ViewModelProvider(requireActivity())[PropRecordViewModel::class.java]
    }

    private val adapter by lazy { PropRecordAdapter() }

    /**
     * 0 means income and 1 means expenditure; every request sends it, so refreshes stay on the
     * chosen tab.
     */
    private var type = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates only when no binding is held, so an existing binding is reused.
        if (innerBinding == null) {
            innerBinding = FragmentGoldRecordBinding.inflate(inflater, container, false)
        }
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
            viewModel.requestPropRecord(type, true)
        }

        binding.expenditure.setOnClickCallback {
            binding.expenditure.setTextColor(Util.getColor(R.color.primary))
            binding.expenditure.background = Util.getDrawable(R.drawable.drawable_detail_checked)
            binding.income.background = Util.getDrawable(R.drawable.drawable_detail_uncheck)
            binding.income.setTextColor(Color.parseColor("#FF7B7B7B"))
            type = 1
            viewModel.requestPropRecord(type, true)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.propRecordList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.refreshLayout.isRefreshing = false
        }

        // The first load uses the current type, which persists across view recreation for as long
        // as this fragment instance exists.
        viewModel.requestPropRecord(type, true)

        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.pull_refresh)
            setOnRefreshListener {
                viewModel.requestPropRecord(type, true)
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PropRecordFragment.adapter
            itemAnimator = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.income.setOnClickListener(null)
        binding.expenditure.setOnClickListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
        // Cleared after the listeners are detached, so the fragment does not keep the old view
        // tree.
        innerBinding = null
    }

    companion object {
        fun newInstance() = PropRecordFragment()
    }

}
