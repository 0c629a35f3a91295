/*
 * Builds a bottom menu sheet. The builder collects entries, each with text, color, an optional
 * icon, an optional appended span and an optional listener, and create() renders them as a
 * vertical list of 55 dp rows in a dialog pinned to the bottom of the window. Before rendering,
 * create() adds a cancel entry if none matches the cancel string. It then adds one clickable row
 * per entry, with thin dividers and a wider gap before the last row. Any row click logs, dismisses
 * and then runs that entry's listener.
 */
package com.rendalia.tianmi.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bytedance.applog.tracker.Tracker
import com.rendalia.tianmi.R
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.Spanny

/**
 * The context is asserted non-null here, so a null context given to Builder fails only when
 * create() runs.
 */
class SheetDialog private constructor(context: Context?, themeResId: Int) :
    Dialog(context!!, themeResId) {

    /**
     * The order of menuList is the display order. create() appends to it, but a second create()
     * finds the cancel entry already present and adds no duplicate.
     */
    class Params {
        var context: Context? = null
        val menuList = mutableListOf<Sheet>()
    }

    class Sheet(
        val funName: String,
        @ColorInt val textColor: Int,
        @DrawableRes val resId: Int?,
        val spannableString: SpannableString?,
        val listener: DialogInterface.OnClickListener?
    )

    class Builder(context: Context?) {
        private val p = Params()

        init {
            p.context = context
        }

        /**
         * textColor is an ARGB int, and its default matches the color of the automatically added
         * cancel entry.
         */
        fun addMenu(
            text: String,
            @ColorInt textColor: Int = 0XFF0B0A10.toInt(),
            @DrawableRes icon: Int? = null,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            p.menuList.add(Sheet(text, textColor, icon, null, listener))
            return this
        }

        /**
         * The appended span is shown after the text only when it is non-empty.
         */
        fun addSpanMenu(
            text: String,
            @ColorInt textColor: Int = 0XFF0B0A10.toInt(),
            @DrawableRes icon: Int? = null,
            appendSpannableString: SpannableString,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            p.menuList.add(Sheet(text, textColor, icon, appendSpannableString, listener))
            return this
        }

        fun create(): SheetDialog {
            val d = SheetDialog(p.context, R.style.Theme_Light_NoTitle_Dialog)

            // Pins the sheet to the bottom with zero decor padding and full width, and sets its
            // enter and exit animation style.
            d.window?.apply {
                setWindowAnimations(R.style.BaseDialog_AnimationStyle)
                decorView.setPadding(0, 0, 0, 0)
                attributes.apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    attributes = this
                }
                setGravity(Gravity.BOTTOM)
            }
            // A cancel entry is appended unless the caller already added one
            val strCancel = Util.getString(R.string.cancel)
            // Matching is by exact text against the cancel string, so a caller's own cancel entry
            // stays wherever it was added. The separator logic below still treats the last entry
            // as the separated one.
            val hasCancel = p.menuList.any { it.funName == strCancel }
            if (!hasCancel) {
                p.menuList.add(Sheet(strCancel, 0XFF0B0A10.toInt(), null, null, null))
            }
            val ll = LinearLayout(p.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.shape_ffffff_8_top)
            }
            // All rows share this single 55 dp layout-params instance.
            val containHeight = Util.dpToPx(55)
            val containLp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                containHeight
            ).apply {
                gravity = Gravity.CENTER
            }

            // Integer division keeps the divider at least 1 px. If dpToPx(1) is 3, the height is 3
            // / 2 + 1 = 2 px, and if it is 1, the height is 0 + 1 = 1 px.
            val lineHeight = Util.dpToPx(1).div(2) + 1
            val lineLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight)
                .apply {
                    setMargins(0, 0, 0, 0)
                }
            for ((i, menu) in p.menuList.withIndex()) {
                val container = FrameLayout(p.context!!).apply {
                    layoutParams = containLp
                    foregroundGravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.ripple_19000000)
                    isClickable = true
                    isFocusable = true
                }
                val tv = TextView(p.context!!).apply {
                    val defaultLp = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    defaultLp.gravity = Gravity.CENTER
                    layoutParams = defaultLp
                    gravity = Gravity.CENTER
                    minHeight = Util.dpToPx(55)
                    if (menu.spannableString != null && menu.spannableString.isNotEmpty()) {
                        text = Spanny().append(menu.funName).append(menu.spannableString)
                    } else {
                        text = menu.funName
                    }
                    setTextColor(menu.textColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    paint.isFakeBoldText = false
                    // An icon is placed to the left of the text with 6 dp of padding.
                    menu.resId?.let {
                        setCompoundDrawables(Util.getDrawable(it), null, null, null)
                        compoundDrawablePadding = Util.dpToPx(6)
                    }
                }
                container.addView(tv)
                // Calls the entry's listener with which set to 0 after dismissing. Entries without
                // a listener, such as the added cancel entry, only dismiss.
                container.setOnClickListener {
                    Tracker.onClick(it)
                    d.dismiss()
                    menu.listener?.onClick(d, 0)
                }
                ll.addView(container)

                // Thin lines between entries, a thicker gap before the last one
                if (i <= p.menuList.size - 3) {
                    val line = View(p.context).apply {
                        layoutParams = lineLp
                        setBackgroundColor(0XFFF5F5F5.toInt())
                    }
                    ll.addView(line)
                } else if (i == p.menuList.size - 2) {
                    val separate = View(p.context).apply {
                        val separateHeight = Util.dpToPx(6)
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            separateHeight
                        )
                        setBackgroundColor(0XFFF5F5F5.toInt())
                    }
                    ll.addView(separate)
                }
            }
            d.setContentView(ll)
            d.setCanceledOnTouchOutside(true)
            d.setCancelable(true)
            return d
        }
    }
}
