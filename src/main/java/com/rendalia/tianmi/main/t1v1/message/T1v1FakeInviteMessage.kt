/*
 * Reads a fake invite from its JSON. A missing id gives 0, and a missing or empty text field
 * becomes null.
 */
package com.rendalia.tianmi.main.t1v1.message

import org.json.JSONObject

/**
 * "inviteRemind": a girl's recorded video invite (fakeId) shown to a boy as an incoming call, at
 * callPrice per minute once he answers.
 */
class T1v1FakeInviteMessage constructor(data: JSONObject) : T1v1Message(data) {
    val memberId: Int = data.optInt("memberId")
    val fakeId: Int = data.optInt("fakeId")
    val videoUrl: String? = data.optString("videoUrl").takeIf { it.isNotEmpty() }
    val callPrice: String? = data.optString("callPrice").takeIf { it.isNotEmpty() }
}
