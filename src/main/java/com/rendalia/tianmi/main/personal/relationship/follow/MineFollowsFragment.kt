/*
 * Shows the list of members followed by the id passed in the fragment arguments and lets the user
 * change each follow from that list. The view model loads the list when the fragment is created
 * and again on pull-to-refresh, and the fragment observes its loading state and contact list.
 * Adapter clicks come back through handleAdapterListener, which follows, unfollows, toggles live
 * reminders or opens a profile. A local broadcast receiver is registered while the view exists.
 * Both the receiver and the binding are released in onDestroyView.
 */
package com.rendalia.tianmi.main.personal.relationship.follow

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.personal.RankingForInvitationBean
import com.rendalia.tianmi.databinding.FragmentContactNewBinding
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

class MineFollowsFragment : PureBaseFragment() {

    private var innerBinding: FragmentContactNewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because innerBinding is null
     * outside the view's lifetime.
     */
    private val binding get() = innerBinding!!
    private val viewModelFactory: MineFollowsViewModelFactory by lazy {
        MineFollowsViewModelFactory(
            roomNo
        )
    }
    internal val viewModel: MineFollowsViewModel by viewModels { viewModelFactory }

    internal val adapter: MineFollowsAdapter by lazy { mineFollowsAdapterInit() }

    /**
     * A missing arguments bundle gives 0, while a bundle without the key gives -1, so the two
     * cases reach the factory as different ids.
     */
    private val roomNo by lazy { arguments?.getInt(EXTRA_ROOM_NO, -1) ?: 0 }

    private val resultReceiver by lazy { MineFollowsResultReceiver(this) }

    companion object {
        private const val EXTRA_ROOM_NO = "extra_member_id"
        /**
         * Stores the id under EXTRA_ROOM_NO, which is where roomNo reads it back.
         */
        fun start(memberId: Int) = MineFollowsFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_ROOM_NO, memberId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists. Results reach the UI only through the LiveData observed in
        // onViewCreated.
        dispatchRequest()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding that is still held instead of inflating a new one.
        innerBinding = innerBinding ?: FragmentContactNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the application context and paired with the unregister in onDestroyView,
        // so each view creation adds exactly one registration.
        LocalBroadcastManager.getInstance(Util.appContext)
            .registerReceiver(resultReceiver, IntentFilter("com.rendalia.tianmi.actionUserFollow"))
        initialViews()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched while null.
        viewModel.loading.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it.isRefreshing() }
        viewModel.contactFollows.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    private fun initialViews() {
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener { dispatchRequest() }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setListener(MineFollowsAdapterListener(this))
    }

    internal fun handleAdapterListener(action: String, item: Any?) {
        // Each action string fixes the item's type: the two follow actions carry a bean and the
        // item click carries an Int id. A mismatch throws ClassCastException. Unknown actions are
        // ignored.
        when (action) {
            "item_follow_button_click" -> {
                addContact(item as RankingForInvitationBean)
            }
            "item_follow_switch_click" -> {
                switchNotify(item as RankingForInvitationBean)
            }
            "item_follow_item_click" -> {
                goUserInfoActivity(item as Int)
            }
        }
    }

    private fun addContact(bean: RankingForInvitationBean) {
        val theActivity = activity ?: return
        // A value of 1 asks for confirmation before unfollowing, 0 follows at once, and any other
        // value does nothing.
        if (bean.isFollowMember == 1) {
            val builder =
                AlertDialog.Builder(theActivity)
                    .setTitle(getString(R.string.not_follow))
                    .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton(getString(R.string.sure)) { _, _ ->
                        setCancelFollow(bean)
                    }
            builder.show()
        } else if (bean.isFollowMember == 0) {
            setFollow(bean)
        }
    }

    private fun setFollow(bean: RankingForInvitationBean) {
        val context = binding.root.context
        // The loading dialog is handed to the follow callback together with the bean.
        val loading = LoadingDialog.Builder(context).create()
        loading.show()
        getApi2(this).roomFollow2(bean.memberId, null, MineFollowsFragmentSetFollowCallback(loading, bean, this))
    }

    private fun setCancelFollow(bean: RankingForInvitationBean) {
        getApi2(this).roomCancelFollow2(bean.memberId, MineFollowsFragmentSetCancelFollowCallback(bean, this))
    }

    private fun goUserInfoActivity(memberId: Int) {
        val theActivity = activity ?: return
        UserInfoNewActivity.start(theActivity, memberId)
    }

    private fun dispatchRequest() {
        viewModel.reqContactFollows(true)
    }

    private fun switchNotify(bean: RankingForInvitationBean) {
        // Toggles in place: 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
        if (bean.livingRemind == 0) {
            bean.livingRemind = 1
        } else {
            bean.livingRemind = 0
        }
        openLiveRemind(bean)
        // A full redraw is needed because the bean was changed in place. A resubmitted list
        // holding the same objects would show no difference.
        adapter.notifyDataSetChanged()
    }

    private fun openLiveRemind(bean: RankingForInvitationBean) {
        getApi2(this).memberSetLiveRemind(bean.memberId, bean.livingRemind, MineFollowsFragmentOpenLiveRemindCallback(bean))
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        binding.refreshLayout.setOnRefreshListener(null)
        LocalBroadcastManager.getInstance(Util.appContext).unregisterReceiver(resultReceiver)
        super.onDestroyView()
        // Cleared after super so nothing in teardown reads a null binding.
        innerBinding = null
    }

}
