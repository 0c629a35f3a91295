/*
 * Immutable grid item: a media file path and its selection state.
 */
package com.rendalia.tianmi.widgets.sysalbum

data class SysEntry(
    val filePath: String,
    val selected: Boolean
)
