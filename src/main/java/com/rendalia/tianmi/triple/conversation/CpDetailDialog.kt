/*
 * Shows a centered, dimmed dialog with a CP relationship's title, rule text and seven-day intimacy
 * progress. The constructor styles the window before setting the content view, and wires the
 * confirm button to dismiss the dialog. The dialog is opened through show(data), which displays it
 * first and then fills the views from the bean, so the same dialog can be shown again with new
 * data.
 */
package com.rendalia.tianmi.triple.conversation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.rendalia.tianmi.R
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBean
import com.rendalia.tianmi.databinding.DialogCpDetailBinding
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.widgets.Spanny

class CpDetailDialog(context: Context) : AppCompatDialog(context, 0) {
    private val binding = DialogCpDetailBinding.inflate(LayoutInflater.from(context))

    init {
        setWindowAttributes()
        setContentView(binding.root)
        setCancelable(true)
        binding.confirm.setOnClickCallback {
            dismiss()
        }
    }

    private fun setWindowAttributes() {
        window?.apply {
            // A transparent background and zero decor padding let the layout's own shape span the
            // full width.
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            setDimAmount(0.6f)
        }
    }

    fun show(data: UserCpDetailBean) {
        super.show()
        setData(data)
    }

    private fun setData(data: UserCpDetailBean) {
        binding.apply {
            titleText.text = data.title
            descText.text = data.ruleDesc
            // A null limit falls back to 100 and a null seven-day value to 0, so the bar always
            // has a range.
            levelProgress.max = data.cpIntimacyLimit ?: 100
            levelProgress.progress = data.sevenDayIntimacy ?: 0
            // For example, seven-day intimacy 30 with limit 100 shows a pink "30" followed by
            // "/100".
            intimacyDesc.text = Spanny()
                .append(data.sevenDayIntimacy.toString(), ForegroundColorSpan(0xFFFF48BC.toInt()))
                .append("/${data.cpIntimacyLimit}")
        }
    }
}
