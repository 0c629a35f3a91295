/*
 * Lists the resources loaded after install and maps each one to the id the server lists it under.
 */
package com.rendalia.tianmi.tools.resdownload.entry

/**
 * The resources loaded after install.
 */
enum class ResType {
    SO_FACE_UNITY
}

/**
 * The id under which the server lists the resource (AsyncResEntry.type).
 */
fun ResType.getEntryId(): String = when (this) {
    ResType.SO_FACE_UNITY -> "Faceu"
}
