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
)
