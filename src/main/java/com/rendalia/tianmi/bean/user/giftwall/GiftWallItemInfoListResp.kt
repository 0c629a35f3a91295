/*
 * Response wrapper whose payload is a list of gift wall items.
 */
package com.rendalia.tianmi.bean.user.giftwall

import com.rendalia.tianmi.basic.BaseResponseBean

class GiftWallItemInfoListResp: BaseResponseBean<List<GiftWallItemInfo>>()
