/*
 * Fixes the payload type to a list of LiveRoomDetail rooms, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.live.pk

import com.rendalia.tianmi.basic.BaseResponseBean
import com.rendalia.tianmi.bean.live.LiveRoomDetail

class PkLiveRoomDetailListResp : BaseResponseBean<List<LiveRoomDetail>>()
