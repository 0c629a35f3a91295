/*
 * Collapses private gift messages that share a non-zero lastMsgId so only the one with the highest
 * totalGiftAmount survives. onIntercept keeps a newest-first list of recent gift messages. A new
 * gift with a lower total than the stored one is intercepted. A gift with an equal or higher total
 * causes the stored message to be deleted through RongIMManager2 and removed from the conversation
 * list on the UI thread before the new one passes. The calling thread waits on lock during both
 * steps, and each callback notifies it.
 */
package com.rendalia.tianmi.sdk.rong

import com.rendalia.tianmi.main.letter.TMChatFragment
import com.rendalia.tianmi.main.letter.template.PrivateGiftMessage
import com.rendalia.tianmi.tools.Util

import io.rong.imkit.model.UIMessage
import io.rong.imlib.model.Message

class GiftMessageInterceptor private constructor() : IMessageInterceptor {

    companion object {
        val instance = GiftMessageInterceptor()
    }

    /**
     * Monitor for the two wait/notify handoffs and for access to conversationDatas.
     */
    private val lock = Object()
    private var conversationDatas: ArrayList<UIMessage>? = null
    /**
     * Newest first: entries are inserted at index 0.
     */
    private val messageQueue = ArrayList<Message>()

    override fun onIntercept(message: Message): Boolean {
        return if (message.content is PrivateGiftMessage) {
            val newContent = message.content as PrivateGiftMessage

            val lastMsgId = newContent.lastMsgId
            // A zero lastMsgId means the gift is not merged with others, so it passes untouched.
            if (lastMsgId == 0L) {
                return false
            }

            // Dropping the last entry discards the oldest, so the list stays at most 200 long
            // after the insert below.
            if (messageQueue.size >= 200) {
                messageQueue.removeLast()
            }
            val oldMessage = messageQueue.firstOrNull {
                (it.content as PrivateGiftMessage).lastMsgId == lastMsgId
            }
            if (oldMessage == null) {
                messageQueue.add(0, message)
                false
            } else {
                val oldContent = oldMessage.content as PrivateGiftMessage
                // For example, a stored total of 50 with a new total of 30 returns true; a new
                // total of 80 replaces the stored message.
                if (newContent.totalGiftAmount < oldContent.totalGiftAmount) {
                    true
                } else {
                    synchronized(lock) {
                        RongIMManager2.deleteMessages(oldMessage) {
                            synchronized(lock) {
                                lock.notify()
                            }
                        }
                        // wait releases the monitor so the delete callback can take it and notify
                        // this thread.
                        lock.wait()
                    }

                    synchronized(lock) {
                        Util.runOnUIThread {
                            conversationDatas?.apply {
                                // Every list item in the same chain is removed, not only the
                                // stored message.
                                val items = filter { it.content is PrivateGiftMessage && (it.content as PrivateGiftMessage).lastMsgId == (oldMessage.content as PrivateGiftMessage).lastMsgId }
                                conversationDatas?.removeAll(items)
                                TMChatFragment.notifyDataChanged()
                            }

                            synchronized(lock) {
                                lock.notify()
                            }
                        }
                        lock.wait()
                    }

                    // Swaps the queue entry so the newest message of the chain represents it from
                    // now on.
                    messageQueue.remove(oldMessage)
                    messageQueue.add(0, message)
                    false
                }
            }
        } else {
            false
        }
    }

    override fun onConversationDataChanged(datas: ArrayList<UIMessage>) {
        synchronized(lock) {
            conversationDatas = datas
        }
    }
}
