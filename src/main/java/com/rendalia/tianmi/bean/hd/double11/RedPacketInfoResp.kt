package com.rendalia.tianmi.bean.hd.double11

import com.rendalia.tianmi.basic.BaseResponseBean

/**
 * double11 排行榜 红包信息
 */
class RedPacketInfoResp: BaseResponseBean<RedPacketInfo>()
