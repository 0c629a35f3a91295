/*
 * Bottom dialog for switching two PK permissions on and off: random PK and friend-invitation PK.
 * show() requests the config for the current user, then observes PkController's config LiveData
 * and its PK start/end LiveData with observeForever, and dismiss() removes both observers. Each
 * toggle flips a 0/1 flag, writes a copied bean back to the LiveData so the observer redraws the
 * icons, and sends both flags to pkUpdateConfig. Any non-null start/end value closes the dialog.
 */
package com.rendalia.tianmi.main.live.pk

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer

import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.live.pk.PkConfigBean
import com.rendalia.tianmi.databinding.PkSettingDialogBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class PkSettingDialog(context: Context) : AppCompatDialog(context, 0) {

    private val binding: PkSettingDialogBinding =
        PkSettingDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * Gives a full-width, content-height window at the bottom with a transparent background and no
     * dimming.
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
            // 设置位于底部
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimationBottom)
            it.setDimAmount(0f)
        }
    }

    private fun initClick() {
        binding.backIv.setOnClickCallback {
            dismiss()
        }
        binding.allowRandomPK.setOnClickListener {
            Tracker.onClick(it)
            PkController.pkConfigBeanLiveData.value?.let { pkBean ->
                val newRandomPkValue = if (pkBean.randomPk == 0) 1 else 0
                // Setting the value redraws the icons through the observer right away, before
                // pkUpdateConfig is called.
                PkController.pkConfigBeanLiveData.value = pkBean.copy(
                    randomPk = newRandomPkValue
                )
                PkController.pkUpdateConfig(
                    newRandomPkValue,
                    pkBean.invitationPk
                )
            }
        }

        binding.allowFriendPK.setOnClickListener {
            Tracker.onClick(it)
            PkController.pkConfigBeanLiveData.value?.let { pkBean ->
                val newInvitationPkValue = if (pkBean.invitationPk == 0) 1 else 0
                PkController.pkConfigBeanLiveData.value = pkBean.copy(
                    invitationPk = newInvitationPkValue
                )
                PkController.pkUpdateConfig(
                    pkBean.randomPk,
                    newInvitationPkValue
                )
            }
        }

    }

    /**
     * A flag of 0 shows pk_selected_icon and any other value shows pk_unselect_icon.
     */
    private val pkConfigBeanObserver = Observer<PkConfigBean> {
        it?.let { pkBean ->
            binding.allowRandomPK.setImageResource(if (pkBean.randomPk == 0) R.mipmap.pk_selected_icon else R.mipmap.pk_unselect_icon)
            binding.allowFriendPK.setImageResource(if (pkBean.invitationPk == 0) R.mipmap.pk_selected_icon else R.mipmap.pk_unselect_icon)
        }
    }
    private val pkStartIMObserver = Observer<Any> {
        if (it != null) {
            dismiss()
        }
    }

    override fun show() {
        Util.tryCatchInvoke {
            super.show()
        }
        // observeForever delivers a value already held, so the icons can first show the previous
        // config until the new one arrives, and a non-null value already in pkStartOrEnd closes
        // the dialog at once.
        PkController.pkConfig(Util.self().id)
        PkController.pkConfigBeanLiveData.observeForever(pkConfigBeanObserver)
        PkController.pkStartOrEnd.observeForever(pkStartIMObserver)
    }

    /**
     * Observers are removed on every dismiss, even when the dialog is not showing; observeForever
     * observers otherwise stay attached and keep this dialog referenced.
     */
    override fun dismiss() {
        PkController.pkConfigBeanLiveData.removeObserver(pkConfigBeanObserver)
        PkController.pkStartOrEnd.removeObserver(pkStartIMObserver)
        Util.tryCatchInvoke {
            if (isShowing) super.dismiss()
        }
    }

    /**
     * With setCancelable(true), back press cancels the dialog, which goes through the overridden
     * dismiss() and detaches the observers.
     */
    init {
        setWindowAttributes()
        setContentView(binding.root)
        this.setCancelable(true)
        initClick()
    }
}
