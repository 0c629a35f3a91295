/*
 * Response type for gift wall data, fixing BaseResponseBean's type parameter to UserGiftWallInfo.
 */
package com.rendalia.tianmi.bean.user.giftwall

import com.rendalia.tianmi.basic.BaseResponseBean

class UserGiftWallInfoResp: BaseResponseBean<UserGiftWallInfo>()
