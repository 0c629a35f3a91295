/*
 * Shows a bottom-anchored dialog with an invitation QR code and share buttons. The constructor
 * styles the window and sets the layout, and show(bean, activity) loads the QR image, wires the
 * buttons and then displays the dialog. Each button calls ShareInvitationUtil and then dismisses.
 */
package com.rendalia.tianmi.main.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.ShareInvitationBean
import com.rendalia.tianmi.databinding.ShareInvitionDialogBinding
import com.rendalia.tianmi.main.home.profile.ShareInvitationUtil
import com.rendalia.tianmi.tools.ViewUtil

class ShareInvitionDialog(context: Context) : AppCompatDialog(context, 0){

    private val binding = ShareInvitionDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
    }

    private fun setWindowAttributes() {
        // When there is no window, the dialog keeps the default window look.
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val decor = window.decorView
            // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
            decor.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            // The dim value is in the 0 to 1 range, so 0.8 darkens the screen behind the sheet
            // heavily.
            window.setDimAmount(0.8f)
        }
    }

    fun show(shareInvitationBean: ShareInvitationBean?, activity: Activity?){
        // A null bean means nothing is shown at all.
        if(shareInvitationBean == null){
            return
        }
        ViewUtil.load(binding.shareCodeIv, shareInvitationBean.qrCodeUrl)
        // Listeners are set again on every call, so a later show replaces the earlier bean's
        // handlers.
        binding.shareCloseIv.setOnClickListener {
            dismiss()
        }
        binding.shareWeixinTv.setOnClickListener {
            ShareInvitationUtil.shareWx(context, shareInvitationBean, false)
            dismiss()
        }
        binding.shareWeixinPengTv.setOnClickListener {
            ShareInvitationUtil.shareWx(context, shareInvitationBean, true)
            dismiss()
        }
        binding.shareQQTv.setOnClickListener {
            // With no activity, the QQ share is skipped but the dialog still closes.
            activity?.let { activity ->
                ShareInvitationUtil.shareQQ(activity, shareInvitationBean)
            }
            dismiss()
        }
        // Calls the base show so it does not recurse into this overload.
        super.show()
    }



}
