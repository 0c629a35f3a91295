/*
 * Fixes the payload type to List<PkSeatInfo> so it survives type erasure.
 */
package com.rendalia.tianmi.bean.live.pk

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListPkSeatInfo : BaseResponseBean<List<PkSeatInfo>>()
