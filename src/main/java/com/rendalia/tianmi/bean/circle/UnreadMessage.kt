package com.rendalia.tianmi.bean.circle

import java.io.Serializable

/**
 * Unread dynamic message count reply; no caller reads its members yet.
 */
class UnreadMessage : Serializable
