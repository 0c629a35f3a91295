/*
 * Fixes the payload type to a list of DynamicItemBean so it survives type erasure.
 */
package com.rendalia.tianmi.bean.circle

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListDynamicItemBean : BaseResponseBean<List<DynamicItemBean>>()
