/*
 * Online member refresh notice carrying only the base server time and room number.
 */
package com.rendalia.tianmi.triple.room.messages

import org.json.JSONObject

class TpRoomRefreshMemberMessage(
    data: JSONObject
) : TpRoomMessage(data)
