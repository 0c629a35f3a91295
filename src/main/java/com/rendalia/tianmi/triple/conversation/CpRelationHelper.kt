/*
 * Decides what happens when the CP button on a room seat is pressed for another member. It first
 * fetches that member's CP detail and stops with a toast in two cases. Otherwise it requests the
 * CP relation and routes by upgradeStatus to the apply, prepare-reply or detail screen, or to a
 * dismiss dialog. Both requests run in sequence, the second inside the first's success callback.
 */
package com.rendalia.tianmi.triple.conversation

import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.basic.api.ApiRespListener
import com.rendalia.tianmi.basic.api.getApi2
import com.rendalia.tianmi.bean.triple.user.CpRelationBean
import com.rendalia.tianmi.bean.triple.user.MemberCpCardBean
import com.rendalia.tianmi.bean.triple.user.UserCpDetailBean
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.triple.home.cpdd.CpApplyReplyActivity
import com.rendalia.tianmi.triple.home.cpdd.CpDetailsActivity
import com.rendalia.tianmi.triple.home.cpdd.CpPrepareReplyActivity
import com.rendalia.tianmi.triple.home.cpdd.DismissCpDialog

object CpRelationHelper {
    /**
     * 上麦按钮cp相关操作
     */
    fun processTpRoomSeatCpButton(activity: FragmentActivity?, otherMemberId: Int) {
        // A null activity returns before any request is made.
        activity ?: return
        getApi2().tripleCpDetail(otherMemberId, object : ApiRespListener<UserCpDetailBean>() {
            override fun onSuccess(t: UserCpDetailBean) {
                // A cpLevel of 0 while the current user's gender is 2 ends here with a toast.
                if (t.cpLevel == 0 && Util.self().gender == 2) {
                    Util.showToast("男用户送礼加好友后才可组CP哦")
                } else if (t.cpLevel >= t.maxCpLevel) {
                    Util.showToast("达到cp最高级别")
                } else {
                    // Record id 0 is passed because no declaration is known yet; the inner t
                    // shadows the detail bean from the outer callback.
                    getApi2(activity).tripleCpRelation(otherMemberId, 0, object : ApiRespListener<CpRelationBean>() {
                        override fun onSuccess(t: CpRelationBean) {
                            /**
                             * 升级状态：0-升不了级，1-申请发起状态，2-申请接受状态
                             */
                            when (t.upgradeStatus) {
                                // Statuses other than 0, 1 and 2 match no branch and do nothing.
                                0 -> {  //升不了级有两种可能：1.对方的cp不是空的，不是我的对象，不让继续组cp，2.对方的原始的对象
                                    // The apply screen opens when the partner is self, empty, or
                                    // the other member; a different partner leads to the dismiss
                                    // dialog.
                                    if (t.cpMemberId == Util.self().id || Util.isNullOrZero(t.cpMemberId) || t.cpMemberId == otherMemberId) {
                                        CpApplyReplyActivity.start(activity, otherMemberId)
                                    } else {
                                        // The card uses the current user's picture and the
                                        // partner's picture, icon and id, with an empty nickname.
                                        DismissCpDialog(activity).show(
                                            MemberCpCardBean(
                                                profilePicture = Util.self().profilePicture,
                                                otherProfilePicture = t.cpProfilePicture,
                                                otherNickName = "", cpIcon = t.cpNameIcon, cpMemberId = t.cpMemberId, 0
                                            ), 1
                                        )
                                    }
                                }

                                1 -> {  //申请发起状态：判断发起者是否是自己
                                    // The sponsor sees the detail page, and the other side sees
                                    // the reply page; a null record id becomes 0.
                                    if (t.sponsorMemberId == Util.self().id) {
                                        CpDetailsActivity.start(activity, otherMemberId, t.declarationRecordId ?: 0)
                                    } else {
                                        CpPrepareReplyActivity.start(activity, otherMemberId, t.declarationRecordId ?: 0)
                                    }
                                }

                                2 -> {  //申请接受状态：进入双方CP页

                                    CpDetailsActivity.start(activity, otherMemberId, t.declarationRecordId ?: 0)
                                }
                            }
                        }
                    })
                }
            }
        })
    }

}
