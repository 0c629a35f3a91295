/*
 * Adds a null-check helper to any value, usable as value.no { return }.
 */
package com.rendalia.tianmi.triple.room.dialogs

/**
 * Runs block when the receiver is null; inline, so the block may return from the caller.
 */
internal inline fun Any?.no(block: () -> Unit) {
    if (this == null) block()
}
