package com.rendalia.tianmi.bean.rank

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to RankListInfo so it survives type erasure.
 */
class RespRankListInfo : BaseResponseBean<RankListInfo>()
