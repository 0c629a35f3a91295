/*
 * Shows a centered, transparent-backed dialog for sending one gift to a member. Tapping the call
 * button asks GiftController to send giftListBean to memberId. Once that request calls back, a
 * notification message is inserted for the member. show() starts a looping pulse on the call
 * button and fills in the price label, and dismiss() cancels the pulse, so the animator lives only
 * while the dialog is shown.
 */
package com.rendalia.tianmi.main.letter

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.databinding.DialogLetterCallBoyBinding
import com.rendalia.tianmi.sdk.rong.RongIMMessageSender
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.GiftController

class LetterCallBoyDialog(
    context: Context,
    memberId: Int, private val giftListBean: GiftListBean
) : AppCompatDialog(context) {
    private val binding = DialogLetterCallBoyBinding.inflate(LayoutInflater.from(context))

    /**
     * Pulse animator, created in show() and cancelled in dismiss().
     */
    private var animator: ValueAnimator? = null

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)

        binding.letterCallButton.setOnClickCallback {
            GiftController.requestSendGiftBy1v1OrPrivateChat(
                1,
                memberId,
                giftListBean,
                1,
                0,
                "callBoy"
            ) {
                // after the gift is sent, drop a notice into the conversation
                RongIMMessageSender.insertNormalNotificationMessage(memberId)
            }
            // The dialog closes right after the request is issued, so the callback above may run
            // after dismissal; it uses only memberId, not the binding.
            dismiss()
        }

        binding.closeButton.setOnClickCallback {
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            // Assigning attributes back to the window applies the changed width and height;
            // editing the returned object alone does not push them to the window.
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)

            setDimAmount(0.5f)
        }
    }

    override fun show() {
        super.show()
        // Cancel any earlier animator, since show() can run again on the same dialog and an
        // infinite animator would otherwise keep running.
        animator?.cancel()
        // Scales 1 to 1.2 in 800 ms, then reverses, so one full pulse takes 1600 ms, starting 1000
        // ms after show.
        animator = ValueAnimator.ofFloat(1f, 1.2f).apply {
            duration = 800L
            startDelay = 1000L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.letterCallButton.scaleX = value
                binding.letterCallButton.scaleY = value
            }
            start()
        }
        // The label is rebuilt on every show from the current giftPrice.
        binding.letterDouCount.text = "${giftListBean.giftPrice}甜豆/次"

    }

    override fun dismiss() {
        // Both the close and call buttons reach this path, so the pulse always stops before the
        // window goes away.
        animator?.cancel()
        super.dismiss()
    }
}
