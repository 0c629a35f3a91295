package com.rendalia.tianmi.bean

import java.io.Serializable

/**
 * Reply of privateChat/recommendMemberChatUp; no caller reads its members yet.
 */
class ChatUpV3Info : Serializable
