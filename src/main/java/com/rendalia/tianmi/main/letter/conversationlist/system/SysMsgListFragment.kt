/*
 * Shows the activity-wide system message list and opens a screen when a message is tapped. On view
 * creation it asks the shared view model for the list and observes two live values from it. One
 * drives the pull-to-refresh indicator and the other feeds the adapter. Adapter clicks arrive as
 * an action code plus item, and handleAdapterListener turns them into a web page or a native
 * screen chosen from the item's link.
 */
package com.rendalia.tianmi.main.letter.conversationlist.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.conversation.SystemMsgListBean
import com.rendalia.tianmi.databinding.LayoutSystemMsgListBinding
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.hd.guoqing.HDGQDetailActivity
import com.rendalia.tianmi.main.letter.ConversationActivity
import com.rendalia.tianmi.main.personal.heartlevel.GirlHeartLevelActivity
import com.rendalia.tianmi.main.task.glamourstar.GlamourStartTaskActivity
import com.rendalia.tianmi.main.wallet.recharge.RechargeActivity
import com.rendalia.tianmi.main.wallet.recharge.luckydraw.RechargeZpActivity

class SysMsgListFragment : PureBaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is set to null on
     * teardown so the fragment does not keep the old view hierarchy.
     */
    private var innerBinding: LayoutSystemMsgListBinding? = null
    private val binding get() = innerBinding!!

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this
     * view-model class shares one instance and its loaded list.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(SystemLiveMsgVM::class.java)
    }

    private val adapter by lazy { SysMsgAdapter() }

    companion object {

        fun newInstance(type: String): SysMsgListFragment {
            val fragment = SysMsgListFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses a binding that still exists instead of inflating a second one.
        innerBinding = innerBinding ?: LayoutSystemMsgListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the list before the observers are attached. The view model's live values
        // deliver their latest value once observation starts, so the results are not lost.
        dispatchRequest()

        initialViews()

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it.isRefreshing
        }
        viewModel.systemMsgList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    private fun dispatchRequest() {
        viewModel.reqMsgList(true)
    }


    private fun initialViews() {
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        // The indicator is hidden at once. After that it follows only the loading observer.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            dispatchRequest()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // With no item animator, submitList updates rows without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Every row click from the adapter goes through this one function.
        adapter.listener = ::handleAdapterListener
    }


    /**
     * item arrives untyped and is cast to a message item in each branch. Any other action code
     * does nothing.
     */
    private fun handleAdapterListener(action: String, item: Any?) {
        when (action) {
            "1" -> {
                item as SystemMsgListBean.SystemMsgItem
                WebJSActivity.start(context, item.linkUrl, item.msgTitle);
            }

            "2" -> {
                // A null link becomes empty, which matches no branch below, so the tap is ignored.
                val linkUrl = (item as SystemMsgListBean.SystemMsgItem).linkUrl ?: ""
                // The first matching branch wins. "recharge", "charge" and "rechargeLottery" are
                // exact matches, while the others only test the prefix.
                when {
                    linkUrl.startsWith("hdXXX") -> {
                        // value after the "memberId=" prefix in the query part
                        val memberId = linkUrl.split("?")[1].split("&")
                            .find {
                                it.contains("memberId=")
                            }
                            ?.let { it.substring(9, it.length) }
                            ?.toIntOrNull()
                        // memberId is null when there is no memberId parameter or its value is not
                        // an integer.
                        HDGQDetailActivity.start(context,memberId)
                    }
                    linkUrl.startsWith("heartLevel") -> {
                        GirlHeartLevelActivity.start(context)
                    }
                    linkUrl == "recharge" || linkUrl == "charge" -> {

                        RechargeActivity.to(requireContext(), "sysList")
                    }
                    linkUrl.startsWith("glamourStartTask") -> {
                        GlamourStartTaskActivity.start(context,"sysList")
                    }
                    linkUrl.startsWith("chat") -> {
                        // value after the "memberId=" prefix in the query part
                        val memberId = linkUrl.split("?").getOrNull(1)?.split("&")
                            ?.find {
                                it.contains("memberId=")
                            }
                            ?.let { it.substring(9, it.length) }
                            ?.toIntOrNull()
                        ConversationActivity.startPrivateChat(context, memberId, "", "sysList")
                    }
                    linkUrl.startsWith("hdLove") -> {
                        // value after the "memberId=" prefix in the query part
                        val memberId = linkUrl.split("?")[1].split("&")
                            .find {
                                it.contains("memberId=")
                            }
                            ?.let { it.substring(9, it.length) }
                            ?.toIntOrNull()
                        ConversationActivity.startPrivateChat(context, memberId, "", "sysList")
                    }
                    linkUrl == "rechargeLottery" -> {
                        RechargeZpActivity.start(context)
                    }
                }
            }

            "3" -> {
                item as SystemMsgListBean.SystemMsgItem
                WebJSActivity.start(context, item.linkUrl, item.msgTitle);
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener before the binding is dropped so the refresh view no longer holds a
        // lambda that refers to this fragment.
        binding.refreshLayout.setOnRefreshListener(null)
        innerBinding = null
    }
}
