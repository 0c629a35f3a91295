/*
 * Carries one non-null random content string.
 */
package com.rendalia.tianmi.bean.driftbottle

data class DriftBottleRandomBean(
    val randomContent: String
)
