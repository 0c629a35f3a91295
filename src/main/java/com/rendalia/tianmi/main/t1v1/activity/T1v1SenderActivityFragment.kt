/*
 * Hosts the sender-side call overlay. It inflates its binding once and pads the fitsSys view by
 * half the top system inset. It also watches T1v1Controller.t1v1Status. Before the call connects,
 * the firstRechargeDiscount view stays hidden and shifted 150dp right. The first status with
 * callStatus 3 slides it in, attaches the reward banner list and binds both conversation banners.
 * onDestroyView undoes these steps and clears animInitialized so the next view can run them again.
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
import com.rendalia.tianmi.databinding.FragmentT1v1SenderActivityBinding
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.runing.RewardBannerListView

class T1v1SenderActivityFragment : PureBaseFragment() {

    companion object {
        fun newInstance() = T1v1SenderActivityFragment()
    }


    private var innerBinding: FragmentT1v1SenderActivityBinding? = null

    /**
     * Created once per fragment and re-added to each new view root. Its constraints place it 284dp
     * below the fakeUser view and 16dp from the start edge, so the root layout must contain that
     * id.
     */
    private val rewardBannerListView by lazy {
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


    private fun getBinding() = innerBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding that is still held; onDestroyView nulls it, so a new view normally
        // inflates a fresh one.
        innerBinding = innerBinding ?: FragmentT1v1SenderActivityBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViews()
        resetBeforeConnected()
        ViewUtil.getSystemWindowInsetsTop().observe(viewLifecycleOwner) {
            // The same half-inset is applied to all four sides, e.g. a 48px top inset gives 24px
            // padding everywhere.
            getBinding().fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        T1v1Controller.t1v1Status.observe(viewLifecycleOwner, ::notifyStatusChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner must be detached from this root before the binding is dropped, because a view
        // that still has a parent cannot be added to the next view's root.
        getBinding().root.removeView(rewardBannerListView)
        getBinding().truthContentView.animate().cancel()
        getBinding().truthContentView.visibility = View.GONE
        getBinding().truthContentView.alpha = 0f
        animInitialized = false
        innerBinding = null
    }

    /**
     * Reset in onDestroyView, so the connected menus and banner binding run at most once per
     * view.
     */
    private var animInitialized = false

    private fun notifyStatusChanged(data: T1v1StatusInfo?) {
        data ?: return
        // Only the first matching status per view acts. Later updates are ignored until
        // onDestroyView resets the flag.
        if (data.callStatus == 3 && !animInitialized) {
            animInitialized = true
            displayMenusWhenConnected()
            getBinding().conversationBanner.bind(6, data.memberId)
            getBinding().conversationBannerV2.bind(6, data.memberId)
        }
    }

    private fun displayMenusWhenConnected() {
        resetBeforeConnected()
        getBinding().firstRechargeDiscount.animate().alpha(1f).translationX(0f)
            .setDuration(200).setStartDelay(200).start()
        getBinding().root.addView(rewardBannerListView)
    }

    private fun resetBeforeConnected() {
        getBinding().firstRechargeDiscount.alpha = 0f
        getBinding().firstRechargeDiscount.translationX = Util.dpToPx(150).toFloat()
    }


    private fun initialViews() {

    }
}
