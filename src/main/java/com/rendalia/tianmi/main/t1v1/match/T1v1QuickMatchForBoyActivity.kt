/*
 * Hosts the boy's quick-match fragment. startToCreateQuickMatch refuses while T1v1Controller
 * reports busy, and otherwise opens this screen with callType. onCreate adds the fragment only on
 * a fresh start, so a recreated activity keeps the restored one. When the screen is destroyed, the
 * boy's quick-match mark is cleared again.
 */
package com.rendalia.tianmi.main.t1v1.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityT1v1QuickMatchBinding
import com.rendalia.tianmi.main.t1v1.T1v1Controller
import com.rendalia.tianmi.tools.Util

/**
 * The boy's quick-match screen ("速配查找小姐姐"): while it is in front, the controller keeps asking
 * the server for a girl of the requested call type (1 voice, 2 video) and invites her.
 */
class T1v1QuickMatchForBoyActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_CALL_TYPE = "callType"

        fun startToCreateQuickMatch(context: Context?, callType: Int) {
            context ?: return
            // No new match while a call is going on.
            if (T1v1Controller.isBusy()) {
                Util.showToast("正在通话中")
                return
            }
            val intent = Intent(context, T1v1QuickMatchForBoyActivity::class.java)
            intent.putExtra(EXTRA_CALL_TYPE, callType)
            // A context that is not an activity, such as a service or the application, has no task
            // to start into, so the new screen needs its own.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityT1v1QuickMatchBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            // A missing extra falls back to 2, as the fragment does.
            val callType = intent.getIntExtra(EXTRA_CALL_TYPE, 2)
            supportFragmentManager.beginTransaction()
                .replace(binding.frame.id, T1v1QuickMatchBoyFragment.newInstance(callType))
                .commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the clear done in the fragment's onPause, so the mark ends up off however the
        // screen closes.
        T1v1QuickMatchController.markBoyQuickMatch(false)
    }
}
