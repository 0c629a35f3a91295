package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to BestFriendZPResultInfo so it survives type erasure.
 */
class RespBestFriendZPResultInfo : BaseResponseBean<BestFriendZPResultInfo>()
