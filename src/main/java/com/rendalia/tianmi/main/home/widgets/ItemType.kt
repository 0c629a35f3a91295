/*
 * Two fixed integer codes, 1 and 2, that tell the row kinds apart.
 */
package com.rendalia.tianmi.main.home.widgets

/**
 * Row types of the sign-in days: a day already claimed, a day still to come.
 */
object ItemType {
    const val signIn = 1
    const val signInUn = 2
}
