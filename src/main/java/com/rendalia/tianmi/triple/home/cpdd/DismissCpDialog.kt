/*
 * Shows a confirmation dialog for ending a CP pairing, with both members' avatars, the pairing's
 * level icon and a required free-text reason of up to 30 characters. The caller passes a
 * MemberCpCardBean to show, which opens the dialog and then binds the data and wires the buttons.
 * Confirming with a non-empty reason sends the member id and reason to tripleCpDismissCp. On
 * success the dialog shows a toast, sends a local refresh broadcast and closes itself.
 */
package com.rendalia.tianmi.triple.home.cpdd

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBean
import com.rendalia.tianmi.databinding.DialogDismissCpBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.load
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.EditTextMaxLengthWatcher

class DismissCpDialog(context: Context) : AppCompatDialog(context, 0) {

    /**
     * Inflated without a parent, so setContentView in init decides the root's layout.
     */
    private val binding = DialogDismissCpBinding.inflate(LayoutInflater.from(context))

    init {
        setWindowAttributes()

        setContentView(binding.root)
        setCancelable(true)
        // The callback keeps the counter label in step with the input: one color while text is
        // present, another when empty.
        binding.dismissInput.addTextChangedListener(EditTextMaxLengthWatcher(30, binding.dismissInput) {
            if (binding.dismissInput.text.isNotEmpty()) {
                binding.dismissTitleSize.setTextColor(0xFFFF5475.toInt())
            } else {
                binding.dismissTitleSize.setTextColor(0xFFC2C2C2.toInt())
            }
            // For example, 12 typed characters give "12/30".
            binding.dismissTitleSize.text = "${binding.dismissInput.text.length}/30"
        })
    }

    private fun setWindowAttributes() {
        val window = this.window
        // The window can be null, so styling is applied only when it exists.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = it.attributes.apply {
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            it.setDimAmount(0.6f)
        }
    }

    /**
     * The dialog is shown before the data is bound, so views are filled after the window is
     * visible.
     */
    fun show(data: MemberCpCardBean, isPersonal: Int = 0) {
        super.show()
        setData(data, isPersonal)
    }

    fun setData(data: MemberCpCardBean, isPersonal: Int = 0) {
        binding.selfHead.load(data.profilePicture, transformation = ViewUtil.transformCropCircle)
        binding.otherHead.load(data.otherProfilePicture, transformation = ViewUtil.transformCropCircle)
        binding.cpLevelIcon.load(data.cpIcon)
        // 0 selects the plain dismiss warning; any other value selects the text about replacing an
        // existing pairing.
        if (isPersonal == 0) {
            binding.dismissTitle.text = "解除唯一CP关系，你们之间的思爱等级将清零，确定要解除吗?"
        } else {
            binding.dismissTitle.text = "您已经有唯一铂金CP了，组建新的唯一CP将解除之前的关系，确定要组建新的唯一CP吗?"
        }
        // Callbacks are set again on each setData call, replacing earlier ones rather than
        // stacking them.
        binding.calButton.setOnClickCallback {
            this.dismiss()
        }
        binding.sureButton.setOnClickCallback {
            val text = binding.dismissInput.text
            // An empty reason stops here with a toast, and no request is sent.
            if (text.isNullOrEmpty()) {
                Util.showToast("请填写解散原因.")
                return@setOnClickCallback
            }

            // A null cpMemberId is sent as 0.
            tripleCpDismissCp(data.cpMemberId ?: 0, binding.dismissInput.text.toString())
        }
    }

    private fun tripleCpDismissCp(memberId: Int, dismissReason: String) {
        api2.tripleCpDismissCp(memberId, dismissReason, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("解除CP成功...")
                // Other screens listening on LocalBroadcastManager for this action can reload
                // their CP state.
                LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(Intent("com.rendalia.tianmi.RefreshCpStatus"))
                dismiss()
            }
        })
    }
}
