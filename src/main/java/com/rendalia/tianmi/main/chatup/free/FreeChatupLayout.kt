/*
 * Shows up to six candidate users in slots, lets the user submit the selected ones, and reports
 * when the flow is over. At construction it resolves a view model and a lifecycle owner from the
 * host and binds them. Submit clicks call the model, and the model's LiveData streams drive the
 * loading indicator, the submit button's enabled state, the slot contents and the remaining-count
 * text. A non-null over event is forwarded to `callback`.
 */
package com.rendalia.tianmi.main.chatup.free

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.basic.isRefreshing
import com.rendalia.tianmi.bean.chatup.ChatupOneKeyUserInfo
import com.rendalia.tianmi.databinding.LayoutFreeChatupBinding
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import kotlin.math.max

class FreeChatupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Obtained through the host FragmentActivity, so it is scoped to that activity; it is null
     * when no such activity is found.
     */
    private val viewModel: FreeChatupViewModel? by lazy {
        ViewUtil.getFragmentActivity(this)?.let {
            ViewModelProvider(it).get(FreeChatupViewModel::class.java)
        }
    }
    val binding = LayoutFreeChatupBinding.inflate(LayoutInflater.from(context), this)
    internal val userViews by lazy {
        arrayOf(
            binding.layUser1,
            binding.layUser2,
            binding.layUser3,
            binding.layUser4,
            binding.layUser5,
            binding.layUser6
        )
    }

    init {
        // Binding happens during construction, so the owner and activity must already be reachable
        // from this view then.
        bindLiveData(viewModel, ViewUtil.getLifecycleOwner(this))
    }

    private fun bindLiveData(model: FreeChatupViewModel?, lifecycleOwner: LifecycleOwner?) {
        // Without an owner or a model nothing is wired and no list is requested.
        if (lifecycleOwner == null) return
        if (model == null) return
        // Submits the currently selected users and plays the like animation on all six slots at
        // once.
        binding.submit.setOnClickCallback {
            model.requestSubmit(selectedUsers())
            userViews.forEach {
                it.playAnim()
            }
        }
        model.overEvent.observe(lifecycleOwner) {
            if (it != null) {
                // Safe call, because the callback is usually assigned after construction and may
                // still be null.
                callback?.onDismissed()
            }
        }
        model.loading.observe(lifecycleOwner) {
            binding.loading.isVisible = it.isRefreshing()
        }
        model.submitLoading.observe(lifecycleOwner) {
            binding.submit.isEnabled = !it.isRefreshing()
        }
        model.users.observe(lifecycleOwner) {
            updateUsers(it)
        }
        model.userCount.observe(lifecycleOwner) {
            // Negative counts are shown as 0, so -2 shows "剩余0人".
            binding.submitText.text = "剩余${max(0, it)}人"
        }
        model.requestList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.waveView.startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.waveView.stopAnimation()
    }

    /**
     * Slots beyond the data get null and data past six is not shown; for example, 4 users leaves
     * slots 5 and 6 cleared.
     */
    private fun updateUsers(data: List<ChatupOneKeyUserInfo>) {
        for ((index, userView) in userViews.withIndex()) {
            userView.set(if (data.size > index) data[index] else null)
        }
    }

    /**
     * Returns the non-null selections in slot order.
     */
    internal fun selectedUsers(): List<ChatupOneKeyUserInfo> {
        val list = mutableListOf<ChatupOneKeyUserInfo>()
        for (view in userViews) {
            view.getSelectedUser()?.let {
                list.add(it)
            }
        }
        return list
    }

    var callback: Callback? = null

    interface Callback {
        fun onDismissed()
    }
}
