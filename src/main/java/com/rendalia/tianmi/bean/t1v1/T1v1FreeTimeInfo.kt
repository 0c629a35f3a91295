/*
 * Holds two nullable free-minute counts, which are compared field by field for equality and
 * hashing.
 */
package com.rendalia.tianmi.bean.t1v1

data class T1v1FreeTimeInfo(
    val freeMin: Int?,
    val freeMatchMin: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is T1v1FreeTimeInfo) return false

        if (freeMin != other.freeMin) return false
        if (freeMatchMin != other.freeMatchMin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = freeMin?.hashCode() ?: 0
        // A null field hashes as 0; for example, freeMin 2 and freeMatchMin 3 give 31*2+3 = 65.
        result = 31 * result + (freeMatchMin?.hashCode() ?: 0)
        return result
    }
}
