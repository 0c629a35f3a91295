package com.rendalia.tianmi.bean.conversation

import java.io.Serializable

/**
 * Reply of privateChat/lastMessage; no caller reads its members yet.
 */
class LastMessageBean : Serializable
