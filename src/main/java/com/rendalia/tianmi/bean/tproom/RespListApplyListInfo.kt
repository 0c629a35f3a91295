/*
 * Fixes the payload type to List<ApplyListInfo> so it survives type erasure.
 */
package com.rendalia.tianmi.bean.tproom

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListApplyListInfo : BaseResponseBean<List<ApplyListInfo>>()
