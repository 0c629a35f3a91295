/*
 * The Builder collects the texts, the start index and the listener, and create puts one
 * non-looping LoopView into a PickerSheet. Confirm reads the wheel's current text and passes it to
 * the listener.
 */
package com.rendalia.tianmi.widgets.dialog.wheelpicker

import android.app.Dialog
import android.content.Context

/**
 * Picks one of a list of texts with a single wheel.
 */
object DataPickerDialog {

    class Builder(private val context: Context) {
        private var data: List<String> = emptyList()
        private var selection = 0
        private var listener: ((String) -> Unit)? = null

        fun setData(data: List<String>): Builder {
            this.data = data
            return this
        }

        fun setInitSelection(index: Int): Builder {
            selection = index
            return this
        }

        fun setOnDataSelectedListener(listener: (String) -> Unit): Builder {
            this.listener = listener
            return this
        }

        fun create(): Dialog {
            val wheel = LoopView(context).apply {
                setArrayList(data)
                setNotLoop()
                // Keeps the start index inside the list: -3 becomes 0, and 10 on a 4-item list
                // becomes 3. On an empty list the upper bound is raised to 0 so that coerceIn gets
                // a valid range.
                setCurrentItem(selection.coerceIn(0, (data.size - 1).coerceAtLeast(0)))
            }
            return PickerSheet(context, listOf(wheel)) {
                // An empty list has no text to report, so the listener is skipped.
                if (data.isNotEmpty()) listener?.invoke(wheel.currentItemValue)
            }
        }
    }
}
