/*
 * A BroadcastReceiver bound to one fragment. It does no parsing itself.
 */
package com.rendalia.tianmi.main.personal.account.login.phone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Receives the WeChat login result broadcast (action com.rendalia.tianmi.wxLoginCallback) and
 * hands it to the login view model of the fragment.
 */
class WxLoginCallbackReceiver(private val fragment: Fragment) : BroadcastReceiver() {
    /**
     * ViewModelProvider(fragment) throws once the fragment is detached, so the receiver must be
     * unregistered before then. A null intent is passed on unchanged.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The same store and key as the fragment's viewModels(), so this is its instance.
        ViewModelProvider(fragment)[LoginTypesV3ViewModel::class.java].handleWxLoginResult(intent)
    }
}
