/*
 * Fixes the payload type to List<RankTypeInfo> so it survives type erasure.
 */
package com.rendalia.tianmi.bean.rank

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListRankTypeInfo : BaseResponseBean<List<RankTypeInfo>>()
