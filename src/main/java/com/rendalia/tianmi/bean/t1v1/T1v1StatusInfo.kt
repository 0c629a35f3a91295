/*
 * Carries one snapshot of the 1v1 call as optional fields, so a reply, heartbeat or IM message
 * that sends only some of them still parses, with the rest left null. Being a data class, two
 * snapshots compare field by field with ==.
 */
package com.rendalia.tianmi.bean.t1v1

/**
 * State of the current 1v1 call, from the call api, the heartbeat and the call IM: callStatus
 * 0 idle, 1 calling, 2 connecting, 3 connected. [memberId]/[roomNo] are the other side; times are
 * in ms; [deductionMemberId] is the one who pays. callSource 4 is a fate invite (缘分邀约).
 */
data class T1v1StatusInfo(
    val callStatus: Int? = null,
    val memberId: Int? = null,
    val nickName: String? = null,
    val roomNo: Int? = null,
    val callType: Int? = null,
    val callSource: Int? = null,
    val callPrice: Int? = null,
    val callTime: Long? = null,
    val inviteExpireTime: Long? = null, //邀请过期时间
    val callFreeTime: Long? = null,
    val callRemindText: String? = null,
    val timeLeft: Long? = null,
    val deductionMemberId: Int? = null,
    val balanceStatus: Int? = null, //1 余额不足
    val videoUrl: String? = null,
    val hideCamera: Int? = null,
    val forbiddenMemberIds: List<Int>? = null,
    val forbiddenTimestamp: Long? = null,
    val chatRoomList: List<String>? = null, //通话的IM聊天室
    val callId: Long? = null, //通话id
    val autoAccept: Int? = null, //1 自动接听
    val callStartTime: Long? = null, //通话开始时间（服务器时间，ms）
    val buttonText: String? = null, //被邀请页按钮文字
) {
    companion object {
        /** No call: callStatus 0 (idle). */
        @JvmField
        val NONE = T1v1StatusInfo(callStatus = 0)
    }
}
