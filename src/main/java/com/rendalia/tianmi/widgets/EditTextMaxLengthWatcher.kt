/*
 * Only afterTextChanged does any work. Trimming the Editable there fires the watcher again, and
 * that second pass, now within maxLength, is the one that calls afterChanged.
 */
package com.rendalia.tianmi.widgets

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the text of editText to maxLength characters (anything typed beyond is cut off, the
 * cursor kept at the end) and calls afterChanged after each change.
 */
class EditTextMaxLengthWatcher(
    private val maxLength: Int,
    private val editText: EditText,
    private val afterChanged: () -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Example: with maxLength 10, a paste that leaves 14 characters deletes indices 10 to 13,
        // and the return skips afterChanged for the overlong state.
        if (s != null && s.length > maxLength) {
            s.delete(maxLength, s.length)
            editText.setSelection(s.length)
            return
        }
        afterChanged()
    }
}
