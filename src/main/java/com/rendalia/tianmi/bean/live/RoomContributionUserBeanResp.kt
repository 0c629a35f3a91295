/*
 * Fixes the payload type to the room's contribution ranking list, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.live

import com.rendalia.tianmi.basic.BaseResponseBean

class RoomContributionUserBeanResp : BaseResponseBean<List<RoomContributionUserBean>>()
