package com.rendalia.tianmi.triple.room.messages

import org.json.JSONObject

/**
 * 申请上麦
 */
class TpRoomApplyMicMessage(data: JSONObject) : TpRoomMessage(data)
