/*
 * Builds and shows a room-rename dialog through its Builder, whose show() calls the private
 * create() to make a new dialog each time. create() sizes the window, prefills the input with the
 * last name and wires the buttons. Confirm sends a non-blank trimmed name to
 * TpCenter.requestRoomSetting, and pressing either button closes the dialog.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.api.api2
import com.rendalia.tianmi.databinding.DialogTpRoomNameEditBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.triple.room.TpCenter

/**
 * The private constructor leaves Builder as the only way to create this dialog.
 */
class TpRoomNameEditDialog private constructor(context: Context, theme: Int) : Dialog(context, theme) {

    class Builder(private val context: Context) {
        private var lastName: String? = null

        fun setLastName(text: String): Builder {
            this.lastName = text
            return this
        }

        fun show() {
            create().show()
        }

        private fun create(): TpRoomNameEditDialog {
            val dialog = TpRoomNameEditDialog(context, R.style.Theme_Light_NoTitle_Dialog)

            // Rounded density multiplied by 40 as horizontal inset
            val density = (context.resources.displayMetrics.density + 0.5f).toInt()
            // For a density of 2.75, the rounded value is 3, so each side gets 120 px of padding.
            val padding = density * 40
            dialog.window?.decorView?.setPadding(padding, 0, padding, 0)
            // The modified attributes are assigned back so the window applies full width and
            // wrapped height; the decor padding above then becomes the visible side margin.
            dialog.window?.attributes = dialog.window?.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            val binding = DialogTpRoomNameEditBinding.inflate(LayoutInflater.from(context))
            // With no last name set, lastName is null and the input starts empty.
            binding.input.setText(lastName)
            // Puts ViewUtil's members in scope so setOnClickCallback can be called on the buttons.
            with(ViewUtil) {
                binding.confirm.setOnClickCallback {
                    val text = binding.input.text.toString().trim()
                    if (text.isEmpty()) {
                        Util.showToast("输入房间名称")
                    } else {
                        TpCenter.requestRoomSetting(it.api2, text)
                    }
                    // This runs after both branches, so an empty entry also closes the dialog once
                    // its toast is shown.
                    dialog.dismiss()
                }
                binding.cancel.setOnClickCallback {
                    dialog.dismiss()
                }
            }
            dialog.setContentView(binding.root)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            return dialog
        }
    }
}
