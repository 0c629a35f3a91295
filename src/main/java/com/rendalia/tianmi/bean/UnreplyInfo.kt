package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * An item of privateChat/unreadMessageList; no caller reads its members yet.
 */
class UnreplyInfo : Serializable
