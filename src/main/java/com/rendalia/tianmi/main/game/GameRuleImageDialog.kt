/*
 * Shows one rule image loaded from a URL in a centered, wrap-content dialog with a transparent,
 * undimmed window. `show(url)` starts the Glide load and wires the close button before displaying,
 * so each call can point the dialog at a different image.
 */
package com.rendalia.tianmi.main.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.GameRuleImageDialogBinding

class GameRuleImageDialog (context: Context) : AppCompatDialog(context, 0) {

    private var contentUrl: String? = null
    private val binding = GameRuleImageDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
    }

    private fun setWindowAttributes() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0x0000000))
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            // Both dimensions wrap content, so the window takes the size of the loaded image
            // instead of the screen width.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            setDimAmount(0f)
        }
    }

    fun show(contentUrl: String) {
        this.contentUrl = contentUrl
        Glide.with(context).load(contentUrl)
            .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).into(binding.contentImage)
        // The listener is set again on every `show` call; each call replaces the one before.
        binding.gameClose.setOnClickListener { dismiss() }
        super.show()
    }
}
