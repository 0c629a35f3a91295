/*
 * Builds a full-width dialog pinned to the bottom of the screen that shows a vertical list of menu
 * rows. Tapping a row closes the dialog and then calls that row's listener. Callers create a
 * Builder with a context, add entries with addMenu or addSpanMenu, and then call create. The
 * entries collect in the Builder's Params, and create reads that list to build one row per entry.
 * create also adds a cancel row when none exists, and separates the rows with thin dividers, with
 * a taller gap before the last row.
 */
package com.rendalia.tianmi.triple.room.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny

@SuppressLint("RtlHardcoded")
class TpSheetDialog private constructor(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {

    ///////////////////////////////////////////////////////////////////////////
    // Builder
    ///////////////////////////////////////////////////////////////////////////
    class Sheet(
        val funName: String,
        val textColor: Int,
        val resId: Int?,
        val spannableString: SpannableString?,
        val listener: DialogInterface.OnClickListener?
    )

    /**
     * Holds the context and the ordered entry list that the add methods fill and create reads;
     * list order becomes the top-to-bottom row order.
     */
    class Params {
        var context: Context? = null
        val menuList = mutableListOf<Sheet>()
    }

    class Builder(context: Context?) {
        private val p = Params()

        init {
            p.context = context
        }

        /**
         * @param text 菜单文本
         * @param icon 菜单的icon
         */
        @Suppress("unused")
        fun addMenu(
            text: String,
            textColor: Int = 0xff0b0a10.toInt(),
            icon: Int? = null,
            callback: DialogInterface.OnClickListener?
        ): Builder {
            // No duplicate check is made, so adding the same text twice yields two rows.
            val sheet = Sheet(text, textColor, icon, null, callback)
            p.menuList.add(sheet)
            return this
        }

        @Suppress("unused")
        fun addSpanMenu(
            text: String,
            textColor: Int = 0xff0b0a10.toInt(),
            icon: Int? = null,
            appendSpannableString: SpannableString,
            listener: DialogInterface.OnClickListener?
        ): Builder {

            val sheet = Sheet(text, textColor, icon, appendSpannableString, listener)
            p.menuList.add(sheet)
            return this
        }

        /**
         * 菜单中没有取消菜单时，自动在末尾追加取消菜单
         */
        fun create(): TpSheetDialog {
            // The window is made full width and content height with bottom gravity, and its decor
            // padding is cleared, so the rows reach both screen edges along the bottom.
            val dialog = TpSheetDialog(p.context, R.style.Theme_Light_NoTitle_Dialog).apply {
                with(window) {
                    if (this != null) {
                        setWindowAnimations(R.style.BaseDialog_AnimationStyle)
                        decorView.setPadding(0, 0, 0, 0)
                        attributes = attributes.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        setGravity(Gravity.BOTTOM)
                    }
                }
            }

            val cancelStr = Util.getString(R.string.cancel)
            // The check matches the exact text only. A cancel entry added earlier keeps its own
            // position and listener. Because the added entry stays in the Builder's list, a second
            // create call finds it and adds no duplicate.
            if (p.menuList.firstOrNull { it.funName == cancelStr } == null) {
                // This entry has no listener, so tapping it only dismisses the dialog.
                p.menuList.add(Sheet(cancelStr, 0xff0b0a10.toInt(), null, null, null))
            }

            val root = LinearLayout(p.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.shape_ffffff_15_top)
            }

            val tvHeight = Util.dpToPx(48)

            // A single LayoutParams object is shared by every row, giving each row a fixed 48dp
            // height centred in the list.
            val tvLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, tvHeight
            ).apply { gravity = Gravity.CENTER }


            for (i in 0 until p.menuList.size) {
                val sheet = p.menuList[i]

                val tvLayout = FrameLayout(p.context!!).apply {
                    layoutParams = tvLayoutParams
                    foregroundGravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.ripple_19000000)
                    isClickable = true
                    isFocusable = true
                }

                val item = TextView(p.context!!).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                    ).apply { gravity = Gravity.CENTER }
                    gravity = Gravity.CENTER

                    minHeight = Util.dpToPx(48)
                    val spannableString = sheet.spannableString
                    // The extra spannable text is appended after the menu text only when it is
                    // present and non-empty; otherwise the row shows just the plain text.
                    if (spannableString?.isNotEmpty() == true) {
                        val spannySpan = Spanny().append(sheet.funName).append(sheet.spannableString)
                        text = spannySpan
                    } else {
                        text = sheet.funName
                    }

                    setTextColor(sheet.textColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    paint.isFakeBoldText = false

                    if (sheet.resId != null) {
                        val leftDrawable: Drawable? = Util.getDrawable(sheet.resId)
                        setCompoundDrawables(leftDrawable, null, null, null)
                        // 设置文字和icon间距
                        compoundDrawablePadding = Util.dpToPx(6)
                    }
                }

                tvLayout.addView(item)

                // The dialog is dismissed before the listener runs. The listener always receives 0
                // as the which argument, whichever row was tapped.
                tvLayout.setOnClickListener {
                    dialog.dismiss()
                    sheet.listener?.onClick(dialog, 0)
                }
                root.addView(tvLayout)

                // Separators depend on the index. With 4 entries (indices 0 to 3), indices 0 and 1
                // get a thin divider, index 2 gets the 8dp gap, and index 3, the last row, gets
                // nothing. With a single entry, neither branch matches, so no separator is added.
                if (i <= p.menuList.size - 3) {
                    val divider = View(p.context).apply {
                        val height = Util.dpToPx(1)
                        // Halving and adding 1 keeps the divider at least 1px tall. For example,
                        // if 1dp is 3px, then 3/2+1 = 2px.
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height/2+1).apply {
                            setMargins(0, 0, 0, 0)
                        }
                        setBackgroundColor(0xffeef4fa.toInt())
                    }
                    root.addView(divider)
                }else if (i ==  p.menuList.size - 2){
                    val space = View(p.context).apply {
                        val height = Util.dpToPx(8)
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height).apply {
                            setMargins(0, 0, 0, 0)
                        }
                        setBackgroundColor(0xffeef4fa.toInt())
                    }
                    root.addView(space)
                }
            }

            dialog.setContentView(root)
            // 点击外部消失
            dialog.setCanceledOnTouchOutside(true)
            // 是否可以消失，按返回键可以消失
            dialog.setCancelable(true)
            return dialog
        }
    }
}
