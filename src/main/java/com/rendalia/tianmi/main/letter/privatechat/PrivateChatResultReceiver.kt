/*
 * Handles the three local broadcast actions the chat layer fragment registers. A follow change or
 * an invisibility change makes the view model reload the member's info. A background change
 * forwards its bgUrl extra and is ignored when that extra is absent.
 */
package com.rendalia.tianmi.main.letter.privatechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PrivateChatResultReceiver(private val fragment: PrivateChatFloatLayerFragment): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "com.rendalia.tianmi.actionUserFollow") {
            // 加关注 或 取消关注 操作
            fragment.viewModel.refreshPrivateChatUserInfo(fragment.memberId)
        }
        if (intent.action == "com.rendalia.tianmi.actionUserOnlineInvisibleEnable") {
            // 加隐身标识 或 去除隐身标识 操作
            fragment.viewModel.refreshPrivateChatUserInfo(fragment.memberId)
        }
        if (intent.action == "com.rendalia.tianmi.actionUserLetterBgChange") {
            // 背景更新
            intent.getStringExtra("bgUrl")?.let {
                fragment.viewModel.updatePrivateDetailBackground(it)
            }
        }
    }

}
