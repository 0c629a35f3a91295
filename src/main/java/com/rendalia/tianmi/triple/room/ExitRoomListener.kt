/*
 * Exit-request listener that adds nothing to the ApiRespListener base behavior.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.api.ApiRespListener

class ExitRoomListener : ApiRespListener<Any>()
