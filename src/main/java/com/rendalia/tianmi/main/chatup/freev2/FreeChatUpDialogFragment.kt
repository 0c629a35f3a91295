/*
 * Shows a two-column grid of chat-up candidates loaded from the API, with every candidate
 * preselected, and a send button that posts the selected member ids and then closes the dialog.
 * The button area under the grid switches between send, countdown and recharge according to the
 * fate status published by FreeChatUpCDView.data. That status is requested again on each onResume.
 * The grid's container height is set from the number of rows the list needs. The binding exists
 * only between onCreateView and onDestroyView, and the shared dismissCallback is invoked and
 * cleared when the view is destroyed.
 */
package com.rendalia.tianmi.main.chatup.freev2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.TodayFateBean
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyInfo
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyUserInfo
import com.rendalia.tianmi.databinding.FragmentFreeChatupDialogBinding
import com.rendalia.tianmi.main.chatup.onekey.OneKeyChatupAdapter
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog
import kotlin.math.max

class FreeChatUpDialogFragment : PureBaseDialogFragment() {

    private var innerBinding: FragmentFreeChatupDialogBinding? = null
    override val wpTheme: Boolean
        get() = true
    override val hasShadow: Boolean
        get() = true
    /**
     * Throws if used while innerBinding is null, which is before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = checkNotNull(innerBinding)
    private val adapter: OneKeyChatupAdapter by lazy { OneKeyChatupAdapter() }

    override fun setWindow(win: Window) {
        val padding = Util.dpToPx(36)
        win.decorView.setPadding(padding, 0, padding, 0)
        win.attributes = win.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps an existing binding; because onDestroyView nulls it, each new view normally gets a
        // fresh inflation.
        innerBinding = innerBinding ?: FragmentFreeChatupDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        requestChatUpList()
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed.
        FreeChatUpCDView.data.observe(viewLifecycleOwner, ::refreshButtonLayout)
    }

    private fun refreshButtonLayout(data: TodayFateBean) {
        // Status 0 shows send with the server label, 1 shows the countdown text, and any other
        // value shows recharge; INVISIBLE keeps the hidden views' space so the layout does not
        // shift.
        when (data.fateStatus) {
            0 -> {
                binding.send1.visibility = View.VISIBLE
                binding.countdown2.visibility = View.INVISIBLE
                binding.recharge3.visibility = View.INVISIBLE
                binding.send1.text = data.fateButton
            }
            1 -> {
                binding.send1.visibility = View.INVISIBLE
                binding.countdown2.visibility = View.VISIBLE
                binding.recharge3.visibility = View.INVISIBLE
                binding.countdownText.text = data.leftTimeDesc
            }
            else -> {
                binding.send1.visibility = View.INVISIBLE
                binding.countdown2.visibility = View.INVISIBLE
                binding.recharge3.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback lives in the companion and is shared by all instances, so clearing it makes
        // each assignment run at most once.
        dismissCallback?.invoke()
        dismissCallback = null
        binding.refreshLayout.setOnRefreshListener(null)
        adapter.listener = null
        innerBinding = null
    }

    private fun initialViews() {
        binding.refreshLayout.setColorSchemeResources(R.color.pull_refresh)
        binding.refreshLayout.setOnRefreshListener {
            // The spinner stops right away and the list reloads in the background instead of the
            // spinner waiting for the reply.
            binding.refreshLayout.isRefreshing = false
            requestChatUpList()
        }
        // Reserves three rows of height until the list arrives.
        binding.refreshLayout.updateLayoutParams { height = recyclerViewLineHeight * 3 }
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.send1.setOnClickCallback {
            val selected = adapter.getSelected()
            if (selected.isEmpty()) {
                Util.showToast("您尚未选择任何搭讪对象")
            } else {
                requestOneKeySent(selected)
            }
        }
        binding.rechargeButton.setOnClickCallback { }
    }

    private fun requestChatUpList() {
        getApi2(this).chatUpOneKeyList(object : ApiRespListener<ChatupOneKeyInfo>() {
            override fun onSuccess(t: ChatupOneKeyInfo?) {
                // Marks every member selected, so send posts all of them unless the user deselects
                // some.
                val list = t?.memberList?.onEach { info -> info.selected = true }
                val size = list?.size ?: 0
                adapter.set(list)
                // Rows are size/2 rounded up: 5 members give 2+1 = 3 rows; 0 gives 0, which the
                // max below raises to 1.
                val line = (size / 2) + (if (size % 2 != 0) 1 else 0)
                binding.refreshLayout.updateLayoutParams { height = max(1, line) * recyclerViewLineHeight }
                // Pull-to-refresh stays enabled only while the list is null or empty.
                binding.refreshLayout.isEnabled = list.isNullOrEmpty()
            }
        })
    }

    private fun requestOneKeySent(user: List<ChatupOneKeyUserInfo>) {
        // Members with a null memberId are dropped and the rest are joined with commas, e.g.
        // "12,34".
        val memberIds = user.mapNotNull { info -> info.memberId }.joinToString(",")
        val loadingDialog = LoadingDialog.Builder(binding.root.context).create()
        loadingDialog.show()
        getApi2(this).chatUpOneKeySent(memberIds, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                loadingDialog.dismiss()
                // dismissAllowingStateLoss avoids an exception if success arrives after the state
                // has been saved.
                dismissAllowingStateLoss()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                loadingDialog.dismiss()
            }
        })
    }

    private val recyclerViewLineHeight: Int
        get() = (Util.getScreenWidth() - Util.dpToPx(112) - Util.dpToPx(12)) / 2 + Util.dpToPx(10)

    override fun onResume() {
        super.onResume()
        // Refreshes the fate status that drives refreshButtonLayout through the observer.
        FreeChatUpCDView.requestFreeChatUpStatus()
    }

    companion object {
        fun newInstance(): FreeChatUpDialogFragment {
            return FreeChatUpDialogFragment().apply {
                arguments = Bundle()
            }
        }

        var dismissCallback: (() -> Unit)? = null
    }

}
