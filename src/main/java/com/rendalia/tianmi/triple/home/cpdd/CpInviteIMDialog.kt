/*
 * Full-screen dialog that shows an IM couple invite and lets the receiving member respond to it.
 * show() opens the window and stores the info. It then fills the invite panel at once, or, when an
 * effect is attached, only from the effect view's callback. setData closes the dialog for anyone
 * but the receiver. Confirm passes the stored member id to CpRelationHelper and closes, and cancel
 * only closes.
 */
package com.rendalia.tianmi.triple.home.cpdd

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.text.HtmlCompat
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.triple.im.CpInviteIMInfo
import com.rendalia.tianmi.databinding.DialogCpInviteImBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.conversation.CpRelationHelper

class CpInviteIMDialog(context: Context) : AppCompatDialog(context, 0) {

    private val binding = DialogCpInviteImBinding.inflate(LayoutInflater.from(context))

    /**
     * Set by show(). Until then the confirm button does nothing.
     */
    private var cpInviteIMInfo: CpInviteIMInfo? = null

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        ViewUtil.setOnClickCallback(binding.calButton) {
            dismiss()
        }
        ViewUtil.setOnClickCallback(binding.sureButton) { view ->
            this.cpInviteIMInfo?.let {
                val activity = ViewUtil.getFragmentActivity(view)
                // A missing invite dto or member id falls back to 0.
                val memberId = it.imCpInviteDto?.memberId ?: 0
                CpRelationHelper.processTpRoomSeatCpButton(activity, memberId)
                dismiss()
            }
        }
    }

    /**
     * A transparent background, zero decor padding and MATCH_PARENT in both directions let the
     * layout fill the whole screen over a 0.6 dim.
     */
    private fun setWindowAttributes() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            it.setDimAmount(0.6f)
        }
    }

    fun show(data: CpInviteIMInfo) {
        // The window is shown before any data is bound, so the invite panel appears only after
        // setData runs.
        super.show()
        this.cpInviteIMInfo = data
        if (data.effectDto == null) {
            // With neither an effect nor an invite dto, the dialog stays open without its invite
            // panel being made visible.
            val inviteInfo = data.imCpInviteDto ?: return
            setData(inviteInfo)
            return
        }
        // Show the invite details once the effect animation has played
        binding.cpXyAnimView.set(data.effectDto) {
            val inviteInfo = data.imCpInviteDto ?: return@set
            setData(inviteInfo)
        }
    }

    fun setData(data: CpInviteIMInfo.CpInviteDialogInfo) {
        // The dialog is meant only for the invited member
        if (data.receiveMemberId == null || data.receiveMemberId != Util.self().id) {
            dismiss()
        }
        binding.inviteLayout.visibility = View.VISIBLE
        ViewUtil.load(binding.giftIcon, data.giftImgUrl)
        binding.cpName.text = data.cpName
        // A null desc becomes empty text, and any HTML markup in desc is rendered in compact mode.
        binding.inviteDesc.text = HtmlCompat.fromHtml(data.desc ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

}
