/*
 * Shows a centred reminder during a one-to-one call that the balance is running out, with a count
 * of seconds left, and offers a recharge. While its view exists, the fragment observes
 * T1v1Controller.connectingInfo and rewrites the message on each update. Confirm opens the quick
 * recharge screen, tagged with the call source given to newInstance, and both buttons dismiss the
 * reminder.
 */
package com.rendalia.tianmi.main.t1v1.panel

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.DialogFragmentT1v1RechargeRemindBinding
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.main.wallet.QuickRechargeActivity
import com.rendalia.tianmi.tools.OSSImageUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class T1v1RechargeRemindDialogFragment : PureBaseDialogFragment() {

    private var innerBinding: DialogFragmentT1v1RechargeRemindBinding? = null
    /**
     * This accessor is only valid between onCreateView and onDestroyView; reading it at any other
     * time throws.
     */
    private val binding get() = innerBinding!!
    /**
     * With no arguments this is null, and the recharge tag then becomes "1v1_null".
     */
    private val callSource: Int? by lazy { arguments?.getInt("callSource") }

    companion object {
        /**
         * Storing callSource in the arguments Bundle lets it survive when the fragment is
         * recreated.
         */
        fun newInstance(callSource: Int): T1v1RechargeRemindDialogFragment = T1v1RechargeRemindDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("callSource", callSource)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing binding is reused if one is still held.
        innerBinding = innerBinding ?: DialogFragmentT1v1RechargeRemindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.setOnClickCallback {
            dismissAllowingStateLoss()
        }
        binding.confirm.setOnClickCallback {
            QuickRechargeActivity.Companion.show("1v1_${callSource.toString()}")
            dismissAllowingStateLoss()
        }
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed,
        // before the binding is cleared.
        T1v1Controller.connectingInfo.observe(viewLifecycleOwner) {
            updateConnectedInfo(it)
        }
    }

    private fun updateConnectedInfo(data: T1v1StatusInfo?) {
        if (data == null) return
        // Only balanceStatus 1 changes the view; any other value leaves the current text
        // unchanged.
        when(data.balanceStatus) {
            1 -> {
                // timeLeft is in milliseconds and is truncated to whole seconds, so 5999 gives 5
                // and null gives 0; a negative result is shown as 0.
                val second = (data.timeLeft ?: 0L) / 1000

                binding.message.text = Spanny().apply {
                    append("您的甜豆余额不足，")
                    append((Math.max(0L, second)).toString() + "秒",
                            ForegroundColorSpan(Util.getColor(R.color.primary)))
                    append("后通话将中断")

                }
                // The reminder closes itself at one second or less; for example, a timeLeft of
                // 1999 gives 1 and dismisses it.
                if (second <= 1) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners are cleared before the binding reference is dropped.
        binding.cancel.setOnClickListener(null)
        binding.confirm.setOnClickListener(null)
        innerBinding = null
    }

    /**
     * A 40dp padding on each side keeps the full-width window inset from the screen edges.
     */
    override fun setWindow(win: Window) {
        win.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
        win.decorView.setPadding(OSSImageUtil.dp2px(40), 0, OSSImageUtil.dp2px(40), 0)
        val attributes = win.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        win.attributes = attributes
        win.setGravity(Gravity.CENTER)
    }
}
