package com.rendalia.tianmi.bean

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * Fixes the payload type to BeautyGirlListInfo so it survives type erasure.
 */
class RespBeautyGirlListInfo : BaseResponseBean<BeautyGirlListInfo>()
