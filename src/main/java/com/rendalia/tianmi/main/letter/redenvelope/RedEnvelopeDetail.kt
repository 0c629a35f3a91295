/*
 * Serializable data classes read from the detail response. Every field has a default, which also
 * gives each class a no-argument constructor. RespRedEnvelopeDetail wraps the detail in the app's
 * common response shape.
 */
package com.rendalia.tianmi.main.letter.redenvelope

import com.rendalia.tianmi.basic.BaseResponseBean
import java.io.Serializable

/**
 * A family red packet as redPacket/getFamilyRedPacketDetail describes it: who sent it, the
 * words, how much this user got and everyone who took a share.
 */
data class RedEnvelopeDetail(
    val sendMemberId: Int = 0,
    val sendNickName: String? = null,
    val sendProfilePicture: String? = null,
    val redPacketDesc: String? = null,
    val receiveAmount: Int = 0,
    val redPacketNum: Int = 0,
    val receiveNum: Int = 0,
    val receiveList: List<RedEnvelopeReceiver>? = null,
) : Serializable

/**
 * One share of a red packet; the best share of the packet is marked with bestLuck 1.
 */
data class RedEnvelopeReceiver(
    val memberId: Int = 0,
    val nickName: String? = null,
    val profilePicture: String? = null,
    val amount: Int = 0,
    val receiveTime: Long = 0L,
    val bestLuck: Int = 0,
) : Serializable

/**
 * The detail activity reads code, message and data from this wrapper.
 */
class RespRedEnvelopeDetail : BaseResponseBean<RedEnvelopeDetail>()
