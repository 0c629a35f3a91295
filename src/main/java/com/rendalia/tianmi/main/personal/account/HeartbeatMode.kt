/*
 * Pairs each heartbeat mode with the integer code exposed as value.
 */
package com.rendalia.tianmi.main.personal.account

enum class HeartbeatMode(val value: Int) {
    Normal(0),
    T1v1Calling(1),
    T1v1ReceiverMatching(2),
    T1v1SenderFateMatching(3),
    LivingAnchor(10),
    LivingUser(11),
    TpRoom(12),
}
