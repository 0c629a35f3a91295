/*
 * Builds a bottom-anchored action sheet whose rows come from menu entries collected through a
 * builder, plus an SVIP promotion image at the top. Each addMenu call appends a Sheet to a Params
 * list; create then builds the dialog window, adds a cancel entry if none is present, and turns
 * every Sheet into a clickable row with dividers between rows. Tapping a row first dismisses the
 * dialog and then calls that entry's listener. create works on the builder's own list, so entries
 * added by create stay in the builder for any later call.
 */
package com.rendalia.tianmi.main.vips.svip

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.AppConfigs
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * The context is force-unwrapped, so building with a null context throws here.
 */
class SheetDialog2 private constructor(context: Context?, themeResId: Int) :
    Dialog(context!!, themeResId) {

    /**
     * Holds what the Builder collects until create runs; menuList keeps entries in the order they
     * were added.
     */
    class Params {
        var context: Context? = null
        val menuList = mutableListOf<Sheet>()
    }

    /**
     * One menu row: its label, an ARGB text colour, an optional drawable resource shown left of
     * the text, and an optional click listener.
     */
    class Sheet(
        val funName: String,
        val textColor: Int,
        val resId: Int?,
        val listener: DialogInterface.OnClickListener?,
    )

    public class Builder(context: Context?) {
        private val p = Params()

        init {
            p.context = context
        }

        fun addMenu(
            text: String, textColor: Int = 0xFF0B0A10.toInt(),
            icon: Int? = null,
            clickListener: DialogInterface.OnClickListener?
        ): Builder {
            p.menuList.add(Sheet(text, textColor, icon, clickListener))
            return this
        }

        fun create(): SheetDialog2 {
            // The window changes below must run after the dialog exists: zero decor padding, full
            // width and bottom gravity make the sheet span the screen edge to edge and sit at the
            // bottom.
            val dialog = SheetDialog2(p.context, R.style.Theme_Light_NoTitle_Dialog)
            dialog.window?.apply {
                setWindowAnimations(R.style.BaseDialog_AnimationStyle)
                decorView.setPadding(0, 0, 0, 0)
                val lp = attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = lp
                setGravity(Gravity.BOTTOM)
            }
            val root = LayoutInflater.from(p.context).inflate(com.rendalia.tianmi.R.layout.dialog_vvcall, null)
            // Always end the menu with a cancel entry unless one was added already
            val cancel = Util.getString(R.string.cancel)
            // The check matches on the label text only, so an entry named like the cancel string,
            // whatever its listener, stops this extra row from being added.
            if (p.menuList.firstOrNull { it.funName == cancel } == null) {
                p.menuList.add(Sheet(cancel, 0xFF0B0A10.toInt(), null, null))
            }

            val svipBtn = root.findViewById<ImageView>(com.rendalia.tianmi.R.id.svipButton)
            ViewUtil.load(svipBtn, AppConfigs.get().sVipCallBgUrl)
            // The promotion image is shown only when the user's gender is 1 and vipFlag is not 2.
            svipBtn.visibility = if (Util.self().gender == 1 && Util.self().vipFlag != 2) View.VISIBLE else View.GONE
            ViewUtil.setOnClickCallback(svipBtn) {
                SVipDetailsActivity.start(it.context, "VVCall")
                dialog.dismiss()
            }

            val container = root.findViewById<LinearLayout>(com.rendalia.tianmi.R.id.callLayout)
            val sheetItemHeight = 55
            val textViewLayoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Util.dpToPx(sheetItemHeight)
            ).apply {
                gravity = Gravity.CENTER
            }
            val spaceLayoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (Util.dpToPx(1) / 2) + 1
            ).apply {
                setMargins(0, 0, 0, 0)
            }
            p.menuList.forEachIndexed { index, sheet ->

                container.addView(FrameLayout(p.context!!).apply {
                    layoutParams = textViewLayoutParam
                    foregroundGravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.ripple_19000000)
                    isClickable = true
                    isFocusable = true
                    addView(TextView(p.context!!).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        gravity = Gravity.CENTER
                        minHeight = Util.dpToPx(55)
                        text = sheet.funName
                        setTextColor(sheet.textColor)
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f
                        )
                        paint.isFakeBoldText = false
                        sheet.resId?.also {
                            setCompoundDrawables(Util.getDrawable(it), null, null, null)
                            compoundDrawablePadding = Util.dpToPx(6)
                        }
                    })
                    // Dismiss runs before the listener, which receives the dialog and 0 as the
                    // item index whatever the row's position.
                    setOnClickListener {
                        dialog.dismiss()
                        sheet.listener?.onClick(dialog, 0)
                    }
                })
                // Dividers depend on position: with four rows (last is cancel), rows 0 and 1 get
                // the hairline, row 2 gets a 6 dp gap that sets the cancel row apart, and row 3
                // gets nothing.
                if (index <= p.menuList.size - 3) {
                    container.addView(View(p.context).apply {
                        layoutParams = spaceLayoutParam
                        setBackgroundColor(0xFFF5F5F5.toInt())
                    })
                } else if (index == p.menuList.size - 2) {
                    container.addView(View(p.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            Util.dpToPx(6)
                        )
                        setBackgroundColor(0xFFF5F5F5.toInt())
                    })
                }
            }
            dialog.setContentView(root)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            return dialog
        }
    }
}
