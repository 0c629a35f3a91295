/*
 * Shows a private-chat tip bar whose text comes from a shared LiveData and which has a recharge
 * button. Its position follows two view models from the host activity. The input area's top sets
 * its top margin, and the keyboard offset lifts it further through translation. A null or empty
 * text hides the bar, and detaching clears the text, so the next instance starts hidden.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.databinding.LayoutPrivateChatFreeTipBinding
import com.rendalia.tianmi.main.letter.ConversationViewModel
import com.rendalia.tianmi.main.letter.panel.ConversationKeyboardViewModel
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class PrivateChatFreeTipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {
    companion object {
        val displayInfo = MutableLiveData<String>()
        /**
         * Assigns only when the text changes, so observers are not notified again with the same
         * text. It uses setValue, so callers must be on the main thread.
         */
        fun display(value: String?) {
            if (value != displayInfo.value) {
                displayInfo.value = value
            }
        }
    }
    private val binding = LayoutPrivateChatFreeTipBinding
            .inflate(LayoutInflater.from(context), this)
    private val keyboardViewModel by lazy {
        ViewUtil.getFragmentActivity(this)
                ?.let { ViewModelProvider(it)[ConversationKeyboardViewModel::class.java] }
    }
    private val viewModel by lazy {
        ViewUtil.getFragmentActivity(this)?.let {
            ViewModelProvider(it)[ConversationViewModel::class.java]
        }
    }

    // Height of the tip in pixels, used to place it right above the input area
    val viewHeight by lazy { (50 * Resources.getSystem().displayMetrics.density).toInt() }

    init {
        visibility = View.GONE
        ViewUtil.setOnClickCallback(binding.recharge) { rechargeClick() }
        // Keep the tip sitting on top of the input part
        viewModel?.inputPartTop?.let {
            Util.observe(it, ViewUtil.getLifecycleOwner(this)) { offset ->
                if (offset != null) {
                    // The cast only succeeds once the view has ConstraintLayout params from its
                    // parent. Otherwise the margin is applied in a post, after attachment.
                    // Example: at density 2, viewHeight is 100, so an input top of 800 px gives a
                    // top margin of 700.
                    val params = layoutParams as? LayoutParams
                    if (params != null) {
                        // Reassigning layoutParams requests a new layout, which is what makes the
                        // changed margin take effect.
                        layoutParams = params.apply {
                            setMargins(0, offset - viewHeight, 0, 0)
                        }
                    } else {
                        post {
                            (layoutParams as? LayoutParams)?.let { p ->
                                p.setMargins(0, offset - viewHeight, 0, 0)
                                layoutParams = p
                            }
                        }
                    }
                }
            }
        }
        // Follow the soft keyboard
        keyboardViewModel?.keyboardOffset?.let {
            Util.observe(it, ViewUtil.getLifecycleOwner(this)) { offset ->
                if (offset != null) {
                    // A negative translation moves the bar up by the keyboard offset, on top of
                    // the margin set above.
                    translationY = -offset
                }
            }
        }
        Util.observe(displayInfo, ViewUtil.getLifecycleOwner(this)) {
            // The text is written even when hiding, so the bar never shows stale text when it
            // becomes visible again.
            visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.info.text = it
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // displayInfo lives in the companion and outlives this view, so it is reset here to keep a
        // later screen from showing an old tip.
        displayInfo.value = null
    }

    /**
     * The free messages are used up: the quick recharge opens.
     */
    private fun rechargeClick() {
        com.rendalia.tianmi.main.wallet.QuickRechargeActivity.show("privateChatFreeTip")
    }
}
