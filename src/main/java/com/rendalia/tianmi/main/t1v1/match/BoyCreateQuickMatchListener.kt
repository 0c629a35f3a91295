/*
 * Finishes one boy's quick-match request. Both outcomes clear the controller's quick-match mark.
 * On success, the matched user is logged and memberId and callType go to
 * T1v1Activity.startToInvite. A ServerException other than 4005 shows its respTip.
 */
package com.rendalia.tianmi.main.t1v1.match

import androidx.fragment.app.Fragment
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.ServerException
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.main.t1v1.T1v1Activity
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.logger.LogRecordUtil

/**
 * Result of the old one-shot boy quick match: the matched girl is invited at once; matching ends
 * either way. Code 4005 (matching not allowed) closes the match screen.
 */
class BoyCreateQuickMatchListener(
    private val fragment: Fragment,
    private val callType: Int,
) : ApiRespListener<UserInfo>() {

    override fun onSuccess(t: UserInfo) {
        LogRecordUtil.record("appLog1v1", "1v1 sender 发起速配 api 成功 匹配用户[${t.memberId}][${t.roomNo}][${t.nickName}]")
        T1v1QuickMatchController.markBoyQuickMatch(false)
        T1v1Activity.startToInvite(fragment.activity, t.memberId, callType, 1) {}
    }

    override fun onFailure(e: Throwable) {
        // For errors that are not a ServerException, nothing is shown beyond what the base
        // listener does.
        super.onFailure(e)
        T1v1QuickMatchController.markBoyQuickMatch(false)
        if (e is ServerException) {
            if (e.code == 4005) {
                fragment.activity?.finish()
                return
            }
            Util.showToast(e.respTip)
        }
    }
}
