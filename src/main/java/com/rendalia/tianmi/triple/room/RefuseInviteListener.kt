/*
 * Declares a listener for the refuse-invite request that adds nothing to the base listener.
 */
package com.rendalia.tianmi.triple.room

import com.rendalia.tianmi.basic.api.ApiRespListener

class RefuseInviteListener : ApiRespListener<Any>()
