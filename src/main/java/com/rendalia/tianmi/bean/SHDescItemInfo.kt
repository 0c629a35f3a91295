/*
 * Holds an optional preview icon URL and a privilege name, both nullable.
 */
package com.rendalia.tianmi.bean

data class SHDescItemInfo(
    val previewIconUrl: String?,
    val privilegeName: String?,
)
