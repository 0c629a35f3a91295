/*
 * Shows one list of game history records for the item type it was created with, loaded through
 * `GameHistoryModel` and shown by `GameHistoryAdapter`. Each request sends the item type and
 * `selectedPosition`. Requests happen when the view is created, on pull-to-refresh and after a
 * choice in the selection popup. The model's `loading` data drives the refresh spinner.
 */
package com.rendalia.tianmi.main.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.databinding.GameHistoryItemFragmentBinding

class GameHistoryItemFragment : PureBaseFragment() {

    companion object {
        private const val ITEM_TYPE = "itemType"
        /**
         * Keeps the type in the arguments Bundle so it survives fragment recreation; the dialog
         * passes 0 or 1.
         */
        fun start(itemType: Int) = GameHistoryItemFragment().apply {
            arguments = Bundle().apply {
                putInt(ITEM_TYPE, itemType)
            }
        }
    }

    private var innerBinding: GameHistoryItemFragmentBinding? = null
    val binding get() = innerBinding!!

    private val itemType by lazy {
        // Read once on first use; with no arguments this yields 0, and with arguments but no key
        // it yields -1.
        arguments?.getInt(ITEM_TYPE, -1) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        innerBinding = innerBinding ?: GameHistoryItemFragmentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request goes out before the observers below are attached; LiveData still delivers
        // the latest value when each observer attaches.
        viewModel.reqGameHistory(true, itemType, selectedPosition)
        // Observing on viewLifecycleOwner stops updates at onDestroyView, so the binding is never
        // read after it is cleared.
        viewModel.gameListCall.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = com.rendalia.tianmi.basic.isRefreshing(it)
        }

        initViews()
        initClick()
    }

    /**
     * Shared by the popup callback and the refresh listener, so a refresh reloads the chosen
     * selection instead of resetting to 0.
     */
    private var selectedPosition = 0
    private val adapter by lazy { GameHistoryAdapter() }
    private val viewModel: GameHistoryModel by viewModels()

    private fun initViews() {
        binding.selectTv.text = "本月"
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = adapter
    }

    private fun initClick() {
        binding.selectTv.setOnClickListener {
            GameHistorySelectPopWindow.Builder(it.context)
                .setCallback {
                    // Here `it` is the position chosen in the popup, which shadows the clicked
                    // view.
                    selectedPosition = it
                    viewModel.reqGameHistory(true, itemType, selectedPosition)
                    // Positions 0 and 1 have their own labels, and any other value falls back to
                    // the third label.
                    val str = when(selectedPosition) {
                        0 -> {
                            "本月"
                        }
                        1 -> {
                            "上月"
                        }
                        else -> {
                            "前月"
                        }
                    }
                    binding.selectTv.text = str
                }
                .create(selectedPosition)
                .show(it)
        }
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.reqGameHistory(true, itemType, selectedPosition)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment holds no views once its view is destroyed.
        innerBinding = null
    }
}
