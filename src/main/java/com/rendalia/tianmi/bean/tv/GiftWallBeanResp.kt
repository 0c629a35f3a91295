/*
 * Binds BaseResponseBean's type parameter to GiftWallBean for gift wall responses.
 */
package com.rendalia.tianmi.bean.tv

import com.rendalia.tianmi.basic.BaseResponseBean

class GiftWallBeanResp: BaseResponseBean<GiftWallBean>()
