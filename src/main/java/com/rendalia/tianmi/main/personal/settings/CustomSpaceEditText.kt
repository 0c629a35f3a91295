/*
 * An EditText that removes every space as text is typed or pasted. Its watcher is active only
 * while the view is attached to a window.
 */
package com.rendalia.tianmi.main.personal.settings

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CustomSpaceEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    // Strips any spaces out of the entered text
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The setText call re-enters onTextChanged, but the second pass finds no spaces and
            // stops. Example: typing a space after "ab" in "abc" gives start 2, so the text
            // becomes "abc" again with the cursor back at 2.
            if (s.toString().contains(" ")) {
                val strings = s.toString().split(" ").toTypedArray()
                val sb = StringBuffer()
                for (string in strings) {
                    sb.append(string)
                }
                setText(sb.toString())
                setSelection(start)
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is paired with the removal on detach, so repeated attaches never register the
        // watcher twice.
        addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeTextChangedListener(textWatcher)
    }

}
