/*
 * Response wrapper whose payload is one user's gift wall summary.
 */
package com.rendalia.tianmi.bean.user.giftwall

import com.rendalia.tianmi.basic.BaseResponseBean

class GiftWallInfoListResp: BaseResponseBean<GiftWallUserInfo>()
