/*
 * Centered dialog with a cancel button and a go button. Go opens GirlVipDetailsActivity with a
 * source tag built from the from argument, and both buttons close the dialog. Window settings are
 * applied in init before the content view is set, and setCancelable(true) lets the back press
 * close it.
 */
package com.rendalia.tianmi.main.vips.girlvip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.DialogGirlVipInvisibleSetBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback

class GirlVipInVisibleSetDialog(context: Context, from: String) : AppCompatDialog(context, 0){

    private val binding = DialogGirlVipInvisibleSetBinding.inflate(LayoutInflater.from(context))

    init {
        setWindowAttributes()
        setContentView(binding.root)

        setCancelable(true)

        binding.cancelButton.setOnClickCallback {
            dismiss()
        }

        binding.goButton.setOnClickCallback {
            // Example: from = "home" gives the tag "invisibleDialog_home".
            GirlVipDetailsActivity.start(it.context, "invisibleDialog_$from")
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        // With no window, nothing is adjusted and the dialog keeps its default styling.
        val window = this.window ?: return
        val decorView = window.decorView
        val attributes = window.attributes

        // Color 0 is fully transparent, so only the layout's own background shows; zero decor
        // padding lets the full-width content reach the screen edges.
        window.setBackgroundDrawable(ColorDrawable(0))
        decorView.setPadding(0, 0, 0, 0)

        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window.attributes = attributes
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
        window.setDimAmount(0.5f)
    }
}
