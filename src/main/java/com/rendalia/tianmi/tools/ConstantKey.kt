package com.rendalia.tianmi.tools

/**
 * Keys of the values kept in ConfigPreferences.
 */
object ConstantKey {
    /**
     * Minutes of a 1v1 call below which the sender panel treats the balance as running low.
     */
    const val TIME_LIMIT_5 = "time_limit_5"
}
