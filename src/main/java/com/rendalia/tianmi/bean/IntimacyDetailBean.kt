/*
 * Pairs a Long intimacy value with an Int intimacyLevel; neither can be null.
 */
package com.rendalia.tianmi.bean

data class IntimacyDetailBean(
    val intimacy: Long,
    val intimacyLevel: Int
)
