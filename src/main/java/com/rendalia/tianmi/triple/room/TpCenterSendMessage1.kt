/*
 * Response listener for sending a message; success adds nothing beyond the base behaviour.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.api.ApiRespListener

class TpCenterSendMessage1 : ApiRespListener<Any?>() {
    override fun onSuccess(t: Any?) {
        super.onSuccess(t)
    }
}
