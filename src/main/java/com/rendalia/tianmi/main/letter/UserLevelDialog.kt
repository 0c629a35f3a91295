/*
 * Centered, undimmed dialog that offers one gift as a way to upgrade the relationship with a
 * member. show(bean, memberId) must come before any click, because it stores the detail and member
 * id that both click handlers read, fills the icon and text from the gift, and then displays the
 * window. The send button passes that gift and member id to GiftController and closes the dialog
 * once its callback fires. The details link opens RelationshipDialogV3, whose result is pushed
 * into the hosting activity's shared PrivateChatViewModel.
 */
package com.rendalia.tianmi.main.letter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.conversation.PrivateDetailBean
import com.rendalia.tianmi.databinding.UserLevelDialogBinding
import com.rendalia.tianmi.main.letter.privatechat.PrivateChatViewModel
import com.rendalia.tianmi.main.letter.relationship.RelationshipDialogV3
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.giftbag.GiftController

class UserLevelDialog(context: Context) : AppCompatDialog(context, 0) {

    private val binding = UserLevelDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        binding.sendGiftButton.setOnClickCallback {
            privateDetailBean?.let {
                // Nothing is sent until show() has supplied a detail; a null member id is sent as
                // 0.
                GiftController.requestSendGiftBy1v1OrPrivateChat(1, memberId ?: 0, it.gift, 1,
                    anaRefer = "userLevelDialog") {
                    dismiss()
                }
            }
        }
        binding.userDetails.setOnClickCallback {
            // The callback may run after this dialog is gone, so it resolves the activity from the
            // clicked view and updates the activity-scoped view model instead of anything held by
            // this dialog.
            RelationshipDialogV3(it.context) { privateDetailBean ->
                it.getFragmentActivity()?.let { activity ->
                    ViewModelProvider(activity).get(PrivateChatViewModel::class.java)
                        .updatePrivateDetail(privateDetailBean)
                }
            }.show(memberId ?: 0)
            // This dialog closes at once, without waiting for the relationship dialog's result.
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 去除dialog内部默认边距
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Reassigning the attributes makes the window apply the wrap-content size set above.
        window.attributes = layoutParams
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        window.setDimAmount(0f)
    }


    private var privateDetailBean: PrivateDetailBean? = null
    var memberId: Int? = 0;

    fun show(privateDetailBean: PrivateDetailBean?, memberId: Int) {
        this.privateDetailBean = privateDetailBean
        this.memberId = memberId
        initData(privateDetailBean)
        show()
    }

    private fun initData(privateDetailBean: PrivateDetailBean?) {
        binding.userGiftIcon.load(privateDetailBean?.gift?.giftIcon)
        binding.userDescribe.text = "送一个“" + privateDetailBean?.gift?.giftName + "”礼物（价值" + privateDetailBean?.gift?.giftPrice + "甜豆）升级你们的关系吧"
        // Underlines the details link so it reads as tappable.
        binding.userDetails.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

}
