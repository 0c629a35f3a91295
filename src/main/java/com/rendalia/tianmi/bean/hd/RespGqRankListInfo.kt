package com.rendalia.tianmi.bean.hd

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to GqRankListInfo so it survives type erasure.
 */
class RespGqRankListInfo : BaseResponseBean<GqRankListInfo>()
