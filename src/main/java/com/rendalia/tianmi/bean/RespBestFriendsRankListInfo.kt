package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to BestFriendsRankListInfo so it survives type erasure.
 */
class RespBestFriendsRankListInfo : BaseResponseBean<BestFriendsRankListInfo>()
