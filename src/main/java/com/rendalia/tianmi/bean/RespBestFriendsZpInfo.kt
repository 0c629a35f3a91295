package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to BestFriendsZpInfo so it survives type erasure.
 */
class RespBestFriendsZpInfo : BaseResponseBean<BestFriendsZpInfo>()
