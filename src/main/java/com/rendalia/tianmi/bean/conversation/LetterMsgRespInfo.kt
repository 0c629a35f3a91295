package com.rendalia.tianmi.bean.conversation

import java.io.Serializable

/**
 * The server's answer to a sent letter message; no caller reads its members yet.
 */
class LetterMsgRespInfo : Serializable
