/*
 * Centered help popup that shows a single image over a half-dimmed background. After construction,
 * show(infoV2) opens the window and only then loads the image into contentImage through
 * Util.loadImageInfoV2. The close button, or cancelling, dismisses it.
 */
package com.rendalia.tianmi.main.letter.relationship

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.ImageInfoV2
import com.rendalia.tianmi.databinding.DialogRelationshipHelpBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class RelationshipHelpDialog(context: Context) : AppCompatDialog(context, 0) {

    val binding = DialogRelationshipHelpBinding.inflate(layoutInflater)

    init {
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)

        binding.closeButton.setOnClickCallback {
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)

            attributes = attributes.apply {
                width = MATCH_PARENT
                // The popup is full width but only as tall as its content, and it is centered
                // rather than filling the screen.
                height = WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            setDimAmount(0.5f)
        }
    }

    fun show(infoV2: ImageInfoV2) {
        // The window is shown first; each call then loads the image from the given info into the
        // same view.
        super.show()
        binding.apply {
            Util.loadImageInfoV2(contentImage, infoV2)
        }
    }
}
