/*
 * Builds a four-digit code entry from two layers: a transparent EditText fills the view and takes
 * the real input, and a centred row of four 52dp boxes on top mirrors it. Every text change goes
 * through afterTextChanged to updateBoxes, which redraws all the boxes from the current length, so
 * the boxes hold no state of their own. A tap on the view or on the row focuses the field and
 * opens the keyboard. clearInputContent empties the field, and the watcher then resets the boxes.
 */
package com.rendalia.tianmi.main.home.widgets

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

/**
 * A row of four digit boxes over a hidden numeric field; each typed digit shows as a dot in the
 * next box. inputContent is what has been typed so far.
 */
class InputCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val codeLength = 4

    private val editText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // The length filter caps the field at codeLength, so inputContent never has more than four
        // digits and at most four boxes get a dot.
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        isCursorVisible = false
        background = null
        setTextColor(0)
        // Zero alpha and a zero text colour keep the field invisible while it still takes focus
        // and keyboard input.
        alpha = 0f
    }

    private val boxes = List(codeLength) {
        TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 24f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(0xFF0B0A10.toInt())
        }
    }

    val inputContent: String
        get() = editText.text?.toString() ?: ""

    init {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        val size = Util.dpToPx(52)
        boxes.forEachIndexed { index, box ->
            row.addView(box, LinearLayout.LayoutParams(size, size).apply {
                if (index > 0) leftMargin = Util.dpToPx(14)
            })
        }
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateBoxes()
            }
        })
        // Taps anywhere focus the hidden field and bring up the keyboard.
        setOnClickListener {
            editText.requestFocus()
            ViewUtil.openKeyBoard(ViewUtil.getActivity(this), editText)
        }
        // Clicks on the row are forwarded to this view's own listener, so both paths focus the
        // field.
        row.setOnClickListener { performClick() }
        // Draws the empty state at once: no dots, and the first box outlined.
        updateBoxes()
    }

    fun clearInputContent() {
        editText.setText("")
    }

    private fun updateBoxes() {
        // Example: after "37" is typed, length is 2, so boxes 0 and 1 get a dot, box 2 is outlined
        // and box 3 stays plain; at four digits no box is outlined.
        val length = inputContent.length
        boxes.forEachIndexed { index, box ->
            box.text = if (index < length) "●" else ""
            box.background = GradientDrawable().apply {
                cornerRadius = Util.dpToPx(8f)
                setColor(0xFFF5F5F5.toInt())
                // The box waiting for the next digit is outlined.
                if (index == length) setStroke(Util.dpToPx(1), 0xFFFF5475.toInt())
            }
        }
    }
}
