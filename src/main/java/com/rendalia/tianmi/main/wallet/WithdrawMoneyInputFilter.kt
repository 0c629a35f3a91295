/*
 * Keeps only the digits of each edit and checks the text that edit would produce. The whole edit
 * is rejected on a leading zero or on too many digits.
 */
package com.rendalia.tianmi.main.wallet

import android.text.InputFilter
import android.text.Spanned

/**
 * Withdraw amounts are whole yuan: only digits are accepted, no leading zero, and at most
 * [maxLength] digits so the value still parses as an Int.
 */
class WithdrawMoneyInputFilter(private val maxLength: Int = 9) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source.subSequence(start, end).filter { it.isDigit() }
        val result = StringBuilder(dest).replace(dstart, dend, input.toString())
        // Example: a field holding "0" plus a typed "5" would give "05", so the edit is dropped; a
        // lone "0" stays allowed.
        if (result.length > 1 && result[0] == '0') {
            return ""
        }
        if (result.length > maxLength) {
            return ""
        }
        // Null keeps an all-digit input as typed, while pasting "1a2" inserts "12".
        return if (input.length == end - start) null else input
    }
}
