package com.rendalia.tianmi.bean.live.pk

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.bean.live.LiveRoomDetail

/**
 * Fixes the payload type to LiveRoomDetail so it survives type erasure.
 */
class RandomPkLiveRoomDetailResp : BaseResponseBean<LiveRoomDetail>()
