package com.rendalia.tianmi.main.live.message

import org.json.JSONObject

/**
 * The sender left the room; it updates the audience and shows no chat line.
 */
class LiveUserLeftMessage(data: JSONObject) : LiveMessage(data)
