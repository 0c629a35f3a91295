/*
 * Stateless gateway for requests about one dynamic. Each success shows a toast where the code has
 * one, then sends an intent through LocalBroadcastManager on the app context, so any registered
 * screen can update. Failures go to showError, and no broadcast is sent.
 */
package com.rendalia.tianmi.main.dynamic

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ApiService2
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.circle.DynamicComment
import com.rendalia.tianmi.bean.circle.DynamicPraise
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * Comment, delete-comment and like requests of the moments. Each success is broadcast locally
 * (actionDynamicComment, actionDynamicCommentDelete, actionDynamicDetailsLike with "dynamicId"),
 * so every list showing the dynamic refreshes it.
 */
object DynamicHelper {

    const val ACTION_COMMENT = "com.rendalia.tianmi.actionDynamicComment"
    const val ACTION_COMMENT_DELETE = "com.rendalia.tianmi.actionDynamicCommentDelete"
    const val ACTION_LIKE = "com.rendalia.tianmi.actionDynamicDetailsLike"
    /**
     * Sent by notifyDynamicDeleted after a dynamic is removed, carrying only dynamicId.
     */
    const val ACTION_DELETE = "com.rendalia.tianmi.actionDynamicDelete"

    /**
     * [type] 1 comments the dynamic, 2 replies to the comment [commentId] (its id).
     */
    fun requestComment(
        context: Context?,
        api2: ApiService2,
        dynamicId: Int,
        type: Int,
        content: String,
        commentId: Int?,
    ) {
        // Blank content, meaning empty or whitespace only, is refused before any dialog or
        // request.
        if (content.isBlank()) {
            Util.showToast("评论内容不能为空")
            return
        }
        // With no context, no dialog is made. Show and dismiss run inside tryCatchInvoke, so a
        // failure there does not stop the request or its callbacks.
        val loadingDialog = context?.let { LoadingDialog.Builder(it).create() }
        Util.tryCatchInvoke { loadingDialog?.show() }
        api2.dynamicCreateCommentNew(dynamicId, type, content, commentId, object : ApiRespListener<DynamicComment>() {
            override fun onSuccess(t: DynamicComment) {
                Util.tryCatchInvoke { loadingDialog?.dismiss() }
                Util.showToast(if (type == 2) "回复成功" else "评论成功")
                // The created comment goes along as the "comment" extra, which putExtra requires
                // to be Serializable or Parcelable.
                send(Intent(ACTION_COMMENT).putExtra("dynamicId", dynamicId).putExtra("comment", t))
            }

            override fun onFailure(e: Throwable) {
                Util.tryCatchInvoke { loadingDialog?.dismiss() }
                showError(e)
            }
        })
    }

    fun requestDeleteComment(comment: DynamicComment, dynamicId: Int) {
        // The request uses the comment's own id. dynamicId only goes into the broadcast.
        getApi2().dynamicDeleteCommentNew(comment.id, object : ApiRespListener<Any>() {
            override fun onSuccess(t: Any?) {
                Util.showToast("删除成功")
                // Receivers get commentId, which tells them which comment to remove.
                send(Intent(ACTION_COMMENT_DELETE).putExtra("dynamicId", dynamicId).putExtra("commentId", comment.id))
            }

            override fun onFailure(e: Throwable) {
                showError(e)
            }
        })
    }

    /**
     * [type] 1 likes, 2 takes the like back.
     */
    fun requestPraise(dynamicId: Int, type: Int, callback: ((DynamicPraise?) -> Unit)? = null) {
        getApi2().dynamicPraiseNew(dynamicId, type, object : ApiRespListener<DynamicPraise>() {
            override fun onSuccess(t: DynamicPraise?) {
                // The callback runs before the broadcast, so the caller's own list is updated
                // first. A null reply reaches the callback as null.
                callback?.invoke(t)
                send(Intent(ACTION_LIKE).putExtra("dynamicId", dynamicId).putExtra("type", type))
            }

            override fun onFailure(e: Throwable) {
                showError(e)
            }
        })
    }

    fun notifyDynamicDeleted(dynamicId: Int) {
        send(Intent(ACTION_DELETE).putExtra("dynamicId", dynamicId))
    }

    private fun send(intent: Intent) {
        LocalBroadcastManager.getInstance(Util.getAppContext()).sendBroadcast(intent)
    }

    private fun showError(e: Throwable) {
        // A ServerException shows the server's own tip. Any other error shows a generic network
        // message.
        Util.showToast(if (e is ServerException) e.respTip else "网络异常，请稍后重试")
    }
}
