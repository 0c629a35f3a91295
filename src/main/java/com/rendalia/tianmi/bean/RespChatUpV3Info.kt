package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to ChatUpV3Info so it survives type erasure.
 */
class RespChatUpV3Info : BaseResponseBean<ChatUpV3Info>()
