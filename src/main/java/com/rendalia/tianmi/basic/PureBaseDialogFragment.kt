/*
 * Base dialog fragment that builds its own Dialog, with a style chosen from wpTheme and hasShadow,
 * and by default lays it out as a full-width sheet anchored to the bottom with a custom animation.
 * The dialog window is kept from onCreateDialog until onDestroyView and exposed through window.
 * Back releases on the content view go to onBackPressed. show(FragmentManager?) shows only when
 * the manager exists and has not saved state.
 */
package com.rendalia.tianmi.basic

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util

open class PureBaseDialogFragment : DialogFragment() {

    private var dialogWindow: Window? = null
    private val classSimpleName by lazy { javaClass.simpleName }

    open val wpTheme = false
    open val hasShadow = false
    open val cancelable = true

    open val window: Window?
        get() = dialogWindow

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With both flags false this is dialog_dim_false; wpTheme true replaces the choice with a
        // light no-title theme, shadowed or not.
        var style = if (hasShadow) R.style.dialog3 else R.style.dialog_dim_false
        if (wpTheme) {
            style = if (hasShadow) R.style.Theme_Light_NoTitle_Dialog else R.style.Theme_Light_NoTitle_NoShadow_Dialog
        }
        val dialog = Dialog(requireActivity(), style)
        // Only cancellation by touching outside reads cancelable.
        dialog.setCanceledOnTouchOutside(cancelable)
        dialogWindow = dialog.window
        // setWindow runs inside onCreateDialog, before the content view exists.
        dialog.window?.let { setWindow(it) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made focusable so it can receive key events; onResume requests the focus.
        view.isFocusableInTouchMode = true
        // Only the back ACTION_UP is consumed, and only when onBackPressed returns true; then the
        // up event is not passed on to the dialog.
        view.setOnKeyListener { _, keyCode, event -> event?.action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK && onBackPressed()) }
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.setOnKeyListener(null)
        dialogWindow = null
    }

    /**
     * The default false leaves back to the dialog's normal handling.
     */
    open fun onBackPressed(): Boolean = false

    open fun show(fragmentManager: FragmentManager?) {
        when {
            // Both cases log with the class name and skip showing; committing after the state is
            // saved would throw IllegalStateException.
            fragmentManager == null -> Util.log("$classSimpleName fragmentManager is detach after parent destroy")
            fragmentManager.isStateSaved -> Util.log("$classSimpleName dialog fragment show when fragmentManager isStateSaved")
            else -> show(fragmentManager, classSimpleName)
        }
    }

    open fun setWindow(win: Window) {
        win.run {
            setWindowAnimations(R.style.BaseDialog_AnimationStyle)
            // Zero padding lets the content reach the window edges.
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setGravity(Gravity.BOTTOM)
        }
    }

}
