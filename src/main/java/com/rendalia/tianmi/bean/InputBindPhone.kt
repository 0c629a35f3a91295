/*
 * Holds one nullable Int, remindBindPhone, with no defaults or logic.
 */
package com.rendalia.tianmi.bean

data class InputBindPhone(
    val remindBindPhone: Int?
)
