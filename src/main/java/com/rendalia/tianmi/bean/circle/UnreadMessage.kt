package com.rendalia.tianmi.bean.circle

import com.google.gson.JsonObject

/**
 * Unread dynamic message count reply: a JSON object whose "data" member is the count, as
 * IndexController.reqNewMessageCount reads it.
 */
typealias UnreadMessage = JsonObject
