package com.rendalia.tianmi.bean.hd.love

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to LoveTaskInfo so it survives type erasure.
 */
class LoveTaskInfoResp : BaseResponseBean<LoveTaskInfo>()
