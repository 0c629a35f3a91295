/*
 * Base for conversation entries: id, unread count, latest timestamp and a context-built summary
 * text.
 */
package com.rendalia.tianmi.sdk.rong.conversation

import android.content.Context

abstract class ConversationBase(
    val id: String,
    val unreadCount: Int,
    val latestTimestamp: Long,
) {
    abstract fun getContentSummary(context: Context): CharSequence
}
