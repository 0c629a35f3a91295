package com.rendalia.tianmi.main.t1v1.message

import org.json.JSONObject

/**
 * The other side of the call reports a bad network; its sender tells who it is.
 */
class T1v1TargetBadNetworkMessage constructor(data: JSONObject) : T1v1Message(data)
