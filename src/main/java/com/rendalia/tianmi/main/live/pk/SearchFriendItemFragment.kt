/*
 * Shows a pull-to-refresh list of PK candidates for one item type and sends a PK invite when a
 * row's start action fires. The type set by start is passed to PkListViewModel on view creation
 * and on each pull, and the view model's list and loading LiveData drive the adapter and the
 * spinner. Each invite first updates PkController's dialog data, then calls pkInvite.
 */
package com.rendalia.tianmi.main.live.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.live.LiveRoomDetail
import com.rendalia.tianmi.databinding.PkFriendItemFragmentBinding
import com.rendalia.tianmi.main.live.module.controller.LiveControllerFragment

class SearchFriendItemFragment : PureBaseFragment() {
    private var innerBinding: PkFriendItemFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while innerBinding is null.
     */
    private val binding get() = innerBinding!!
    private val pkFriendItemViewAdapter by lazy { PkFriendItemViewAdapter() }
    /**
     * No arguments gives 0; arguments without the key give -1.
     */
    private val itemType by lazy { arguments?.getInt(ITEM_TYPE, -1) ?: 0 }
    private val viewModel by viewModels<PkListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding that is still held instead of inflating again.
        innerBinding = innerBinding ?: PkFriendItemFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initClick()
        viewModel.reqPkUserList(true, itemType)
        viewModel.pkUserListData.observe(viewLifecycleOwner) {
            pkFriendItemViewAdapter.submitList(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = isRefreshing(it)
        }
    }

    private fun initView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = pkFriendItemViewAdapter
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
    }

    private fun initClick() {

        pkFriendItemViewAdapter.setListener { action, data ->
            if (action == "PK_START_CLICK") {
                // The cast throws if the adapter sends this action with anything other than a
                // LiveRoomDetail.
                val room = data as LiveRoomDetail
                // Set before the call below, which reads this shared field back as its source
                // argument.
                LiveControllerFragment.inviteSource = 0
                PkController.updatePkDialogBean(
                    2,
                    room.profilePicture ?: ""
                )
                // A null memberId is sent as 0.
                PkController.pkInvite(room.memberId ?: 0, LiveControllerFragment.inviteSource)
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.reqPkUserList(true, itemType)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view.
        innerBinding = null
    }

    companion object {
        private const val ITEM_TYPE = "itemType"

        /**
         * Stores type in the arguments so itemType reads it back lazily.
         */
        fun start(type: Int): SearchFriendItemFragment {
            return SearchFriendItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(ITEM_TYPE, type)
                }
            }
        }
    }
}
