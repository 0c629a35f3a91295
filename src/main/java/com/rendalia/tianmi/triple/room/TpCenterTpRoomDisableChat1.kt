/*
 * Listener for a disable-chat response; on code 0 it reads TpCenter.voiceStatus and changes no
 * state.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.basic.api.ApiRespListener

class TpCenterTpRoomDisableChat1 : ApiRespListener<Any>() {
    override fun invoke(it: BaseResponseBean<Any>) {
        if (it.code == 0) {
            TpCenter.voiceStatus.value
        }
    }
}
