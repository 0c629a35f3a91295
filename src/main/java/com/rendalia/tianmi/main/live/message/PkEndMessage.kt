package com.rendalia.tianmi.main.live.message

import org.json.JSONObject

/**
 * The PK of the room ended (liveRoom:pkClose).
 */
class PkEndMessage(data: JSONObject) : LiveMessage(data)
