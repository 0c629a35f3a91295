/*
 * Downloads all private RongIM conversations page by page, converts them into the app's
 * Conversation beans and delivers the list on the caller's Handler. Each page request answers
 * through ResultCallback with the timestamp and retry budget it was made with. The callback
 * created in sync then either appends the page and requests the next one, schedules a retry, or
 * passes the gathered list to convertConversationList. The only shared state is the list in sync,
 * which is filled by one page callback at a time.
 */
package com.rendalia.tianmi.sdk.rong.conversation.util

import android.os.Handler
import android.os.Looper

import com.rendalia.tianmi.sdk.rong.conversation.bean.Conversation

import io.rong.imlib.RongIMClient

object RongConversationSynchronizer {

    private const val PAGE_SIZE = 100
    private const val MAX_RETRY_COUNT = 10

    /**
     * Begins at timestamp 0 with MAX_RETRY_COUNT 10, so a first page that keeps coming back empty
     * is asked for 11 times, one second apart, before syncResultCallback gets an empty list.
     */
    fun sync(handler: Handler, syncResultCallback: (List<Conversation>) -> Unit) {
        val list = mutableListOf<io.rong.imlib.model.Conversation>()
        getRongConversationList(
            latestTimestamp = 0L,
            retryCount = MAX_RETRY_COUNT,
            resultCallback = object : ResultCallback {
                override fun onResult(
                    inputLatestTimestamp: Long,
                    inputRetryCount: Int,
                    conversationList: List<io.rong.imlib.model.Conversation>
                ) {
                    if (conversationList.isEmpty()) {
                        // Only the first page is retried when empty; an empty later page means
                        // there are no more conversations and finishes the sync.
                        if (inputLatestTimestamp == 0L && inputRetryCount > 0) {
                            // 1 秒后重试
                            handler.postDelayed({
                                getRongConversationList(inputLatestTimestamp, inputRetryCount - 1, this)
                            }, 1_000L)
                        } else {
                            // 会话数据获取完整
                            convertConversationList(
                                handler = handler,
                                oldConversationList = list,
                                syncResultCallback = syncResultCallback
                            )
                        }
                    } else {
                        list.addAll(conversationList)
                        // The next request starts from the sentTime of the page's last
                        // conversation and gets a fresh retry budget; for example, a page ending
                        // at sentTime T is followed by a request at T.
                        getRongConversationList(
                            latestTimestamp = conversationList.last().sentTime,
                            retryCount = MAX_RETRY_COUNT,
                            resultCallback = this
                        )
                    }
                }
            }
        )
    }

    private fun convertConversationList(
        handler: Handler,
        oldConversationList: List<io.rong.imlib.model.Conversation>,
        syncResultCallback: (List<Conversation>) -> Unit
    ) {
        if (oldConversationList.isEmpty()) {
            handler.post {
                syncResultCallback.invoke(emptyList())
            }
            return
        }
        // 另起一个线程处理
        Thread {
            // Runs on a new thread, and the finished list is posted back so that
            // syncResultCallback runs on the handler's thread, as in the empty case.
            val list = mutableListOf<Conversation>()
            oldConversationList.forEach {
                val item = Conversation(
                    it.targetId,
                    it.unreadMessageCount,
                    it.sentTime,
                    null,
                    if (it.isTop) System.currentTimeMillis() else 0L,
                    it.latestMessage,
                    if (it.targetId == it.senderUserId) {
                        1 // 会话里最新一条消息为对方所发
                    } else {
                        2 // 会话里最新一条消息为自己所发
                    },
                    it.sentStatus.value
                )
                list.add(item)
            }
            handler.post {
                syncResultCallback.invoke(list)
            }
        }.start()
    }

    /**
     * Requests up to PAGE_SIZE private conversations from latestTimestamp; a null success list is
     * reported as empty.
     */
    private fun getRongConversationList(
        latestTimestamp: Long,
        retryCount: Int,
        resultCallback: ResultCallback
    ) {
        RongIMClient.getInstance().getConversationListByPage(
            object : RongIMClient.ResultCallback<List<io.rong.imlib.model.Conversation>>() {
                override fun onSuccess(p0: List<io.rong.imlib.model.Conversation>?) {
                    resultCallback.onResult(
                        inputLatestTimestamp = latestTimestamp,
                        inputRetryCount = retryCount,
                        conversationList = p0 ?: emptyList()
                    )
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                    // A failed later page is requested again, so the sync does not stop early.
                    if (latestTimestamp != 0L && retryCount > 0) {
                        // 1 秒后重试
                        Handler(Looper.getMainLooper()).postDelayed({
                            getRongConversationList(latestTimestamp, retryCount - 1, resultCallback)
                        }, 1_000L)
                        return
                    }
                    // Reached for first-page errors and for later pages that have no retries left.
                    // A first-page error, reported as an empty page, falls into the
                    // empty-first-page retry in sync, while a later one ends the sync with the
                    // conversations gathered so far.
                    resultCallback.onResult(
                        inputLatestTimestamp = latestTimestamp,
                        inputRetryCount = retryCount,
                        conversationList = emptyList()
                    )
                }
            },
            latestTimestamp,
            PAGE_SIZE,
            io.rong.imlib.model.Conversation.ConversationType.PRIVATE
        )
    }

    private interface ResultCallback {
        fun onResult(
            inputLatestTimestamp: Long,
            inputRetryCount: Int,
            conversationList: List<io.rong.imlib.model.Conversation>
        )
    }
}
