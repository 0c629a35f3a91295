/*
 * Builds the whole picker layout in its constructor: a white column with a button bar above a row
 * of the given wheels. Cancel only dismisses. Confirm calls onConfirm first, so it can still read
 * the wheels' positions, and then dismisses. A touch outside also closes the sheet without
 * onConfirm, and the window is pinned to the bottom at full width.
 */
package com.rendalia.tianmi.widgets.dialog.wheelpicker

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.basic.dp

/**
 * Bottom sheet shared by the picker dialogs: a bar with cancel and confirm over a row of wheels.
 * Confirm runs onConfirm and closes the sheet.
 */
internal class PickerSheet(context: Context, wheels: List<LoopView>, onConfirm: () -> Unit) : Dialog(context) {

    init {
        // Must come before setContentView, since window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        bar.addView(button(context, "取消", 0xFF999999.toInt()) { dismiss() })
        // A zero-width spacer with weight 1 takes the free width, pushing confirm to the right
        // edge.
        bar.addView(android.view.View(context), LinearLayout.LayoutParams(0, 1, 1f))
        bar.addView(button(context, "确定", 0xFFFF5475.toInt()) {
            onConfirm()
            dismiss()
        })
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dp))
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Zero width with weight 1 splits the row equally, so three wheels get a third each.
        wheels.forEach { row.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        setCanceledOnTouchOutside(true)
        window?.apply {
            // A transparent window background leaves only the white root visible, without the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun button(context: Context, text: String, color: Int, onClick: () -> Unit): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = 15f
            setTextColor(color)
            gravity = Gravity.CENTER
            setPadding(16.dp, 0, 16.dp, 0)
            setOnClickListener { onClick() }
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
