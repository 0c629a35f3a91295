/*
 * Wraps one non-null string, randomContent, as a single-value payload type.
 */
package com.rendalia.tianmi.bean

data class RandomContentBean(
    val randomContent:String
)
