/*
 * Shows a centred, dimmed dialog that celebrates a completed CP pairing, and the sure button
 * closes it. The constructor sets up the window before the content is attached. show() opens the
 * dialog first and then fills it. If there is no effect, show() fills in the certificate at once;
 * otherwise it passes that work to the lambda given to cpXyAnimView.set. setData reveals the
 * certificate layout and loads both avatars, cropped to circles, along with both head frames.
 */
package com.rendalia.tianmi.triple.home.cpdd

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.triple.im.CpSucceedIMInfo
import com.rendalia.tianmi.databinding.DialogCpCertificateBinding
import com.rendalia.tianmi.tools.ViewUtil

class CpCertificateDialog : AppCompatDialog {

    private val binding: DialogCpCertificateBinding

    constructor(context: Context) : super(context, 0) {
        binding = DialogCpCertificateBinding.inflate(LayoutInflater.from(context))
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        ViewUtil.setOnClickCallback(binding.sureButton) {
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The transparent background and zero decor padding let the layout fill the whole
            // width.
            decorView.setPadding(0, 0, 0, 0)

            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.UniversalDialogAnimationStyle)

        // 0.6 dims the screen behind the dialog more than halfway.
        window?.setDimAmount(0.6f)
    }

    fun show(data: CpSucceedIMInfo) {
        super.show()
        if (data.effectDto == null) {
            // If imCpSucceedDto is null, setData never runs and certificLayout is never made
            // visible.
            data.imCpSucceedDto?.let {
                setData(it)
            }
            return
        }
        binding.cpXyAnimView.set(data.effectDto) {
            data.imCpSucceedDto?.let {
                setData(it)
            }
        }
    }

    fun setData(data: CpSucceedIMInfo.CpSucceedDialogInfo) {
        // Only this method sets certificLayout to visible.
        binding.certificLayout.isVisible = true
        ViewUtil.load(binding.certificateSelfHead, data.profilePicture, transformation = ViewUtil.transformCropCircle)
        ViewUtil.load(binding.certificateOtherHead, data.otherProfilePicture, transformation = ViewUtil.transformCropCircle)
        ViewUtil.load(binding.certificateSelfHeadFrame, data.headframeUrl)
        ViewUtil.load(binding.certificateOtherHeadFrame, data.otherHeadframeUrl)
        // A null desc turns into an empty string, so the field is cleared rather than left with
        // old text.
        binding.inviteDesc.text = HtmlCompat.fromHtml(data.desc ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
