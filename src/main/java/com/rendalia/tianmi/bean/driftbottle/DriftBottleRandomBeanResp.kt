/*
 * Fixes BaseResponseBean's type argument to a nullable random content bean.
 */
package com.rendalia.tianmi.bean.driftbottle

import com.rendalia.tianmi.basic.BaseResponseBean

class DriftBottleRandomBeanResp : BaseResponseBean<DriftBottleRandomBean?>()
