/*
 * Fixes BaseResponseBean's type argument to a nullable drift bottle detail.
 */
package com.rendalia.tianmi.bean.driftbottle

import com.rendalia.tianmi.basic.BaseResponseBean

class DriftBottleDetailBeanResp : BaseResponseBean<DriftBottleDetailBean?>()
