/*
 * Wraps the room entry reply in a BaseResponseBean whose payload type is nested here.
 */
package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Reply of room/create and room/enter: the chat rooms the room's messages go through.
 */
class EnterRoomBean : BaseResponseBean<EnterRoomBean.EnterRoomData>() {

    /**
     * chatRoomList defaults to empty when the field is missing.
     */
    data class EnterRoomData(
        val chatRoomNo: String = "",
        val chatRoomList: List<String> = emptyList(),
        val remindContent: String? = null,
    )
}
