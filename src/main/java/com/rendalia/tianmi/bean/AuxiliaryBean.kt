/*
 * Holds two string values as an immutable pair named first and second.
 */
package com.rendalia.tianmi.bean

data class AuxiliaryBean(
        val first: String,
        val second: String
)
