package com.rendalia.tianmi.bean.chatup

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to ChatupOneKeyInfo so it survives type erasure.
 */
class RespChatupOneKeyInfo : BaseResponseBean<ChatupOneKeyInfo>()
