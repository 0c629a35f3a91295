/*
 * Caps the field at 100 while typing: a larger number is replaced by "100", and empty or
 * non-numeric text is left unchanged.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import android.text.Editable
import com.rendalia.tianmi.tools.TextWatcherAdapter

class InputCountWatcher : TextWatcherAdapter() {
    override fun afterTextChanged(s: Editable) {
        val count = s.toString().toIntOrNull() ?: 0
        if (count > 100) {
            s.delete(0, s.length)
            s.append("100")
        }
    }
}
