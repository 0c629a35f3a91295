/*
 * Turns numeric values into display strings: plain numbers with a trailing `.0` or `.00` removed,
 * large amounts shortened with a 万 unit, and digit grouping with commas. Each input is parsed from
 * its `toString()`, and a null input gives "0" or "".
 */
package com.rendalia.tianmi.tools

import java.math.BigDecimal

object FormatCoinsUtil {

    fun format(price: Any?, withUnit: Boolean = false): String {
        price ?: return "0"
        val priceVal = BigDecimal(price.toString())
        // Only whole-number values above 10000 get the unit; exactly 10000 falls through to the
        // plain form.
        if (withUnit && priceVal.toInt() > 10000) {
            return displayWithUnit(priceVal.toInt())
        }
        // `toPlainString` avoids exponent notation; for example, "12.00" becomes "12", while
        // "12.50" is left as is.
        return removeEnd0(priceVal.toPlainString())
    }

    fun removeEnd0(value: String): String {
        var result = value
        if (value.endsWith(".00")) {
            result = value.substring(0, value.length - 3)
        } else if (value.endsWith(".0")) {
            result = value.substring(0, value.length - 2)
        }
        return result
    }

    private fun displayWithUnit(num: Int): String {
        return if (num > 10000) {
            // For example, 12345 gives 1.2345, which rounds half up to 1.2 and is shown as "1.2万".
            val numM = reservedDecimal(num.toDouble() / 10000, 1)
            "${numM}万"
        } else {
            Math.max(num, 0).toString()
        }
    }

    private fun reservedDecimal(numM: Double, decimalNum: Int): Double {
        val bigDecimal = BigDecimal(numM)
        return bigDecimal.setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    fun formatNum(num: Any?, length: Int): String {
        num ?: return ""
        // Groups from the right by reversing the string, cutting chunks of `length` from the
        // start, and reversing back. For example, 5200 gives "0025", then "002,5", then "5,200".
        // For 520 the full chunk is followed by an empty one, so the trailing comma is trimmed.
        val numStr = num.toString().reversed()
        return StringBuilder().let {
            for (i in 0 until numStr.length) {
                if (i * length + length > numStr.length) {
                    val str = numStr.substring(i * length, numStr.length)
                    it.append(str)
                    break
                } else {
                    val str = numStr.substring(i * length, i * length + length)
                    it.append(str)
                    it.append(",") // 输出"***,"
                }
            }
            if (it.endsWith(",")) {
                it.substring(0, it.length - 1).reversed()
            } else {
                it.reversed()
            }
        }.toString()
    }

    /**
     * 取得带“,”的数字，如5,200
     */
    fun format3Num(num: Any?): String {
        return if (num is BigDecimal) {
            // A BigDecimal is truncated to Int first, so any fraction is dropped before grouping.
            removeEnd0(formatNum(num.toInt(), 3))
        } else {
            removeEnd0(formatNum(num, 3))
        }
    }
}
