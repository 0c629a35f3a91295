/*
 * A test screen that inflates one view binding and wires its views to sample actions. test1, test2
 * and test4 open a conversation list dialog, a quick chat activity and a room activity, while
 * test3 does nothing when clicked. test5 to test9 each show a single image span built from
 * UserInfoSpanUtil.provideChatCpSpan, with the second argument running from 2 to 6.
 */
package com.rendalia.tianmi.main

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.ActivityTestBinding
import com.rendalia.tianmi.main.personal.profile.UserInfoSpanUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.getFragmentActivity
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.room.TpRoomActivity
import com.rendalia.tianmi.triple.room.quick.TpConversationListDialogFragment
import com.rendalia.tianmi.triple.room.quick.TpQuickChatDialogActivity
import com.rendalia.tianmi.widgets.Spanny
import com.rendalia.tianmi.widgets.VerticalImageSpan
import com.rendalia.tianmi.widgets.biggift.BigGiftViewModel

class TestActivity : PureBaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding reference reaches the same views that are on screen.
     */
    private val binding by lazy {
        ActivityTestBinding.inflate(layoutInflater)
    }

    private val bigGiftViewModel by viewModels<BigGiftViewModel>()

    companion object {

        // A null context returns without launching anything, and the intent carries no extras.
        fun start(context: Context?) {
            context ?: return
            val intent = Intent(context, TestActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.test1.setOnClickCallback {
            TpConversationListDialogFragment.newInstance().show(supportFragmentManager)
        }
        binding.test2.setOnClickCallback {
            TpQuickChatDialogActivity.start(4297, "test")
        }
        binding.test3.setOnClickCallback {
        }
        binding.test4.setOnClickCallback {
            // The click callback's view is passed to getFragmentActivity, which supplies the
            // activity that TpRoomActivity.start receives.
            TpRoomActivity.start(it.getFragmentActivity(), 126670)
        }
        // The two-character placeholder text carries the VerticalImageSpan, so the image draws in
        // its place. The four blocks below differ only in their label and in the number passed.
        binding.test5.text = Spanny().append(
            "[]",
            VerticalImageSpan(
                binding.root.context,
                UserInfoSpanUtil.provideChatCpSpan("测试甲的钻石cp", 2)
            )
        )
        binding.test6.text = Spanny().append(
            "[]",
            VerticalImageSpan(
                binding.root.context,
                UserInfoSpanUtil.provideChatCpSpan("测试乙的闪亮钻石cp", 3)
            )
        )
        binding.test7.text = Spanny().append(
            "[]",
            VerticalImageSpan(
                binding.root.context,
                UserInfoSpanUtil.provideChatCpSpan("测试乙的闪亮钻石cp", 4)
            )
        )
        binding.test8.text = Spanny().append(
            "[]",
            VerticalImageSpan(
                binding.root.context,
                UserInfoSpanUtil.provideChatCpSpan("测试乙的闪亮钻石cp", 5)
            )
        )
        binding.test9.text = Spanny().append(
            "[]",
            VerticalImageSpan(
                binding.root.context,
                UserInfoSpanUtil.provideChatCpSpan("测试乙的闪亮钻石cp", 6)
            )
        )
    }
}
