/*
 * Wraps AlertDialogX behind a builder shaped like the platform's confirm dialog. DialogInterface
 * calls such as dismiss and cancel are delegated to the wrapped dialog, while isShowing, show and
 * setOnDismissListener are forwarded by hand. The Builder turns nullable CharSequence arguments
 * into plain strings, null into an empty one, before passing them on.
 */
package com.rendalia.tianmi.widgets.dialog

import android.content.Context
import android.content.DialogInterface

/**
 * The app's confirm dialog: title, message and up to two buttons. It is AlertDialogX without the
 * check box; a button given with no listener only closes the dialog.
 */
class AlertDialog private constructor(private val dialog: AlertDialogX) : DialogInterface by dialog {

    val isShowing: Boolean
        get() = dialog.isShowing

    fun show() = dialog.show()

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = dialog.setOnDismissListener(listener)

    class Builder(context: Context) {
        private val builder = AlertDialogX.Builder(context)

        fun setTitle(title: CharSequence?): Builder = apply { builder.setTitle(title?.toString().orEmpty()) }

        fun setMessage(message: CharSequence?): Builder = apply { builder.setMessage(message?.toString().orEmpty()) }

        fun setCancelable(cancelable: Boolean): Builder = apply { builder.setCancelable(cancelable) }

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder = apply {
            // A null listener is replaced by one that does nothing, so AlertDialogX always gets a
            // listener.
            builder.setPositiveButton(text?.toString().orEmpty(), listener ?: DialogInterface.OnClickListener { _, _ -> })
        }

        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder = apply {
            builder.setNegativeButton(text?.toString().orEmpty(), listener ?: DialogInterface.OnClickListener { _, _ -> })
        }

        fun create(): AlertDialog = AlertDialog(builder.create())

        // Same as create followed by show, returning the dialog now on screen.
        fun show(): AlertDialog = create().also { it.show() }
    }
}
