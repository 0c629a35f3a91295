package com.rendalia.tianmi.bean.circle

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to UnreadMessage so it survives type erasure.
 */
class RespUnreadMessage : BaseResponseBean<UnreadMessage>()
