/*
 * Shows a full-screen dimmed popup for one glamour star, whose button opens
 * GlamourStartTaskActivity. Views are inflated in the constructor but are filled from the bean
 * only in show(), and both the close view and the button dismiss the dialog.
 */
package com.rendalia.tianmi.main.task.glamourstar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.glamourstar.GlamourStarDialogBean
import com.rendalia.tianmi.databinding.DialogGlamourStartBinding
import com.rendalia.tianmi.tools.ViewUtil

class GlamourStarDialog(context: Context, private val glamourStarDialogBean: GlamourStarDialogBean) : AppCompatDialog(context, 0) {

    val binding: DialogGlamourStartBinding = DialogGlamourStartBinding.inflate(layoutInflater)

    init {
        // Called before setContentView so the window is styled before the content is attached.
        setWindowAttributes()
        setCancelable(true)
        setContentView(binding.root)


        binding.closeView.setOnClickListener {
            dismiss()
        }
        binding.glamourButton.apply {
            // Opens the task screen with a fixed label as its second argument, then closes this
            // dialog.
            ViewUtil.setOnClickCallback(binding.glamourButton, callback = {
                GlamourStartTaskActivity.start(context, "升级弹窗进入")
                dismiss()
            })
        }
    }

    override fun show() {
        super.show()
        // Fills the views after super.show(), so each call to show() rewrites them from the same
        // bean.
        initData()
    }

    private fun initData() {
        binding.glamourTitle.text = glamourStarDialogBean.glamourStarName
        ViewUtil.load(binding.glamourIcon, glamourStarDialogBean.glamourStarIcon)
        binding.glamourDesc.text = glamourStarDialogBean.glamourStarDesc
    }

    override fun dismiss() {

        super.dismiss()
    }


    private fun setWindowAttributes() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.decorView.setPadding(0, 0, 0, 0)
            // Both sizes are set to MATCH_PARENT and the attributes are written back, so the
            // window covers the screen. The 0.5 dim darkens what lies behind it.
            val layoutParams = it.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.attributes = layoutParams
            it.setGravity(Gravity.CENTER)
            it.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            it.setDimAmount(0.5f)
        }
    }

}
