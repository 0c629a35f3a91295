/*
 * Fixes the payload type to List<MineVisitorInfo> so it survives type erasure.
 */
package com.rendalia.tianmi.bean.personal

import com.rendalia.tianmi.basic.BaseResponseBean

class RespListMineVisitorInfo : BaseResponseBean<List<MineVisitorInfo>>()
