/*
 * Marks a peer message whose action is action_t1v1_sh_opened; it holds only the sender and shows
 * no text.
 */
package com.rendalia.tianmi.main.t1v1.message

import android.content.Context
import android.view.View

import org.json.JSONObject

class T1v1SHOpenedMessage constructor(json: JSONObject) : T1v1Message(json) {

    override fun getFormattedContent(context: Context, targetView: View?): CharSequence? {
        return null
    }
}
