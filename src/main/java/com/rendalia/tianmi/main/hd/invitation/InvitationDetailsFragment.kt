/*
 * Shows a pull-to-refresh list of invitation detail records for one request type taken from the
 * fragment arguments. The view model loads the list, and its LiveData hands each result to the
 * DetailsAdapter while also stopping the refresh spinner. The same load call runs once when the
 * view is created and again on each pull gesture.
 */
package com.rendalia.tianmi.main.hd.invitation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.databinding.FragmentDetailsBinding

class InvitationDetailsFragment : PureBaseFragment() {

    companion object {
        private const val REQ_TYPE = "reqType"

        /**
         * Builds the fragment with the request type stored in its arguments, so the value is
         * restored when the system recreates the fragment.
         */
        fun start(reqType: Int): InvitationDetailsFragment {
            return InvitationDetailsFragment().apply {
                arguments = bundleOf(REQ_TYPE to reqType)
            }
        }
    }

    /**
     * Read once on first use, and falls back to 0 when no arguments were set, such as when the
     * fragment is created without start.
     */
    private val reqType: Int by lazy { arguments?.getInt(REQ_TYPE) ?: 0 }

    private val invitationFriendViewModel by viewModels<InvitationFriendViewModel>()

    private var innerBinding: FragmentDetailsBinding? = null
    /**
     * Non-null accessor that throws if it is used before onCreateView has inflated the binding.
     */
    private val binding: FragmentDetailsBinding get() = innerBinding!!

    private val detailsAdapter by lazy { DetailsAdapter() }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation and only inflated once
        if (innerBinding == null) {
            innerBinding = FragmentDetailsBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            invitationFriendViewModel.reqInvitationDetailed(true, reqType)
        }
        // The initial load uses the same arguments as the refresh listener, and only the observer
        // below turns the spinner off.
        invitationFriendViewModel.reqInvitationDetailed(true, reqType)
        // Tied to the view lifecycle so that creating the view again does not stack observers.
        invitationFriendViewModel.invitationDetailedListCall.observe(viewLifecycleOwner) {
            detailsAdapter.submitList(it)
            binding.refreshLayout.isRefreshing = false
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@InvitationDetailsFragment.context, RecyclerView.VERTICAL, false)
            adapter = detailsAdapter
        }
    }
}
