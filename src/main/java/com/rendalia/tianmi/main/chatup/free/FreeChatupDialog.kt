/*
 * Shows a FreeChatupLayout in a dialog that back presses and outside taps cannot close, so it
 * closes only when the layout reports onDismissed through its callback. The window is made
 * transparent, unpadded, full-width and centred, so the layout draws its own card.
 */
package com.rendalia.tianmi.main.chatup.free

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog

/**
 * The free chat-ups a new boy gets on his first login: batches of girls to greet at once; it
 * closes when the free chat-ups are used up.
 */
class FreeChatupDialog(context: Context) : AppCompatDialog(context, 0) {

    private val layout = FreeChatupLayout(context)

    init {
        setContentView(layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Removes the decor view's default padding, which would otherwise inset the full-width
            // content from the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The attributes are assigned back so the window applies the new width and height.
            attributes = params
            setGravity(Gravity.CENTER)
        }
        layout.callback = object : FreeChatupLayout.Callback {
            override fun onDismissed() {
                dismiss()
            }
        }
    }
}
