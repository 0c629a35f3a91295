package com.rendalia.tianmi.main.t1v1

/**
 * Tells the call screen's fragments to switch layout: launchType 1 goes back to waiting, 2 opens
 * the call with memberId (selfSender 1 when the user called).
 */
data class ReplaceTypeAction(
    val launchType: Int,
    val memberId: Int,
    val selfSender: Int,
    val callType: Int,
)
