/*
 * The Builder holds a year range, a start date and a listener, and create turns them into three
 * LoopViews inside a PickerSheet. The year wheel stops at its ends, while the month and day wheels
 * wrap round. When the year or month wheel settles, updateDays rebuilds the day wheel for that
 * month. Confirm converts the three wheel positions back to year, month and day.
 */
package com.rendalia.tianmi.widgets.dialog.wheelpicker

import android.app.Dialog
import android.content.Context
import java.util.Calendar

/**
 * Picks a date with year, month and day wheels; the listener gets [year, month, day] with months
 * counted from 1.
 */
object DatePickerDialog {

    class Builder(private val context: Context) {
        private var minYear = 1950
        /**
         * The upper bound defaults to the current year, read when the Builder is made.
         */
        private var maxYear = Calendar.getInstance().get(Calendar.YEAR)
        private var year = 2000
        private var month = 1
        private var day = 1
        private var listener: ((IntArray) -> Unit)? = null

        fun setYearRange(minYear: Int, maxYear: Int): Builder {
            // Bounds given in either order are sorted, so (2010, 1990) becomes 1990..2010.
            this.minYear = minOf(minYear, maxYear)
            this.maxYear = maxOf(minYear, maxYear)
            return this
        }

        fun setSelection(year: Int, month: Int, day: Int): Builder {
            this.year = year
            this.month = month
            this.day = day
            return this
        }

        fun setOnDateSelectedListener(listener: (IntArray) -> Unit): Builder {
            this.listener = listener
            return this
        }

        fun create(): Dialog {
            val years = (minYear..maxYear).map { it.toString() }
            val yearView = LoopView(context).apply {
                setArrayList(years)
                setNotLoop()
                // The wheel index counts from minYear, so 1995 in 1950..2024 is index 45; years
                // outside the range are pulled to its nearest end.
                setCurrentItem(year.coerceIn(minYear, maxYear) - minYear)
            }
            val monthView = LoopView(context).apply {
                setArrayList((1..12).map { it.toString() })
                setCurrentItem(month.coerceIn(1, 12) - 1)
            }
            val dayView = LoopView(context)
            // Reads the day index before the list is replaced and keeps it where the new month
            // allows. For example, on the 31st, moving to February 2023 shrinks the list to 28
            // items and leaves the 28th selected.
            val updateDays = {
                val y = minYear + yearView.getCurrentItem()
                val m = monthView.getCurrentItem() + 1
                val days = daysOf(y, m)
                val selected = dayView.getCurrentItem()
                dayView.setArrayList((1..days).map { it.toString() })
                dayView.setCurrentItem(selected.coerceAtMost(days - 1))
            }
            dayView.setArrayList((1..daysOf(year, month)).map { it.toString() })
            dayView.setCurrentItem(day.coerceIn(1, daysOf(year, month)) - 1)
            // Runs only when a wheel settles on a different item, since LoopView notifies only on
            // a change.
            yearView.setListener { updateDays() }
            monthView.setListener { updateDays() }
            return PickerSheet(context, listOf(yearView, monthView, dayView)) {
                listener?.invoke(intArrayOf(minYear + yearView.getCurrentItem(), monthView.getCurrentItem() + 1, dayView.getCurrentItem() + 1))
            }
        }

        private fun daysOf(year: Int, month: Int): Int {
            return Calendar.getInstance().apply {
                // clear drops the current date and time first, so the count depends only on year
                // and month: 2024 and 2 give 29.
                clear()
                set(year, month.coerceIn(1, 12) - 1, 1)
            }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    }
}
