/*
 * Shows a bottom-anchored dialog for one gift-wall entry and, when its button is clicked, sends
 * that gift once to the given member through GiftController. The path depends on the entry's gift
 * type. The constructor configures the window, sets the content and wires the click. The views are
 * filled only in show(), after super.show(), so every showing rebinds the item. Each successful
 * send shows a toast and dismisses the dialog, and the overridden dismiss() fires
 * IndexController.refreshGiftWallEvent whether or not anything was sent.
 */
package com.rendalia.tianmi.main.personal.profile.giftwall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.gift.GiftListBean
import com.rendalia.tianmi.bean.user.giftwall.GiftWallItemInfo
import com.rendalia.tianmi.databinding.DialogGiftWallSendGiftBinding
import com.rendalia.tianmi.main.home.IndexController
import com.rendalia.tianmi.main.noble.NobleBagDialog
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.giftbag.GiftController

/**
 * memberId is not kept as a property; only the click lambda in init captures it.
 */
class GiftWallSendGiftDialog(context: Context, private val giftWallItemInfo: GiftWallItemInfo, memberId: Int) :
    AppCompatDialog(context) {

    private val binding =
        DialogGiftWallSendGiftBinding.inflate(LayoutInflater.from(context))

    init {
        setWindowAttributes()
        setContentView(binding.root)

        setCancelable(true)

        // The click sends the item and member passed to the constructor; the button's visibility
        // and enabled state are set later, in setData.
        ViewUtil.setOnClickCallback(binding.sendGiftButton) {
            giftUse(giftWallItemInfo, memberId)
        }
    }

    private fun setWindowAttributes() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing the decor padding together with the MATCH_PARENT width lets the dialog
            // content reach both screen edges.
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the edited attributes back to the window is what applies the new width and
            // height.
            it.attributes = attributes
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            it.setDimAmount(0.5f)
        }
    }

    /**
     * There are three branches: type 3 uses the bag-gift request, type 2 first checks noble level,
     * and any other type goes straight to the normal gift request.
     */
    private fun giftUse(giftWallItemInfo: GiftWallItemInfo, memberId: Int) {
        if (giftWallItemInfo.giftType == 3) {
            GiftController.requestSendBagGiftBy1v1OrPrivateChat(
                1,
                memberId,
                GiftListBean.fromGiftWallItemInfo(giftWallItemInfo),
                1
            ) {
                Util.showToast("赠送成功")
                dismiss()
            }
        } else {
            if (giftWallItemInfo.giftType == 2) {
                // Missing levels count as 0. For example, self null against gift 2 gives 0 >= 2,
                // which is false, so the permission call runs; a gift with a null level always
                // sends directly.
                val selfNobleLevel = Util.self().nobleLevel ?: 0
                val giftNobleLevel: Int = giftWallItemInfo.nobleLevel ?: 0
                if (selfNobleLevel >= giftNobleLevel) {
                    GiftController.requestSendGiftBy1v1OrPrivateChat(
                        1,
                        memberId,
                        GiftListBean.fromGiftWallItemInfo(giftWallItemInfo), 1
                    ) {
                        Util.showToast("赠送成功")
                        dismiss()
                    }
                } else {
                    // Below the gift's level, the server is asked for permission first; on
                    // success, the same direct send as the branch above runs.
                    api2.giftUsePermission(giftWallItemInfo.giftId,
                        object : ApiRespListener<Any?>() {
                            override fun onSuccess(t: Any?) {
                                GiftController.requestSendGiftBy1v1OrPrivateChat(
                                    1,
                                    memberId,
                                    GiftListBean.fromGiftWallItemInfo(giftWallItemInfo), 1
                                ) {
                                    Util.showToast("赠送成功")
                                    dismiss()
                                }
                            }

                            override fun onFailure(e: Throwable) {
                                // A ServerException with code 5000 opens NobleBagDialog with the
                                // server's tip, or an empty text if that is null, and this dialog
                                // stays open.
                                if (e is ServerException && e.code == 5000) {
                                    NobleBagDialog(context, e.respTip ?: "").show()
                                } else {
                                    // Any other error falls back to the listener's default failure
                                    // handling.
                                    super.onFailure(e)
                                }
                            }
                        })
                }
            } else {
                GiftController.requestSendGiftBy1v1OrPrivateChat(
                    1,
                    memberId,
                    GiftListBean.fromGiftWallItemInfo(giftWallItemInfo), 1
                ) {
                    Util.showToast("赠送成功")
                    dismiss()
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Binding after super.show() means the views reflect the item every time the dialog is
        // shown.
        setData(giftWallItemInfo)
    }

    override fun dismiss() {
        // The refresh event fires before super.dismiss() on every dismissal, including a cancel,
        // since Dialog.cancel() goes through dismiss().
        IndexController.refreshGiftWallEvent()
        super.dismiss()
    }

    private fun setData(giftWallItemInfo: GiftWallItemInfo) {
        ViewUtil.load(binding.giftIcon, giftWallItemInfo.giftIcon)
        binding.giftName.text = giftWallItemInfo.giftName
        // Shows the price and how many of this gift were received.
        binding.giftDesc.text = "${giftWallItemInfo.giftPrice}甜豆 | 收到${giftWallItemInfo.giftGetCount}个"
        binding.giftFromVal.text = giftWallItemInfo.getFrom ?: ""
        // The button is visible only when the current user's gender is 1; otherwise it is GONE,
        // though its click callback stays attached.
        binding.sendGiftButton.visibility = if (Util.self().gender == 1) View.VISIBLE else View.GONE
        // Only isSend == 1 enables the button with the send style; any other value disables it and
        // uses the unsend background with white text.
        binding.sendGiftButton.isEnabled = giftWallItemInfo.isSend == 1
        if (giftWallItemInfo.isSend != 1) {
            binding.sendGiftButton.background = Util.getDrawable(R.drawable.gift_wall_unsend_bg)
            binding.sendGiftButton.setTextColor(Color.WHITE)
        } else {
            binding.sendGiftButton.background = Util.getDrawable(R.drawable.gift_wall_send_bg)
            binding.sendGiftButton.setTextColor(0xFF0B0A10.toInt())
        }
    }
}
