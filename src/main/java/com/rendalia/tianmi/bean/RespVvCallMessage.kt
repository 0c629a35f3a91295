package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.main.letter.template.VvCallMessage

/**
 * Fixes the payload type to VvCallMessage so it survives type erasure.
 */
class RespVvCallMessage : BaseResponseBean<VvCallMessage>()
