/*
 * Binds BaseResponseBean's type parameter to GiftWallSettingBean for settings responses.
 */
package com.rendalia.tianmi.bean.tv

import com.rendalia.tianmi.basic.BaseResponseBean

class GiftWallSettingBeanResp: BaseResponseBean<GiftWallSettingBean>()
