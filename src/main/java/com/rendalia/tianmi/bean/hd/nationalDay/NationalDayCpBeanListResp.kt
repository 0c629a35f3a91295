/*
 * Fixes the payload type to a list of national day couples, so it survives type erasure.
 */
package com.rendalia.tianmi.bean.hd.nationalDay

import com.rendalia.tianmi.basic.BaseResponseBean

class NationalDayCpBeanListResp : BaseResponseBean<List<NationalDayCpBean>>()
