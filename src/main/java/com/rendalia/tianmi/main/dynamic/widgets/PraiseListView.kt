/*
 * Shows in one TextView the members who liked a dynamic, a heart followed by names separated by
 * commas and then a suffix. Each name is a ClickableSpan that reports its own index to the
 * listener. The whole text is rebuilt on every setDatas call.
 */
package com.rendalia.tianmi.main.dynamic.widgets

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.rendalia.tianmi.bean.circle.DynamicPraise
import com.rendalia.tianmi.widgets.Spanny

/**
 * The line of members who liked a dynamic: "♥ a，b，c觉得很赞" (with the total when there are more
 * than 20). Tapping a name reports its position to the listener.
 */
class PraiseListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    private var listener: OnItemClickListener? = null

    init {
        // LinkMovementMethod is what sends taps to ClickableSpans; without it the names could not
        // be clicked.
        movementMethod = LinkMovementMethod.getInstance()
        // Hides the background the span would get while pressed.
        highlightColor = Color.TRANSPARENT
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setDatas(datas: List<DynamicPraise>?, totalNum: Int) {
        // A null list is treated as empty, giving only the heart and the suffix.
        val list = datas.orEmpty()
        val spanny = Spanny()
        spanny.append("♥ ")
        list.forEachIndexed { index, praise ->
            spanny.append(praise.nickName ?: "", object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // Drops the link underline and color that ClickableSpan sets by default, so
                    // names show in one gray.
                    ds.color = 0xFF7B7B7B.toInt()
                }

                override fun onClick(widget: View) {
                    listener?.onClick(index)
                }
            })
            // A separator only between names, none after the last one.
            if (index < list.size - 1) {
                spanny.append("，")
            }
        }
        // The total is shown only above 20: 35 gives the total in the suffix, while 20 or fewer
        // gives the plain suffix.
        spanny.append(if (totalNum > 20) "等${totalNum}人觉得很赞" else "觉得很赞")
        text = spanny
    }
}
