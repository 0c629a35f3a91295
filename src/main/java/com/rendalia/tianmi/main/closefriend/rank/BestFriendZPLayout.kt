/*
 * Hosts the draw panel: six result views, a submit button and a label with the remaining count.
 * BestFriendZpManager runs the draw and reports back through animCallback. That callback fills the
 * six views, sends the selected index to each of them and forwards the final item to the Callback
 * given to setCallback. The button is disabled while the manager's shared requesting or animating
 * LiveData is active. Detaching releases the manager, and attaching sets it up again from the data
 * last passed to bind.
 */
package com.rendalia.tianmi.main.closefriend.rank

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.BestFriendsZpInfo
import com.rendalia.tianmi.bean.BestFriendsZpItemInfo
import com.rendalia.tianmi.databinding.LayoutBestFriendZpBinding
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util.Companion.observe
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class BestFriendZPLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    private val binding = LayoutBestFriendZpBinding.inflate(LayoutInflater.from(context), this)
    private var data: BestFriendsZpInfo? = null
    private var listener: Callback? = null
    /**
     * Lazy, so the views are read from the binding only after it has been inflated.
     */
    private val resultViews by lazy {
        arrayOf(
                binding.view1,
                binding.view2,
                binding.view3,
                binding.view4,
                binding.view5,
                binding.view6
        )
    }

    private val manager by lazy {
        BestFriendZpManager()
    }

    private val animCallback = object : BestFriendZpManager.Listener {
        override fun onResult(data: BestFriendsZpItemInfo) {
            listener?.onResult(data)
        }

        override fun onZpDataChanged(data: List<BestFriendsZpItemInfo>) {
            // Reads data[index] for each of the six views, so the list must hold at least six
            // items.
            resultViews.forEachIndexed { index, view ->
                view.set(data[index])
            }
        }

        override fun onSelected(idx: Int) {
            resultViews.forEach {
                // Every view receives the same index.
                it.select(idx)
            }
        }
    }

    init {
        clipChildren = false
        clipToPadding = false
        binding.submit.setOnClickCallback {
            // Scrolls the activity's view with id recyclerView back to its first row, then starts
            // the draw.
            getHolderContainer()?.smoothScrollToPosition(0)
            manager.zpLuckyDraw()
        }
        BestFriendZpManager.requesting.observe(ViewUtil.getLifecycleOwner(this)) {
            // Any non-null value counts as a request in progress.
            zpRequesting = it != null
            updateSubmitButton()
        }
        BestFriendZpManager.animating.observe(ViewUtil.getLifecycleOwner(this)) {
            // Null counts as not animating.
            zpAnimating = it ?: false
            updateSubmitButton()
        }
    }

    private var recyclerView: RecyclerView? = null

    /**
     * Caches only a non-null lookup; a null result is looked up again on the next call.
     */
    private fun getHolderContainer(): RecyclerView? = recyclerView ?: run {
        recyclerView = ViewUtil.getActivity(this)?.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView
    }

    private var zpRequesting = false
    private var zpAnimating = false

    fun bind(data: BestFriendsZpInfo) {
        this.data = data
        manager.setup(data, animCallback)
        // Shows lotteryNumber inside the full-width parentheses.
        binding.submitText2.text = "（剩余${data.lotteryNumber}次）"
    }

    fun setCallback(callback: Callback) {
        this.listener = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PressEffectUtil.addPressEffect(binding.submit)
        // Restores the manager released on detach; before any bind there is nothing to set up.
        data?.let {
            manager.setup(it, animCallback)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.submit)
        manager.release()
    }

    private fun updateSubmitButton() {
        // The button is disabled and dimmed to half alpha while either flag is set.
        val disabled = zpAnimating or zpRequesting
        binding.submit.isEnabled = !disabled
        binding.submit.alpha = if (disabled) 0.5F else 1F
    }

    interface Callback {
        fun onResult(data: BestFriendsZpItemInfo)
    }
}
