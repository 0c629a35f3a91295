/*
 * Routes local broadcasts to BoySeeGirlFragment: permission changes reload with initialRequest
 * false, label changes reload as initial requests, and chat-up refreshes update one member's
 * status.
 */
package com.rendalia.tianmi.main.makefriends

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ResultReceiver(private val fragment: BoySeeGirlFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.rendalia.tianmi.locationPermissionChanged" -> {
                fragment.dispatchRequest(false, "boySeeGirlLocation", fragment.labelId)
            }
            "com.rendalia.tianmi.actionChatupHomeRefresh" -> {
                // A missing memberId extra arrives as 0.
                val memberId = intent.getIntExtra("memberId", 0)
                fragment.viewModel.updateChatUpStatus(memberId)
            }
            "com.rendalia.tianmi.actionUserSetLabelChange" -> {
                fragment.dispatchRequest(true, "boySeeGirlOnScreen", fragment.labelId)
            }
        }
    }
}
