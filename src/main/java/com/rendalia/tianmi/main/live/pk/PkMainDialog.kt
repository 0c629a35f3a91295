/*
 * Bottom-sheet menu for choosing how to start a PK. The friend button opens SearchFriendFragment
 * and the random button opens PkLaunchPkDialog titled "随机PK"; each then closes the menu. Press
 * effects and the pkStartOrEnd observer are attached in show() and detached in dismiss(), so a
 * start-or-end event closes the menu, as does a tap on the empty area.
 */
package com.rendalia.tianmi.main.live.pk

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Observer

import com.rendalia.tianmi.R
import com.rendalia.tianmi.databinding.PkMainDialogBinding
import com.rendalia.tianmi.tools.PressEffectUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class PkMainDialog(context: Context): AppCompatDialog(context,0){

    private val binding = PkMainDialogBinding.inflate(LayoutInflater.from(context))

    /**
     * LiveData delivers its current value on registration, so if pkStartOrEnd already holds a
     * non-null value at show() the menu closes at once.
     */
    private val pkStartIMObserver = Observer<Any>{
        if(it != null) {
            dismiss()
        }
    }

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        // Listeners are set once at construction, unlike PkLaunchPkDialog, which sets them on
        // every show.
        initClick()
    }

    private fun setWindowAttributes() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setPadding(0,0, 0, 0)
            val layoutParams = it.attributes
            // The window does not resize when the keyboard opens.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimationBottom)
            it.setDimAmount(0F)
        }
    }

    private fun initClick(){
        ViewUtil.setOnClickCallback(binding.friendButton) {
            // The next screen is opened before this menu dismisses.
            SearchFriendFragment().show(ViewUtil.getFragmentActivity(it)?.supportFragmentManager)
            dismiss()
        }

        ViewUtil.setOnClickCallback(binding.randomButton) {
            // This exact title makes PkLaunchPkDialog's button start random matching rather than
            // ending a PK.
            PkLaunchPkDialog(it.context, "随机PK").show()
            dismiss()
        }

        ViewUtil.setOnClickCallback(binding.settingsButton) { }

        binding.emptyView.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        Util.tryCatchInvoke {
            super.show()
        }
        // Press effects added here are removed in dismiss(), keeping the two calls balanced.
        PressEffectUtil.addPressEffect(binding.friendButton, binding.randomButton, binding.settingsButton)
        PkController.pkStartOrEnd.observeForever(pkStartIMObserver)
    }

    /**
     * Effects and the observer are removed even when the dialog is not showing.
     */
    override fun dismiss() {
        PressEffectUtil.removePressEffect(binding.friendButton, binding.randomButton, binding.settingsButton)
        PkController.pkStartOrEnd.removeObserver(pkStartIMObserver)
        Util.tryCatchInvoke {
            if(isShowing) {
                super.dismiss()
            }
        }
    }
}
