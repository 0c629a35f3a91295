/*
 * A zero-argument action whose body is empty, so invoking it does nothing.
 */
package com.rendalia.tianmi.triple.room

object ApplyMemberNoOp : ()->Unit {

    override fun invoke() {

    }

}
