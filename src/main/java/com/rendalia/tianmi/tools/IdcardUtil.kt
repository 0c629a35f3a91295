/*
 * Validates identity numbers by length and digits, by the two-digit prefix against a fixed set,
 * and by a birth date that must exist and not lie in the future. For the 18-character form it also
 * checks a weighted check character.
 */
package com.rendalia.tianmi.tools

import java.util.Calendar

/**
 * Checks mainland resident identity card numbers: the province code, the birth date and, for the
 * 18-digit form, the check character (GB 11643).
 */
object IdcardUtil {

    private val provinceCodes = setOf(
        "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
        "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
        "65", "71", "81", "82", "91"
    )

    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    private const val checkCodes = "10X98765432"

    /**
     * 15 digits: area code, birth date as yyMMdd in the 1900s, sequence number.
     */
    fun validate15IDCard(idCard: String): Boolean {
        if (idCard.length != 15 || !idCard.all { it.isDigit() }) return false
        if (idCard.substring(0, 2) !in provinceCodes) return false
        // All characters are digits, so toInt cannot fail; for example, digits 850312 give 12
        // March 1985.
        return isValidDate(1900 + idCard.substring(6, 8).toInt(), idCard.substring(8, 10).toInt(), idCard.substring(10, 12).toInt())
    }

    /**
     * 18 characters: area code, birth date as yyyyMMdd, sequence number and the check character
     * (a digit or X).
     */
    fun validate18Idcard(idCard: String): Boolean {
        if (idCard.length != 18) return false
        val body = idCard.substring(0, 17)
        if (!body.all { it.isDigit() }) return false
        if (body.substring(0, 2) !in provinceCodes) return false
        if (!isValidDate(body.substring(6, 10).toInt(), body.substring(10, 12).toInt(), body.substring(12, 14).toInt())) return false
        // Each of the 17 digits is multiplied by its weight, and the sum modulo 11 picks the
        // expected character; for example, a sum of 100 gives index 1, which is '0'.
        val sum = body.indices.sumOf { (body[it] - '0') * weights[it] }
        // uppercaseChar lets a lowercase x match X.
        return checkCodes[sum % 11] == idCard[17].uppercaseChar()
    }

    private fun isValidDate(year: Int, month: Int, day: Int): Boolean {
        val now = Calendar.getInstance()
        if (year < 1900 || year > now.get(Calendar.YEAR) || month !in 1..12 || day < 1) return false
        val calendar = Calendar.getInstance().apply {
            // clear zeroes the time fields, so a birth date of today is at midnight and passes the
            // after check below.
            clear()
            set(year, month - 1, 1)
        }
        // Rejects days past the month's end, such as 30 February, or 29 February outside leap
        // years.
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) return false
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return !calendar.after(now)
    }
}
