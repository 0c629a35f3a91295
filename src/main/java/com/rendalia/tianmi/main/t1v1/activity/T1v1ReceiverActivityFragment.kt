/*
 * Fragment overlay shown on the receiver side of a call; it hides the first-recharge discount
 * offscreen, pads a view by the window inset and observes the call status. The first time status 3
 * arrives for a given view, it slides the discount in, adds the reward banner list to the root and
 * binds both conversation banners with the call's memberId. onDestroyView removes the banner,
 * cancels and hides the truth-content animation and clears the flag, so a recreated view replays
 * the connected sequence.
 */
package com.rendalia.tianmi.main.t1v1.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseFragment
import com.rendalia.tianmi.bean.t1v1.T1v1StatusInfo
import com.rendalia.tianmi.databinding.FragmentT1v1ReceiverActivityBinding
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.runing.RewardBannerListView

class T1v1ReceiverActivityFragment : PureBaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var innerBinding: FragmentT1v1ReceiverActivityBinding? = null


    // 是否连接上才显示
    private var animInitialized = false
    /**
     * One lazy instance is kept for the fragment's lifetime, added to each new root on connect and
     * removed in onDestroyView.
     */
    private val rewardBannerListView: RewardBannerListView by lazy {
        RewardBannerListView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = R.id.fakeUser
                topMargin = Util.dpToPx(284)
                leftMargin = Util.dpToPx(16)
            }
        }
    }


    private val binding get() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (innerBinding == null) {
            innerBinding =
                FragmentT1v1ReceiverActivityBinding.inflate(inflater, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        resetBeforeConnected()
        ViewUtil.systemWindowInsetsTop.observe(viewLifecycleOwner) {
            // Half the top inset is applied on all four sides; for example, a 48 px inset gives 24
            // px padding.
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        // LiveData delivers its current value on observe, so an already-connected call triggers
        // the connected display at once.
        T1v1Controller.t1v1Status.observe(viewLifecycleOwner, this::notifyStatusChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the banner lets the same view be added to the next root, since a view that
        // still has a parent cannot be added again.
        binding.root.removeView(rewardBannerListView)
        binding.truthContentView.animate().cancel()
        binding.truthContentView.visibility = View.GONE
        binding.truthContentView.alpha = 0F
        animInitialized = false
        innerBinding = null
    }

    fun notifyStatusChanged(data: T1v1StatusInfo?) {
        when (data?.callStatus) {
            3 -> {
                // animInitialized is reset in onDestroyView, so a recreated view will
                // replay the connected animation.
                if (animInitialized) {
                    return
                }
                animInitialized = true
                displayMenusWhenConnected()

                binding.conversationBanner.bind(6, data.memberId)
                binding.conversationBannerV2.bind(6, data.memberId)
            }
            else -> {
            }
        }
    }

    /**
     * 通话链接成功
     */
    private fun displayMenusWhenConnected() {
        // Resetting first makes the slide-in always start from alpha 0 and a 150 dp offset.
        resetBeforeConnected()
        binding.firstRechargeDiscount.animate().alpha(1F).translationX(0F).setDuration(200).setStartDelay(100).start()
        binding.root.addView(rewardBannerListView)
    }

    private fun resetBeforeConnected() {
        binding.firstRechargeDiscount.alpha = 0F
        binding.firstRechargeDiscount.translationX = Util.dpToPx(150).toFloat()
    }

    private fun initialViews() {}

    companion object {
        /**
         * Takes no arguments; all state comes from T1v1Controller.
         */
        fun newInstance() = T1v1ReceiverActivityFragment()

    }
}
