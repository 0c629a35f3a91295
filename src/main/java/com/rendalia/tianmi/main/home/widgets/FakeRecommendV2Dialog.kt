/*
 * Shows a centered, wrap-content dialog with a user's nickname, per-minute price and a muted
 * looping-source video. Both action buttons log the same analytics event, dismiss, and open
 * T1v1Activity's invite flow for that member. A companion flag shared by every instance keeps show
 * from opening a second copy while one is up. The flag is cleared on dismiss and on window detach.
 */
package com.rendalia.tianmi.main.home.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.t1v1.T1v1GirlInviteInfo
import com.rendalia.tianmi.databinding.FakeRecommentV2DialogBinding
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.DataRangerHelper
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class FakeRecommendV2Dialog(context: Context, private val t1v1GirlInviteInfo: T1v1GirlInviteInfo) :
    AppCompatDialog(context, 0) {
    private val binding = FakeRecommentV2DialogBinding.inflate(LayoutInflater.from(context))
    private var animator: ValueAnimator? = null

    /**
     * Window attributes are set before the content view, then data and clicks are bound once per
     * instance.
     */
    init {
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        initData(t1v1GirlInviteInfo)
        initClick()
    }

    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Zero decor padding lets the transparent window wrap the layout exactly, so only the
            // layout's own shape is visible over the 50% dim.
            decorView.setPadding(0, 0, 0, 0)
            // The attributes are edited on the fetched object and written back with setAttributes
            // so the window applies the new size.
            val attributes = attributes
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            setDimAmount(0.5f)
        }
    }

    private fun initData(t1v1GirlInviteInfo: T1v1GirlInviteInfo?) {
        binding.nickName.text = t1v1GirlInviteInfo?.nickName
        // A callPrice of 30 renders as "30甜豆/分钟".
        binding.selectPrice.text = "${t1v1GirlInviteInfo?.callPrice}甜豆/分钟"
        binding.videoView.setMute(true)
        // A null videoUrl is passed as an empty string to play.
        binding.videoView.play(t1v1GirlInviteInfo?.videoUrl ?: "")
    }

    private fun initClick() {
        binding.selectClose.setOnClickCallback {
            dismiss()
        }
        binding.button1.setOnClickCallback {
            DataRangerHelper.analytics("fakeSuccess")
            dismiss()
            // A null memberId is sent as 0; both buttons pass the same fixed arguments 2 and 7.
            T1v1Activity.startToInvite(it.getFragmentActivity(), t1v1GirlInviteInfo.memberId ?: 0, 2, 7)
        }
        binding.button2.setOnClickCallback {
            DataRangerHelper.analytics("fakeSuccess")
            dismiss()
            T1v1Activity.startToInvite(it.getFragmentActivity(), t1v1GirlInviteInfo.memberId ?: 0, 2,7)
        }
    }

    override fun show() {
        // Because isDisplaying lives in the companion, this blocks any instance from showing while
        // another is on screen, not just a repeat call on this one.
        if (isDisplaying) {
            return
        }
        super.show()
        isDisplaying = true
    }

    override fun dismiss() {
        super.dismiss()
        isDisplaying = false
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A second reset point beside dismiss, so the shared flag cannot stay true after the
        // window is gone.
        isDisplaying = false
    }

    companion object {
        /**
         * Shared across all instances; it is reset on dismiss or when the dialog's window is
         * detached.
         */
        var isDisplaying = false
    }

}
