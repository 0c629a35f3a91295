/*
 * Shows a centered, full-width success dialog with the gift image, the gift name and the
 * consecutive-day count from a SignSuccesInfo, over a rotating background. Window styling and the
 * close button are set up on construction. The views are only filled, and the rotation only
 * started, by show(signSuccesInfo), which first shows the dialog. onStop cancels the rotation.
 */
package com.rendalia.tianmi.main.signv2

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.SignSuccesInfo
import com.rendalia.tianmi.databinding.SignSuccessDialogBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class SignSuccessDialog(context: Context) : AppCompatDialog(context, 0) {
    /**
     * Inflated as a property initializer, so the views exist before init attaches them with
     * setContentView.
     */
    private val binding = SignSuccessDialogBinding.inflate(LayoutInflater.from(context))
    private var rotateAnimator: ValueAnimator? = null

    init {
        setWindowAttributes()
        setContentView(binding.root)
        this.setCancelable(true)
        binding.closeButton.setOnClickCallback {
            dismiss()
        }
    }


    private fun setWindowAttributes() {
        // All window styling is skipped if the dialog has no window.
        window?.let { window ->
            //设置背景透明
            window.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //背景透明
                // Zero decor padding together with MATCH_PARENT width lets the content span the
                // full screen width, while the height wraps the content.
                decorView.setPadding(0, 0, 0, 0)
            }
            //调整定位
            val wlp = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = wlp
            window.setGravity(Gravity.CENTER) //设置位置
            window.setWindowAnimations(R.style.UniversalDialogAnimationStyle) //设置动画
            // Dims whatever is behind the dialog to half.
            window.setDimAmount(0.5F)
        }
    }


    override fun onStop() {
        super.onStop()
        rotateAnimator?.cancel()
    }

    fun show(signSuccesInfo: SignSuccesInfo) {
        // Content is filled right after showing; calling the inherited no-argument show() instead
        // leaves the icon and texts unset and no rotation running.
        super.show()
        initData(signSuccesInfo)
    }

    @SuppressLint("SetTextI18n")
    private fun initData(signSuccesInfo: SignSuccesInfo) {
        binding.icon.load(signSuccesInfo.giftImg)
        binding.tiandouDesc.text = signSuccesInfo.giftName
        // For example, continuationSignDays 3 gives "- 已连续签到3天 -".
        binding.daysText.text = "- 已连续签到${signSuccesInfo.continuationSignDays}天 -"
        binding.closeButton.text = "我知道了"
        startRotate()
    }

    private fun startRotate() {
        binding.animBgView.alpha = 0F
        binding.animBgView.animate().alpha(1F).setStartDelay(500).setDuration(400).start()
        // This animator loops every 7 seconds, infinitely, until onStop, on dismiss, cancels it.
        val animator = ValueAnimator.ofFloat(0F, 360F)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        animator.duration = 7000
        animator.addUpdateListener {
            val nowAngle = it.animatedValue as Float
            binding.animBgView.rotation = nowAngle
        }
        animator.start()
        // Kept in a field so onStop can cancel it.
        rotateAnimator = animator
    }
}
