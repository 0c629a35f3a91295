/*
 * Shows the result of opening a red packet as a centred, dimmed dialog. newInstance stores the
 * optional RedPacketInfo in the arguments. When the view is created, it shows either the packet's
 * icon and description or, for null info, fallback empty-state artwork and text. The accept button
 * dismisses the dialog, and onDestroyView fires the caller's callback before releasing the
 * binding.
 */
package com.rendalia.tianmi.main.hd.double11

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.bean.hd.double11.RedPacketInfo
import com.rendalia.tianmi.databinding.DialogRedPacketOpenBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

/**
 * 11.11红包打开
 */
class RedPacketOpenDialogFragment: PureBaseDialogFragment() {

    /**
     * The type is checked before the cast, so a missing or differently typed argument yields null
     * instead of a cast exception.
     */
    private val redPacketInfo: RedPacketInfo? by lazy {
        if (arguments?.getSerializable(EXTRA_DATA) is RedPacketInfo) {
            arguments?.getSerializable(EXTRA_DATA) as RedPacketInfo?
        } else null
    }

    /**
     * Invoked from onDestroyView, so it fires whenever the view is torn down, not only after the
     * accept button.
     */
    var dismissCallback: (()->Unit)? = null

    private var innerBinding: DialogRedPacketOpenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = innerBinding!!

    companion object {
        private const val EXTRA_DATA = "DATA"

        fun newInstance(info: RedPacketInfo?): RedPacketOpenDialogFragment {
            val fragment = RedPacketOpenDialogFragment()
            val bundle = Bundle()
            // A null info is stored as well and reads back as null, which selects the empty-state
            // branch.
            bundle.putSerializable(EXTRA_DATA, info)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.setGravity(Gravity.CENTER)
        win.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        win.setDimAmount(0.5F)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding and inflates a new one only when none is held.
        innerBinding = innerBinding ?: DialogRedPacketOpenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.acceptButton.setOnClickCallback {
            // Allowing state loss avoids an exception if the tap arrives after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
        // An empty handler makes the root clickable, so taps on it are consumed here.
        binding.root.setOnClickCallback {}

        initData(redPacketInfo)
    }

    fun setDismissListener(callback: ()->Unit): RedPacketOpenDialogFragment {
        dismissCallback = callback
        return this
    }

    override fun onDestroyView() {
        // Runs before the binding is cleared, so the callback fires while the dialog's views still
        // exist.
        dismissCallback?.invoke()
        innerBinding = null
        super.onDestroyView()
    }

    private fun initData(info: RedPacketInfo?) {
        if (info == null) {
            binding.redPacketImage.load(R.mipmap.double11_red_packet_open_bg2)
            binding.giftIcon.load(R.mipmap.img_empty_hd)
            binding.giftDesc.text = "\u5f88\u9057\u61be\uff0c\u672a\u62a2\u5230\u7ea2\u5305"
        } else {
            binding.redPacketImage.load(R.mipmap.double11_red_packet_open_bg)
            binding.giftIcon.load(info.radPackIcon)
            binding.giftDesc.text = info.redPackDesc
        }
    }
}
