/*
 * Shows the conversations under one label. start packs the label id and title into the intent, and
 * onCreate puts the title in the app bar and places a ConversationListFragment for that label id
 * in the conversationListFragment container.
 */
package com.rendalia.tianmi.sdk.rong.conversation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.RongTestConversationListActivityBinding

/**
 * 一个标签下的会话列表
 */
class ConversationListActivity : PureBaseActivity() {

    companion object {
        private const val EXTRA_LABEL_ID = "labelId"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, labelId: String, title: String) {
            val intent = Intent(context, ConversationListActivity::class.java)
                .putExtra(EXTRA_LABEL_ID, labelId)
                .putExtra(EXTRA_TITLE, title)
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK, while an Activity context launches into its own task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { RongTestConversationListActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.appBar.binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // 重建时 FragmentManager 会恢复已有的列表
        if (savedInstanceState == null) {
            // A missing label id extra falls back to "0", and replace keeps at most one list
            // fragment in the container.
            supportFragmentManager.beginTransaction()
                .replace(R.id.conversationListFragment, ConversationListFragment.newInstance(intent.getStringExtra(EXTRA_LABEL_ID) ?: "0"))
                .commitAllowingStateLoss()
        }
    }
}
