/*
 * A function object that calls next with allow unchanged.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

/**
 * Hands the result of the phone state permission request on to the waiting step.
 */
class PermissionResultCallback(private val next: (result: Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(allow: Boolean) {
        next(allow)
    }
}
