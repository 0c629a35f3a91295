/*
 * Shows a red-packet dialog for one finished task reward. It opens in a closed state showing only
 * the open button. Tapping that button sends the record id through `receiveMissionGift`, and on
 * success switches to the opened state, which shows either a count or a reward name depending on
 * `rewardType`. The reward data arrives through `newInstance` as a serializable argument and is
 * read lazily on first use. The view binding exists only between `onCreateView` and
 * `onDestroyView`, and the dismiss callback runs when the view is torn down.
 */
package com.rendalia.tianmi.main.task.boy

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseDialogFragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.task.ReceiveRewardBean
import com.rendalia.tianmi.databinding.DialogBoyTaskRedpacketBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class BoyTaskRedPacketDialogFragment : PureBaseDialogFragment() {
    /**
     * Casting to a non-null type throws if the fragment was built without the `"extra_data"`
     * argument, so instances must come from `newInstance`.
     */
    private val boyTaskRewardInfo: BoyTaskRewardInfo by lazy {
        arguments?.getSerializable("extra_data") as BoyTaskRewardInfo
    }

    override val hasShadow: Boolean
        get() = true

    override val cancelable: Boolean
        get() = false

    init {
        // Turning off cancelability stops the back key and outside touches from dismissing the
        // dialog, so it closes only through `closeButton`.
        isCancelable = false
    }

    private var innerBinding: DialogBoyTaskRedpacketBinding? = null
    /**
     * Throws if used before `onCreateView` or after `onDestroyView`; callers that can run late
     * check `innerBinding` first.
     */
    private val binding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Keeps an existing binding instead of inflating a second one.
        innerBinding = innerBinding ?: DialogBoyTaskRedpacketBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClick()
    }

    override fun setWindow(win: Window) {
        super.setWindow(win)
        win.setGravity(Gravity.CENTER)
        win.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        win.setDimAmount(0.5f)
    }

    /**
     * Sets the closed state; the reward fields stay hidden until a successful claim reveals them.
     */
    private fun initViews() {
        binding.rewardCompanyDesc.isVisible = false
        binding.rewardCount.isVisible = false
        binding.rewardDesc.isVisible = false
        binding.openRedPacketButton.isVisible = true

        binding.openRedPacketButton.isVisible = true
        binding.redPacketBg.setImageResource(R.mipmap.boy_task_red_packet_bg)
    }

    fun initClick() {
        binding.closeButton.setOnClickCallback {
            dismiss()
        }
        binding.openRedPacketButton.setOnClickCallback {
            receiveReward(boyTaskRewardInfo)
        }
        binding.root.setOnClickCallback {
            //do nothing
        }
    }

    private fun receiveReward(info: BoyTaskRewardInfo) {
        //领取奖励
        getApi2().receiveMissionGift(info.missionRecordId ?: 0L, object : ApiRespListener<List<ReceiveRewardBean>>() {
            override fun onSuccess(data: List<ReceiveRewardBean>) {
                taskRewardShow(info)
            }
        })
    }

    /**
     * Runs from the network callback; does nothing if the view has already been destroyed.
     */
    private fun taskRewardShow(info: BoyTaskRewardInfo) {
        //显示领取奖励
        if (innerBinding == null) return

        binding.openRedPacketButton.isVisible = false
        binding.titleView.isVisible = true
        // With `rewardType` 0, the company label and the count are shown (for example,
        // `rewardCount` 50 shows "50"); any other type shows only `rewardName`.
        binding.rewardCompanyDesc.isVisible = info.rewardType == 0
        binding.rewardCount.isVisible = info.rewardType == 0
        binding.rewardDesc.isVisible = info.rewardType != 0
        binding.redPacketBg.setImageResource(R.mipmap.boy_task_red_packet_open_bg)
        binding.titleView.text = info.missionName
        if (info.rewardType != 0) {
            binding.rewardDesc.text = info.rewardName
        } else {
            binding.rewardCompanyDesc.text = "甜豆"
            binding.rewardCount.text = info.rewardCount.toString()
        }
    }

    /**
     * dialog隐藏回调
     */
    var dismissCallback: (() -> Unit)? = null
    /**
     * Returns this dialog so it can be chained after `newInstance`.
     */
    fun setDismissListener(callback: () -> Unit): BoyTaskRedPacketDialogFragment {
        this.dismissCallback = callback
        return this
    }

    override fun onDestroyView() {
        // Fires on every view teardown, not only after `dismiss()`, and runs before the binding is
        // cleared.
        dismissCallback?.invoke()
        innerBinding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(boyTaskRewardInfo: BoyTaskRewardInfo): BoyTaskRedPacketDialogFragment {
            return BoyTaskRedPacketDialogFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable("extra_data", boyTaskRewardInfo)
                }
            }
        }
    }
}
