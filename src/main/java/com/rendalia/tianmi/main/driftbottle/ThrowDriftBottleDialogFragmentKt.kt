/*
 * Holds the argument key and analytics event names used by the drift-bottle dialogs.
 */
package com.rendalia.tianmi.main.driftbottle

const val EXTRA_BOTTLE_ID = "extra_bottle_id"

const val SCOOP_CANCEL_CLICK = "SCOOP_CANCEL"
const val SCOOP_REPLY_CLICK = "SCOOP_REPLY"
