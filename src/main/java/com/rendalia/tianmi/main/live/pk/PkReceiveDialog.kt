/*
 * Shows a non-cancelable, centered dialog when another user sends a PK invitation, filled from the
 * invitation message with avatar, level badge, width-fitted nickname and a fixed prompt. The
 * countdown starts at the gap between the invite's expiry and the server time. A main-looper
 * handler then ticks once per second, writing the remaining seconds on the refuse button and
 * dismissing at zero. Accept and refuse pass the sender's memberId to PkController and close the
 * dialog. The companion entry point runs on the UI thread, backs out of the first open
 * InputActivity if there is one, then shows the dialog.
 */
package com.rendalia.tianmi.main.live.pk

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog

import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.databinding.ReceivePkDialogBinding
import com.rendalia.tianmi.main.live.message.PkBeInvitedMessage
import com.rendalia.tianmi.main.personal.profile.NickNameUtil
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan

class PkReceiveDialog(context: Context, private val pkBeInvitedMessage: PkBeInvitedMessage) :
    AppCompatDialog(context, 0) {

    private val binding: ReceivePkDialogBinding =
        ReceivePkDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * initData overwrites this from the message during init, before show() reads it to decide
     * whether to start ticking.
     */
    private var secondsLeft = 15
    /**
     * Message code shared by the tick sender, the handler's check and every removeMessages call.
     */
    private val msgCountdownTask = 0xBC
    // 每秒刷新拒绝按钮上的倒计时，倒计时结束后自动关闭
    private val handler =
        Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == msgCountdownTask) {
                // Example: with secondsLeft 2 the button shows "拒绝2s", then "拒绝1s", and on the
                // third tick, now at 0, the dialog dismisses instead of showing 0s.
                if (secondsLeft <= 0) {
                    msg.target.removeMessages(msgCountdownTask)
                    if (isShowing) {
                        dismiss()
                    }
                } else {
                    binding.refuseButton.text = "拒绝${secondsLeft}s"
                    secondsLeft--
                    msg.target.sendEmptyMessageDelayed(msgCountdownTask, 1000)
                }
            }
            // Returning true marks every message as handled, so the Handler's own handleMessage is
            // not called.
            true
        }
    

    /**
     * Gives a full-width, content-height, centered window with a transparent background and no
     * dimming behind it.
     */
    private fun setWindowAttributes() {
        window?.let {
            // 设置背景为透明色
            it.setBackgroundDrawable(ColorDrawable(0))
            // 消除内部默认UI边距
            it.decorView.setPadding(0, 0, 0, 0)
            // 设置宽度
            val lp: WindowManager.LayoutParams = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
            // 设置居中
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            it.setDimAmount(0f)
        }
    }

    private fun initClick() {
        binding.refuseButton.setOnClickListener {
            Tracker.onClick(it)
            handler.removeMessages(msgCountdownTask)
            // memberId is read through a nullable sender, so a missing sender sends the text
            // "null"; the same holds for accept.
            PkController.refuseInvite(pkBeInvitedMessage.sender?.memberId.toString())
            dismiss()
        }
        binding.sureButton.setOnClickListener {
            Tracker.onClick(it)
            handler.removeMessages(msgCountdownTask)
            PkController.acceptInvite(pkBeInvitedMessage.sender?.memberId.toString())
            dismiss()
        }
    }


    private fun initData(data: PkBeInvitedMessage?) {
        data?.apply {
            inviteExpireTime!!.apply {
                // Example: expiry 20000 and server time 5000 give (20000 - 5000) / 1000 = 15
                // seconds; integer division drops the remainder, so 15999 ms also gives 15, and an
                // expiry earlier than the server time gives 0.
                secondsLeft = if (this < serverTime) {
                    0
                } else {
                    ((inviteExpireTime!! - serverTime) / 1000).toInt()
                }
            }
            //head
            binding.userHead.apply {
                ViewUtil.load(
                    this,
                    sender?.avatar,
                    transformation = ViewUtil.transformCropCircle
                )
            }
            //user other
            binding.userOther.apply {
                this.text = Spanny().apply {
                    // Level falls back to 0 when the sender or its level is null; the badge is
                    // drawn as an image in place of the "[memberLevel]" text, after a leading
                    // space.
                    val bitmap = UserInfoSpanUtil.provideStreamerLevelSpan(sender?.memberLevel ?: 0)
                    append(" ")
                    append(
                        "[memberLevel]",
                        VerticalImageSpan(
                            binding.userOther.context, bitmap
                        )
                    )
                }
            }

            //nickname
            binding.nickName.apply {
                // Room left for the nickname is the screen width minus 270dp for the rest of the
                // row; NickNameUtil.calc fits the name to it using this TextView's paint.
                val maxWidth =
                    (Util.getScreenWidth() - Util.dpToPx(270))
                val text = NickNameUtil.calc(
                    maxWidth,
                    nickName = sender?.nickName ?: "",
                    paint = this.paint
                )
                this.text = text
            }


            /*
             * 向你提出PK邀请,是否接受
             */
            binding.pkContent.text = "向你提出PK邀请,是否接受?"

        }

    }

    /**
     * The first tick is sent with no delay so the button text is set at once; if secondsLeft is 0
     * nothing is scheduled and only a button closes the dialog.
     */
    override fun show() {
        Util.tryCatchInvoke {
            super.show()
        }
        if (secondsLeft > 0) {
            handler.sendEmptyMessageDelayed(msgCountdownTask, 0)
        }
        // Press effects are added here and removed in dismiss(), so each show is paired with one
        // removal.
        PressEffectUtil.addPressEffect(
            binding.refuseButton,
            binding.sureButton
        )
    }

    /**
     * Pending ticks are cleared first so none fire after closing; the isShowing check lets a tick
     * and a button both call dismiss() without dismissing twice.
     */
    override fun dismiss() {
        handler.removeMessages(msgCountdownTask)
        PressEffectUtil.removePressEffect(
            binding.refuseButton,
            binding.sureButton
        )
        Util.tryCatchInvoke {
            if (isShowing) super.dismiss()
        }
    }

    companion object {
        fun showMessageBeInvited(context: Context, data: PkBeInvitedMessage?) {
            Util.runOnUIThread {
                // A null message shows nothing.
                if (data == null) return@runOnUIThread
                // If any InputActivity is open, the first one gets superBackPressed before the
                // dialog appears.
                if (Activities.get().getActivityList(InputActivity::class.java).isNotEmpty()) {
                    (Activities.get()
                        .getActivityList(InputActivity::class.java)
                        .first() as InputActivity).superBackPressed()
                }
                PkReceiveDialog(context, data).show()
            }
        }
    }

    /**
     * Content is set after the window attributes, and initData must run here so secondsLeft is
     * ready for show(); with setCancelable(false), back press does not close the dialog, so it
     * closes only through the buttons or the countdown.
     */
    init {
        setWindowAttributes()
        setContentView(binding.root)
        this.setCancelable(false)
        initData(pkBeInvitedMessage)
        initClick()
    }
}
