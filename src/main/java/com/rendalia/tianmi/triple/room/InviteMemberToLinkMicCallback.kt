/*
 * Finishes an invite-to-mic request. The loading dialog is dismissed in both outcomes. Only
 * success shows a toast naming the invited user's nickname.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.widgets.dialog.loading.LoadingDialog

/**
 * 邀请用户上麦回调，成功后显示一条toast
 */
class InviteMemberToLinkMicCallback(private val loadingDialog : LoadingDialog, private val userInfo: UserInfo) : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        // 主线程执行，关掉正在加载的对话框
        loadingDialog.dismiss()
        // 显示一条已对xxx发出上麦邀请的Toast
        Util.showToast("已对${userInfo.nickName}发出上麦邀请")
    }

    /**
     * super.onFailure is not called here, so only the dialog is closed.
     */
    override fun onFailure(e: Throwable) {
        // 主线程执行，关掉正在加载的对话框
        loadingDialog.dismiss()
    }
}
