/*
 * Fixes the payload type to List<T1v1MatchedHistoryInfo> so it survives type erasure.
 */
package com.rendalia.tianmi.bean.t1v1

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListT1v1MatchedHistoryInfo : BaseResponseBean<List<T1v1MatchedHistoryInfo>>()
