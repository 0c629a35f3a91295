/*
 * An empty no-argument function; invoking it changes nothing.
 */
package com.rendalia.tianmi.triple.room

object KickedMemberListNoop : () -> Unit {

    override fun invoke() {
    }
}
