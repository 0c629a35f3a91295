/*
 * Exposes inviteExpireTime from extra; null without extra, 0 without the key.
 */
package com.rendalia.tianmi.main.live.message

import org.json.JSONObject

class PkBeInvitedMessage(data: JSONObject) : LiveMessage(data) {

    val inviteExpireTime = data.optJSONObject("extra")?.optLong("inviteExpireTime",0L)

}
