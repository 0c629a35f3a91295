/*
 * Shows the system message list by placing SysMsgListFragment over the activity's content view;
 * start is the entry point from other screens.
 */
package com.rendalia.tianmi.main.letter.conversationlist.system

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rendalia.tianmi.basic.PureBaseActivity

/**
 * Hosts the system message list opened from the system row of the conversation lists.
 */
class SysMsgListActivity : PureBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SysMsgListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "系统消息"
        // After recreation the fragment manager brings back the earlier fragment, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SysMsgListFragment.newInstance("system"))
                .commitAllowingStateLoss()
        }
    }
}
